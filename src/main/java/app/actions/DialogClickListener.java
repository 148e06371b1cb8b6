/*
 * Dialog button handler for two permission flows, picked by mode. Mode 0 opens the app's
 * permission explanation dialog on the available Wi-Fi screen; any other mode handles the
 * dashboard, where a counter from AppPreferences decides between asking the system for location
 * and Wi-Fi permissions and falling back to the explanation dialog.
 */
package app.actions;

import android.content.DialogInterface;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import base.ActionTarget;

import app.dialogs.WifiDialogs;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

  public final ActionTarget host;
  public final int mode;

  public DialogClickListener(ActionTarget activity, int id) {
    this.host = activity;
    this.mode = id;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                ActivityAvailableWifi activityAvailableWifi = (ActivityAvailableWifi)this.host;
                int n = ActivityAvailableWifi.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activityAvailableWifi, "this$0");
                String string = activityAvailableWifi.getString(R.string.permission_required);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_required)");
                // The message joins two string resources with a newline, and the activity's result
                // launcher is handed to the dialog.
                String setMessage = activityAvailableWifi.getString(R.string.applicationneed_permission) + "\n" + activityAvailableWifi.getString(R.string.grantthem_permission);
                WifiDialogs.showPermissionDialog(activityAvailableWifi, string, setMessage, activityAvailableWifi.resultLauncher);
                break;
            default:
                ActivityNewDashboard activityNewDashboard = (ActivityNewDashboard)this.host;
                int n2 = ActivityNewDashboard.initialCode;
                Intrinsics.checkNotNullParameter(activityNewDashboard, "this$0");
                AppPreferences.Factory factory = AppPreferences.factory;
                // The counter limits the direct system request: with a stored value of 0 the count
                // becomes 1 and the request is made, while on a later click the value 1 fails the
                // check and the else branch runs.
                if (factory.getInstance(activityNewDashboard).getCounterIntAD() < 1) {
                    int successx = factory.getInstance(activityNewDashboard).getCounterIntAD() + 1;
                    activityNewDashboard.counter = successx;
                    // The new count is written to both the activity field and preferences so the
                    // two agree.
                    factory.getInstance(activityNewDashboard).setCounterIntAD(successx);
                    // Request code 1 is the code the activity receives back with the permission
                    // results.
                    ActivityCompat.requestPermissions(
                      activityNewDashboard, new String[] {
                        "android.permission.ACCESS_FINE_LOCATION", 
                        "android.permission.ACCESS_WIFI_STATE", 
                        "android.permission.CHANGE_WIFI_STATE"
                      }, 1);
                } else {
                    // The clicked dialog is dismissed before the explanation dialog opens, which
                    // then uses the dashboard's usage launcher.
                    dialog.dismiss();
                    String string2 = activityNewDashboard.getString(R.string.permission_required);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.permission_required)");
                    String setMessage2 = activityNewDashboard.getString(R.string.applicationneed_permission) + "\n" + activityNewDashboard.getString(R.string.grantthem_permission);
                    WifiDialogs.showPermissionDialog(activityNewDashboard, string2, setMessage2, activityNewDashboard.usageLauncher);
                }
                break;
        }
    }
}
