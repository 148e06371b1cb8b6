/*
 * One click handler with two behaviours, chosen by which constructor built it. For a
 * PasswordAdapter row it hands that row's WifiNetworkItem to the adapter's
 * clickCallback.onItemSelected. For a dialog button it closes the dialog and may also finish the
 * activity.
 */
package app.wifi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import models.WifiNetworkItem;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the adapter constructor and 1 by the dialog constructor; onClick treats any
     * non-zero value as the dialog case.
     */
    public final int mode;
    public final int flag;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(int flag, Dialog dialog, Activity activity) {
        this.mode = 1;
        this.flag = flag;
        this.owner = dialog;
        this.payload = activity;
    }

    public ActionClickListener(PasswordAdapter adapter, WifiNetworkItem item, int position) {
        this.mode = 0;
        this.owner = adapter;
        this.payload = item;
        this.flag = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PasswordAdapter adapter = (PasswordAdapter) owner;
                WifiNetworkItem item = (WifiNetworkItem) payload;
                adapter.clickCallback.onItemSelected(item);
                break;
            default:
                int rating = flag;
                Dialog dialog = (Dialog) owner;
                Activity activity = (Activity) payload;
                // Flag 1 only cancels the dialog; any other flag dismisses it and also finishes
                // the activity.
                if (rating == 1) {
                    dialog.cancel();
                } else {
                    dialog.dismiss();
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
