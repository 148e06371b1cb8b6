/*
 * Closes the shared permission dialog if one is showing, then opens this app's system details
 * page, where the user can change its permissions. The page is started through an
 * ActivityResultLauncher, so the caller's result callback runs when the user comes back.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class AppSettingsClickListener implements View.OnClickListener {
    public final ActivityResultLauncher<Intent> launcher;
    public final Context context;

    public AppSettingsClickListener(ActivityResultLauncher<Intent> launcher, Context context) {
        this.launcher = launcher;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Dialog permissionDialog = WifiDialogs.permissionDialog;
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name tells the settings screen which app to
        // show.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        launcher.launch(intent);
    }
}
