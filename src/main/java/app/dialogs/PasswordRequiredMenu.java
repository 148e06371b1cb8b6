/*
 * Builds and shows the bottom sheet for a scanned network and keeps the state its listeners share.
 * That state is the sheet to dismiss and the ssid, password and security type used for connecting.
 * The listeners built in showPasswordMenu hold this object and read or write those fields when
 * they are tapped.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evretix.wifimaps.wifianalyzer.R;


public final class PasswordRequiredMenu {

    /**
     * Replaced on every showPasswordMenu call, so listeners dismiss whichever sheet is current.
     */
    public BottomSheetDialog sheet;
    /**
     * Written by the connect listeners before connecting: 1 for an open network and 2 when a
     * password is confirmed.
     */
    public int securityType;
    public String password = "";
    public String ssid = "";

    public final int securityTypeOf(String security) {
        // WPA2 is tested before WPA because any string containing WPA2 also contains WPA. So
        // "[WPA2-PSK]" gives 4, "[WPA-PSK]" gives 3, "[WEP]" gives 2, and a string with none of
        // these, including an empty one, gives 1. WEP wins when several appear.
        return security.contains("WEP") ? 2
                : security.contains("WPA2") ? 4
                : security.contains("WPA") ? 3
                : 1;
    }

    public final void showPasswordMenu(
            Activity activity,
            String ssid,
            String frequency,
            String levelSignal,
            boolean isSecured,
            boolean isConnected
    ) {
        sheet = new BottomSheetDialog(activity, R.style.BottomSheetDialogStyle);
        View view = activity.getLayoutInflater().inflate(
                R.layout.layout_passreq_menu_sheet,
                null
        );
        TextView conText = view.findViewById(R.id.conText);
        if (sheet != null) {
            Window window = sheet.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        ConstraintLayout signal = view.findViewById(R.id.signalOurAppBtn);
        ConstraintLayout inputPassConnection = view.findViewById(R.id.inputPassConnOurAppBtn);
        ConstraintLayout connect = view.findViewById(R.id.connectOurAppBtn);
        ImageView lockImage = view.findViewById(R.id.lockImage);
        conText.setText(ssid);
        // Only a secured network that the device is not connected to shows the password entry and
        // the lock icon. Every other case shows the plain connect button instead.
        if (isSecured && !isConnected) {
            inputPassConnection.setVisibility(View.VISIBLE);
            lockImage.setVisibility(View.VISIBLE);
            connect.setVisibility(View.GONE);
        } else {
            inputPassConnection.setVisibility(View.GONE);
            lockImage.setVisibility(View.GONE);
            connect.setVisibility(View.VISIBLE);
        }

        signal.setOnClickListener(
                new SignalDetailsClickListener(
                        this,
                        activity,
                        ssid,
                        frequency,
                        levelSignal
                )
        );

        connect.setOnClickListener(new ConnectClickListener(isSecured, this, activity, ssid));

        inputPassConnection.setOnClickListener(
                new PasswordDialogClickListener(
                        this,
                        activity,
                        ssid
                )
        );
        if (sheet != null) {
            sheet.setContentView(view);
        }
        if (sheet != null) {
            sheet.show();
        }
        if (sheet != null) {
            sheet.setOnDismissListener(new SignalSheetDismissListener(this));
        }
    }
}
