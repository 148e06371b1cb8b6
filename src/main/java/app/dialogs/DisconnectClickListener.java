/*
 * Handles the disconnect button of the connected-network sheet. It attempts no disconnect; it
 * shows a dialog saying the network could not be disconnected, then closes the sheet.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evretix.wifimaps.wifianalyzer.R;

public final class DisconnectClickListener implements View.OnClickListener {
    public final ConnectedMenu menu;
    public final Activity activity;
    public final Context context;

    public DisconnectClickListener(ConnectedMenu menu, Activity activity, Context context) {
        this.menu = menu;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // The flag is shared with the forget button, so a tap on either button within a second of
        // the last accepted one is ignored.
        if (menu.forgetInProgress) return;
        menu.forgetInProgress = true;
        menu.scheduleForgetReset();
        WifiDialogs.showWifiSettingsDialog(
                activity,
                context.getString(R.string.unable_to_disconnect),
                context.getString(R.string.duetosystemlimitation)
        );
        BottomSheetDialog sheet = menu.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
