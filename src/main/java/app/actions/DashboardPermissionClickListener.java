/*
 * Handles the button of the dashboard's permission dialog by reading a persisted counter. On the
 * first press it raises the counter and requests the location and Wi-Fi permissions. On later
 * presses it dismisses the dialog and shows a settings dialog instead, whose result returns
 * through the dashboard's usageLauncher.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.dialogs.WifiDialogs;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;
import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardPermissionClickListener implements DialogInterface.OnClickListener {
    public final ActivityDashboard activity;

    public DashboardPermissionClickListener(ActivityDashboard activityDashboard) {
        activity = activityDashboard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityDashboard activityDashboard = activity;
        Intrinsics.checkNotNullParameter(activityDashboard, "this$0");
        AppPreferences.Factory factory = AppPreferences.Factory;
        // Ask directly only the first time; afterwards point the user to the settings
        if (factory.getInstance(activityDashboard).getCounterIntAD() < 1) {
            // A stored count of 0 becomes 1, written both to the activity's counter field and to
            // preferences, so the next click takes the settings branch.
            activityDashboard.counter = factory.getInstance(activityDashboard).getCounterIntAD() + 1;
            factory.getInstance(activityDashboard).setCounterIntAD(activityDashboard.counter);
            String[] strArr = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE"};
            // Requests all three permissions in one call under request code 1.
            ActivityCompat.requestPermissions(activityDashboard, strArr, 1);
            return;
        }
        dialog.dismiss();
        String str = "This application need to use some permissions,\nyou can grant them in the application settings.";
        ActivityResultLauncher<Intent> activityResultLauncher = activityDashboard.usageLauncher;
        WifiDialogs.showPermissionDialog(activityDashboard, "Permission Required", str, activityResultLauncher);
    }
}
