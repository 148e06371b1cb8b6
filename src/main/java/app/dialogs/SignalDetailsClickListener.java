/*
 * Handles the signal button of the network sheet. It closes the sheet and opens the signal screen
 * for that network, passing the ssid, frequency and signal level strings it was built with.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;

public final class SignalDetailsClickListener implements View.OnClickListener {
    public final PasswordRequiredMenu menu;
    public final Activity activity;
    public final String ssid;
    public final String frequency;
    public final String level;

    public SignalDetailsClickListener(PasswordRequiredMenu menu, Activity activity, String ssid,
            String frequency, String level) {
        this.menu = menu;
        this.activity = activity;
        this.ssid = ssid;
        this.frequency = frequency;
        this.level = level;
    }

    @Override
    public final void onClick(View v) {
        BottomSheetDialog sheet = menu.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
        // The extra keys and the "1" click id must match what the signal screen reads. The values
        // are the same strings the sheet received.
        Intent intent = new Intent(activity, ActivitySignal.class);
        intent.putExtra("scanSsid", ssid);
        intent.putExtra("scanFrequency", frequency);
        intent.putExtra("scanLevelSignal", level);
        intent.putExtra("clickid", "1");
        activity.startActivity(intent);
    }
}
