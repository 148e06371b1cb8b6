/*
 * Handles the connect button of the network sheet built by PasswordRequiredMenu. An open network
 * is joined directly only below API 29. On API 29 and later, and for any secured network, the user
 * instead sees a dialog pointing them to the system Wi-Fi settings. Every path ends by dismissing
 * the menu's sheet.
 */
package app.dialogs;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evretix.wifimaps.wifianalyzer.R;

public final class ConnectClickListener implements View.OnClickListener {
    public final boolean isSecured;
    public final PasswordRequiredMenu menu;
    public final Activity context;
    public final String ssid;

    public ConnectClickListener(boolean isSecured, PasswordRequiredMenu menu, Activity context, String ssid) {
        this.isSecured = isSecured;
        this.menu = menu;
        this.context = context;
        this.ssid = ssid;
    }

    @Override
    public final void onClick(View v) {

        if (!isSecured) {
            // Type 1 is the value used for an open network, both on the menu and in the connector
            // call below.
            menu.securityType = 1;

            if (Build.VERSION.SDK_INT >= 29) {
                WifiDialogs.showWifiSettingsDialog(
                        context,
                        context.getString(R.string.manualtoconnection),
                        context.getString(R.string.duetosystemlimitation)
                );
            } else {
                // menu.password holds whatever PasswordConfirmClickListener last stored, or the
                // empty default.
                WifiConnectors.Connector.connect(context, ssid, menu.password, 1);
            }
            BottomSheetDialog sheet = menu.sheet;
            if (sheet != null) {
                sheet.dismiss();
            }
            return;
        } else {
            WifiDialogs.showWifiSettingsDialog(
                    context,
                    context.getString(R.string.manualtoconnection),
                    context.getString(R.string.duetosystemlimitation)
            );
        }

        BottomSheetDialog sheet = menu.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
