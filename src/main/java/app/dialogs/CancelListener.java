/*
 * Click handler for the sheet's rate row. It asks WifiDialogs.showRatingDialog to open in mode 1,
 * passing the localized cancel string, and then dismisses the bottom sheet that owns it.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.evretix.wifimaps.wifianalyzer.R;

public final class CancelListener implements View.OnClickListener {
    public final RateOurAppSheet rateDialog;
    public final Activity activity;

    public CancelListener(RateOurAppSheet rateOurAppSheet, Activity activity) {
        this.rateDialog = rateOurAppSheet;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String cancel = this.activity.getString(R.string.cancel);
        WifiDialogs.showRatingDialog(this.activity, this.activity, cancel, 1);
        AppCompatDialog bottomSheet = this.rateDialog.bottomSheet;
        // The sheet is read when the click happens and stays null until showRateDialog has run, so
        // the dismiss is skipped in that case.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }
}
