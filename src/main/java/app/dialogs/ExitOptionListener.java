/*
 * Click handler for the sheet's feedback row. It hands the activity to
 * WifiDialogs.sendFeedbackEmail and then dismisses the owning bottom sheet.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class ExitOptionListener implements View.OnClickListener {
    public final Activity activity;
    public final RateOurAppSheet rateDialog;

    public ExitOptionListener(Activity activity, RateOurAppSheet rateDialog) {
        this.activity = activity;
        this.rateDialog = rateDialog;
    }

    @Override
    public final void onClick(View view) {
        WifiDialogs.sendFeedbackEmail(this.activity);
        // The sheet is read at click time rather than stored, so this closes whichever sheet the
        // owner currently holds.
        AppCompatDialog bottomSheet = this.rateDialog.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }
}
