/*
 * Handles two clicks by index. Index 0 opens dashboard destination 4 behind an interstitial,
 * guarded against repeat taps; any other index steps back from the password generator screen.
 */
package app.actions;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardActionListener implements View.OnClickListener {
    public final int index;
    public final AppCompatActivity owner;

    public DashboardActionListener(AppCompatActivity owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                ActivityDashboard this$0 = (ActivityDashboard) this.owner;
                int i = ActivityDashboard.ZERO;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // isNavigating drops taps while a navigation is under way. It is set here and
                // reset to false by DashboardDelayedTask index 0, so a double tap starts at most
                // one transition until that reset runs.
                if (!this$0.isNavigating) {
                    this$0.isNavigating = true;
                    // scheduleRefresh is called before the interstitial step, with the flag
                    // already set.
                    this$0.scheduleRefresh();
                    this$0.showInterstitialThenOpen(4);
                    return;
                }
                return;
            }
            default: {
                ActivityPasswordGenerator this$02 = (ActivityPasswordGenerator) this.owner;
                int i2 = ActivityPasswordGenerator.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Uses the back dispatcher, so registered back callbacks run before the screen
                // closes.
                this$02.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
