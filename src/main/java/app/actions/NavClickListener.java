/*
 * Click listener for three screens, chosen by mode: mode 0 goes back on the available Wi-Fi
 * screen, mode 1 starts the dashboard's interstitial-then-open flow with target -2, and any other
 * mode starts the password generator's ad flow with 9.
 */
package app.actions;

import android.view.View;

import androidx.activity.ComponentActivity;

import base.ActionTarget;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;

import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener {

  public final ActionTarget host;
  public final int mode;

  public NavClickListener(ActionTarget activity, int variant) {
    this.host = activity;
    this.mode = variant;
  }

  @Override
  public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ComponentActivity activity = (ActivityAvailableWifi)this.host;
                int n = ActivityAvailableWifi.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the back dispatcher rather than finishing the activity lets any
                // registered back callbacks run first.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                ActivityNewDashboard activityNewDashboard = (ActivityNewDashboard)this.host;
                int n2 = ActivityNewDashboard.initialCode;
                Intrinsics.checkNotNullParameter(activityNewDashboard, "this$0");
                activityNewDashboard.showInterstitialThenOpen(-2);
                break;
            default:
                // Every mode other than 0 and 1 lands here, so the host must be an
                // ActivityPasswordGenerator or the cast throws.
                ActivityPasswordGenerator activityPasswordGenerator = (ActivityPasswordGenerator)this.host;
                int p2 = ActivityPasswordGenerator.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activityPasswordGenerator, "this$0");
                activityPasswordGenerator.showAdThenProceed(9);
                break;
        }
    }
}
