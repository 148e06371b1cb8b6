/*
 * Routes a click to one of three screens, chosen by the index given at construction. The owner is
 * cast to the activity type that index expects, so a wrong pairing fails with ClassCastException
 * only when the view is tapped.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNavClickListener implements View.OnClickListener {
    /**
     * 0 selects the dashboard, 1 the new dashboard, and any other value the speed screen.
     */
    public final int index;
    public final AppCompatActivity owner;

    public ActivityNavClickListener(AppCompatActivity owner, int i) {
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
                // Passes destination 0 straight to the interstitial step, without the isNavigating
                // repeat-tap guard the other dashboard listeners use.
                this$0.showInterstitialThenOpen(0);
                return;
            }
            case 1: {
                ActivityNewDashboard this$02 = (ActivityNewDashboard) this.owner;
                // Opens the system Wi-Fi settings page through the standard settings action
                // string.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                this$02.startActivity(intent);
                return;
            }
            default: {
                ActivitySpeed this$03 = (ActivitySpeed) this.owner;
                int i3 = ActivitySpeed.defaultMode;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Goes through the back dispatcher rather than finish, so any registered back
                // callbacks run first.
                this$03.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
