/*
 * Dialog button handler for the available Wi-Fi screen that asks the system for location and Wi-Fi
 * permissions while a counter kept in AppPreferences is below 1, and otherwise shows the app's own
 * explanation dialog wired to the activity's result launcher.
 */
package app.actions;

import android.content.DialogInterface;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import app.dialogs.WifiDialogs;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

  public final ActivityAvailableWifi activity;

  public PermissionDialogListener(ActivityAvailableWifi activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    ActivityAvailableWifi activityAvailableWifi = activity;
    int n = ActivityAvailableWifi.DEFAULT_CODE;
    Intrinsics.checkNotNullParameter(activityAvailableWifi, "this$0");
    AppPreferences.Factory factory = AppPreferences.factory;
    // Example: a stored count of 0 passes the check, is raised to 1 in both the activity field and
    // preferences, and triggers the system request; with 1 stored, the next click takes the else
    // branch.
    if (factory.getInstance(activityAvailableWifi).getCounterIntAD() < 1) {
      int successx = factory.getInstance(activityAvailableWifi).getCounterIntAD() + 1;
      activityAvailableWifi.counter = successx;
      factory.getInstance(activityAvailableWifi).setCounterIntAD(successx);
      // The request code comes from the activity, so its permission result callback can match this
      // request.
      ActivityCompat.requestPermissions(
        activityAvailableWifi, new String[] {
          "android.permission.ACCESS_FINE_LOCATION", 
          "android.permission.ACCESS_WIFI_STATE", 
          "android.permission.CHANGE_WIFI_STATE"
        }, activityAvailableWifi.getLocationPermissionRequestCode());
    } else {
      // The current dialog is dismissed before the explanation dialog opens.
      dialog.dismiss();
      String string = activityAvailableWifi.getString(R.string.permission_required);
      Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_required)");
      String setMessage = activityAvailableWifi.getString(R.string.applicationneed_permission) + "\n" + activityAvailableWifi.getString(R.string.grantthem_permission);
      WifiDialogs.showPermissionDialog(activityAvailableWifi, string, setMessage, activityAvailableWifi.resultLauncher);
    }
  }
}
