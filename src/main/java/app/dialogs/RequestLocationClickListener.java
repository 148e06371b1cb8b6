/*
 * Button handler that hands its context and result launcher to
 * WifiDialogs.openStoragePermissionSettings, which does the actual work.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class RequestLocationClickListener implements View.OnClickListener {
    public final Context context;
    public final ActivityResultLauncher<Intent> launcher;

    public RequestLocationClickListener(Context context, ActivityResultLauncher<Intent> launcher) {
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View v) {
        WifiDialogs.openStoragePermissionSettings(context, launcher);
    }
}
