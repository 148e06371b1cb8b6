/*
 * Toggles a password field between hidden and shown text and swaps the eye icon to match.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evretix.wifimaps.wifianalyzer.R;

public final class PasswordVisibilityToggle implements View.OnClickListener {
    public final EditText passwordField;
    public final ImageView toggleIcon;

    public PasswordVisibilityToggle(EditText passwordField, ImageView toggleIcon) {
        this.passwordField = passwordField;
        this.toggleIcon = toggleIcon;
    }

    @Override
    public final void onClick(View v) {
        // 129: hidden password text, 145: visible password text
        if (passwordField.getInputType() == 129) {
            passwordField.setInputType(145);
            toggleIcon.setImageResource(R.drawable.eye);
        } else {
            passwordField.setInputType(129);
            toggleIcon.setImageResource(R.drawable.eyeclose);
        }
        // Puts the cursor after the last character, so typing after a toggle continues at the end
        // of the text.
        passwordField.setSelection(passwordField.getText().length());
    }
}
