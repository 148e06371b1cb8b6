/*
 * Builds and shows the bottom sheet for the connected network and wires its speed test, forget and
 * disconnect buttons to listeners that hold this menu. Those listeners reach back into sheet to
 * dismiss it. The forget and disconnect listeners also share forgetInProgress as a one-second tap
 * guard, which scheduleForgetReset clears on the main thread.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evretix.wifimaps.wifianalyzer.R;

public final class ConnectedMenu {
    /**
     * Replaced by a new dialog on each showConnectedMenu call, so listeners dismiss whichever
     * sheet is current when they run.
     */
    public BottomSheetDialog sheet;
    /**
     * Set by both the forget and the disconnect listener, so a tap on either one blocks both until
     * the reset runs.
     */
    public boolean forgetInProgress;

    public final void showConnectedMenu(
            Context context,
            Activity activity,
            String wifiname,
            ActivityResultLauncher<Intent> speedLauncher
    ) {
        sheet = new BottomSheetDialog(activity, R.style.BottomSheetDialogStyle);
        View view = activity.getLayoutInflater().inflate(
                R.layout.layout_connected_menu_sheet,
                null
        );
        if (sheet != null) {
            Window window = sheet.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        TextView conwifiname =
                view.findViewById(R.id.conWifiText);
        ConstraintLayout Speedtest =
                view.findViewById(R.id.speedOurAppBtn);
        ConstraintLayout btnForget =
                view.findViewById(R.id.forgetOurAppBtn);
        ConstraintLayout btnDisconnect =
                view.findViewById(R.id.disconnectOurAppBtn);
        conwifiname.setText(wifiname);
        Speedtest.setOnClickListener(new SpeedClickListener(activity, speedLauncher, this));
        btnForget.setOnClickListener(new ForgetNetworkClickListener(this, activity, context));
        btnDisconnect.setOnClickListener(new DisconnectClickListener(this, activity, context));
        if (sheet != null) {
            sheet.setContentView(view);
        }
        if (sheet != null) {
            sheet.show();
        }
    }

    public final void scheduleForgetReset() {
        // Example: a forget tap at time t sets the flag, and any tap on forget or disconnect
        // before t + 1000 ms returns early.
        new Handler(Looper.getMainLooper()).postDelayed(() -> forgetInProgress = false, 1000L);
    }
}
