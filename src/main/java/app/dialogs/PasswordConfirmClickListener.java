/*
 * Handles the confirm button of the password dialog. Once the field holds at least eight
 * characters, it stores the text on the menu, connects with the menu's ssid, password and security
 * type, and cancels the dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

public final class PasswordConfirmClickListener implements View.OnClickListener {
    public final PasswordRequiredMenu menu;
    public final EditText passwordField;
    public final Activity activity;
    public final Dialog inputPasswordDialog;

    public PasswordConfirmClickListener(PasswordRequiredMenu menu, EditText passwordField, Activity activity,
            Dialog inputPasswordDialog) {
        this.menu = menu;
        this.passwordField = passwordField;
        this.activity = activity;
        this.inputPasswordDialog = inputPasswordDialog;
    }

    @Override
    public final void onClick(View v) {
        menu.securityType = 2;
        CharSequence text = passwordField.getText();
        // Shorter input, such as seven characters or an empty field, leaves the dialog open and
        // connects nothing, although the type has already been set to 2.
        if ((text != null ? text.length() : 0) < 8) return;
        menu.password = passwordField.getText().toString();
        WifiConnectors.Connector.connect(activity, menu.ssid, menu.password, menu.securityType);
        inputPasswordDialog.cancel();
    }
}
