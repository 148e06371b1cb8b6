/*
 * Dialog button handler on the new dashboard that always opens the shared permission dialog,
 * whatever the dialog or button. The dialog has the permission_required title, two description
 * strings joined by a newline, and the dashboard's usage launcher.
 */
package app.actions;

import android.content.DialogInterface;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;

import app.dialogs.WifiDialogs;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final ActivityNewDashboard aCore;

    public PermissionRequestListener(ActivityNewDashboard aCore) {
        this.aCore = aCore;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityNewDashboard this$0 = aCore;
        int i2 = ActivityNewDashboard.initialCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String string = this$0.getString(R.string.permission_required);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_required)");
        // No scan retry and no counter here, unlike PermissionDialogListener2; every press goes
        // straight to the permission dialog.
        WifiDialogs.showPermissionDialog(this$0, string, this$0.getString(R.string.applicationneed_permission) + "\n" + this$0.getString(R.string.grantthem_permission), this$0.usageLauncher);
    }
}
