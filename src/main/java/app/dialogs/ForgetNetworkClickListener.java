/*
 * Handles the forget button of the connected-network sheet. It makes no forget request; it shows a
 * dialog saying the network could not be forgotten, then closes the sheet.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evretix.wifimaps.wifianalyzer.R;

public final class ForgetNetworkClickListener implements View.OnClickListener {
    public final ConnectedMenu menu;
    public final Activity activity;
    public final Context context;

    public ForgetNetworkClickListener(ConnectedMenu menu, Activity activity, Context context) {
        this.menu = menu;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Shares the one-second guard with the disconnect button, so repeated taps on either one
        // do not stack dialogs.
        if (menu.forgetInProgress) return;
        menu.forgetInProgress = true;
        menu.scheduleForgetReset();
        WifiDialogs.showWifiSettingsDialog(
                activity,
                context.getString(R.string.failedtoforgetnetwork),
                context.getString(R.string.failedtoforgetdescription)
        );
        BottomSheetDialog sheet = menu.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
