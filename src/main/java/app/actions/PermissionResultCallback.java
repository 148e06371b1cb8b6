/*
 * Handles an activity result by checking the live ACCESS_FINE_LOCATION grant instead of reading
 * the ActivityResult. While the permission is missing, the permission dialog is shown again and
 * given activity.resultLauncher. Once the permission is granted, the shared static dialog is
 * dismissed if it exists.
 */
package app.actions;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;

import app.dialogs.WifiDialogs;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

// Asks again for the location permission when it is still missing, else closes the permission dialog.
public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ActivityAvailableWifi activity;
    @Override
    public final void onActivityResult(final ActivityResult o) {
        final ActivityAvailableWifi activity = this.activity;
        final ActivityResult result = (ActivityResult)o;
        final int noFlag = ActivityAvailableWifi.NO_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // The result code and data are ignored; only the current permission state decides which
        // way this goes.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            final String string = activity.getString(R.string.permission_required);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_required)");
            // The dialog's message is the two localized strings joined by a newline, and its title
            // is permission_required.
            WifiDialogs.showPermissionDialog(activity, string, activity.getString(R.string.applicationneed_permission) + "\n" + activity.getString(R.string.grantthem_permission), activity.resultLauncher);
            return;
        }
        // A static field shared through WifiDialogs; it may be null, in which case nothing is
        // dismissed.
        final Dialog permissionDialog = WifiDialogs.permissionDialog;
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }
    
    public PermissionResultCallback(final ActivityAvailableWifi activity) {
        this.activity = activity;
    }
}
