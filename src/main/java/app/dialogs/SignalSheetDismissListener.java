/*
 * Dismiss listener for the network sheet; closing the sheet triggers no action here.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class SignalSheetDismissListener implements DialogInterface.OnDismissListener {
    public final PasswordRequiredMenu menu;

    public SignalSheetDismissListener(PasswordRequiredMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
