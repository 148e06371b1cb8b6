/*
 * Handles a permission-dialog button for one of two screens chosen by type. For the dashboard it
 * shows the settings dialog straight away with fixed English text. For the nearby screen it first
 * checks a persisted counter. It requests the location and Wi-Fi permissions on the first press,
 * and on later presses dismisses the current dialog and shows a localized settings dialog.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.dialogs.WifiDialogs;
import base.ActionTarget;
import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNearby;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;
import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means dashboard and any other value means nearby. The owner must be that screen, or the
     * cast throws ClassCastException.
     */
    public final int type;

    public final ActionTarget owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0: {
                ActivityDashboard activityDashboard = (ActivityDashboard) owner;
                Intrinsics.checkNotNullParameter(activityDashboard, "this$0");
                String str = "Permission Required";
                String str2 = "This application need to use some permissions,\nyou can grant them in the application settings.";
                ActivityResultLauncher<Intent> activityResultLauncher = activityDashboard.usageLauncher;
                // The dashboard branch neither reads nor updates the counter and does not dismiss
                // the clicked dialog. The result comes back through usageLauncher.
                WifiDialogs.showPermissionDialog(activityDashboard, str, str2, activityResultLauncher);
                return;
            }
            default: {
                ActivityNearby activityNearby = (ActivityNearby) owner;
                Intrinsics.checkNotNullParameter(activityNearby, "this$0");
                AppPreferences.Factory factory = AppPreferences.Factory;
                // Ask directly only the first time; afterwards point the user to the settings
                if (factory.getInstance(activityNearby).getCounterIntAD() < 1) {
                    // A stored 0 becomes 1 in both the activity field and preferences, so a second
                    // press falls through to the settings dialog.
                    activityNearby.counter = factory.getInstance(activityNearby).getCounterIntAD() + 1;
                    factory.getInstance(activityNearby).setCounterIntAD(activityNearby.counter);
                    String[] strArr = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE"};
                    int i3 = activityNearby.permissionRequestCode;
                    // Uses the screen's own permissionRequestCode rather than a fixed code.
                    ActivityCompat.requestPermissions(activityNearby, strArr, i3);
                    return;
                }
                dialogInterface.dismiss();
                String string = activityNearby.getString(R.string.permission_required);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_required)");
                // Builds the message from two string resources joined by a newline.
                String str3 = ((Object) activityNearby.getString(R.string.applicationneed_permission)) + "\n" + ((Object) activityNearby.getString(R.string.grantthem_permission));
                ActivityResultLauncher<Intent> activityResultLauncher2 = activityNearby.resultLauncher;
                // The result of the settings dialog returns through resultLauncher, not
                // usageLauncher as on the dashboard.
                WifiDialogs.showPermissionDialog(activityNearby, string, str3, activityResultLauncher2);
                return;
            }
        }
    }

    public PermissionDialogClickListener(ActionTarget actionTarget, int i) {
        type = i;
        owner = actionTarget;
    }
}
