/*
 * Handles the speed test button of the connected-network sheet. It starts the speed screen through
 * the given launcher, so the result comes back to that launcher's registered callback, and then
 * closes the sheet.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;

public final class SpeedClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ActivityResultLauncher<Intent> speedLauncher;
    public final ConnectedMenu menu;

    public SpeedClickListener(Activity activity, ActivityResultLauncher<Intent> speedLauncher, ConnectedMenu menu) {
        this.activity = activity;
        this.speedLauncher = speedLauncher;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ActivitySpeed.class);
        // The boolean timerValue extra is set to true for every launch from here.
        intent.putExtra("timerValue", true);
        speedLauncher.launch(intent);
        BottomSheetDialog sheet = menu.sheet;
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
