/*
 * Enables and restyles a button as the password text changes, using the same eight-character
 * minimum that the confirm handler checks.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.evretix.wifimaps.wifianalyzer.R;

public final class PasswordLengthWatcher implements TextWatcher {
    public final TextView view;

    public PasswordLengthWatcher(TextView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // Example: seven characters give false and the disabled drawable, while eight or more give
        // true and the filled one. A null Editable counts as length zero.
        boolean isValid = (s != null ? s.length() : 0) >= 8;
        view.setEnabled(isValid);
        view.setBackgroundResource(isValid ? R.drawable.btn_fill : R.drawable.button_connect_disables);
    }
}
