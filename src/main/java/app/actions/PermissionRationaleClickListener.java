/*
 * Shows the nearby screen's settings dialog when its rationale dialog is confirmed. It builds the
 * title and the two-line message from string resources and hands over resultLauncher for the
 * outcome. Unlike PermissionDialogClickListener, it neither reads nor updates the request counter
 * and always goes to the settings dialog.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.dialogs.WifiDialogs;
import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNearby;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRationaleClickListener implements DialogInterface.OnClickListener {
    public final ActivityNearby activity;

    public PermissionRationaleClickListener(ActivityNearby activityNearby) {
        activity = activityNearby;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityNearby activityNearby = activity;
        Intrinsics.checkNotNullParameter(activityNearby, "this$0");
        String string = activityNearby.getString(R.string.permission_required);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_required)");
        // Builds the same message as PermissionDialogClickListener's nearby branch: two resources
        // joined by a newline.
        String str = ((Object) activityNearby.getString(R.string.applicationneed_permission)) + "\n" + ((Object) activityNearby.getString(R.string.grantthem_permission));
        ActivityResultLauncher<Intent> activityResultLauncher = activityNearby.resultLauncher;
        WifiDialogs.showPermissionDialog(activityNearby, string, str, activityResultLauncher);
    }
}
