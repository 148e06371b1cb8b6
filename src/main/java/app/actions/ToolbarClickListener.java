/*
 * Toolbar click handler for three screens, chosen by index with the owner cast to match. The new
 * dashboard opens destination -1 behind an interstitial, the password generator runs its ad step
 * with action 8, and the speed result screen steps back.
 */
package app.actions;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeedResult;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int index;
    public final AppCompatActivity owner;

    public ToolbarClickListener(AppCompatActivity owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                ActivityNewDashboard this$0 = (ActivityNewDashboard) this.owner;
                int i = ActivityNewDashboard.initialCode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // -1 is passed as is, and showInterstitialThenOpen decides what it means. There is
                // no repeat-tap guard here, unlike the dashboard listeners.
                this$0.showInterstitialThenOpen(-1);
                return;
            }
            case 1: {
                ActivityPasswordGenerator this$02 = (ActivityPasswordGenerator) this.owner;
                int i2 = ActivityPasswordGenerator.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Action 8 is what the password generator goes on with once its ad step ends.
                this$02.showAdThenProceed(8);
                return;
            }
            default: {
                ActivitySpeedResult this$03 = (ActivitySpeedResult) this.owner;
                int i3 = ActivitySpeedResult.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Uses the back dispatcher, so registered back callbacks run before the screen
                // closes.
                this$03.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
