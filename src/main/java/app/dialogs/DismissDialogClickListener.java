/*
 * Shared handler that cancels the dialog stored in WifiDialogs.wifiSettingsDialog, if there is
 * one. Cancel runs the dialog's cancel listener, when it has one, before dismissing it.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(View v) {
        Dialog wifiSettingsDialog = WifiDialogs.wifiSettingsDialog;
        if (wifiSettingsDialog != null) {
            wifiSettingsDialog.cancel();
        }
    }
}
