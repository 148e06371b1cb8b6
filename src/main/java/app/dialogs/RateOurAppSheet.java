/*
 * Builds and shows a bottom-sheet menu for an activity, and routes the exit request into the
 * rating dialog. showRateDialog creates a fresh BottomSheetDialog, inflates its layout, gives each
 * of six rows its own listener and then shows the sheet. Each listener keeps a reference to this
 * object and dismisses its bottomSheet field after acting, so that field is the state they all
 * share. Calling showRateDialog again replaces the field with a new sheet.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RateOurAppSheet {

    /**
     * This is null until showRateDialog first runs. Listeners read it on click rather than when
     * they are built, so they dismiss whichever sheet is current at that moment.
     */
    public BottomSheetDialog bottomSheet;
    public final void showRateDialog(final Activity activity) {
        bottomSheet = new BottomSheetDialog(activity, com.evretix.wifimaps.wifianalyzer.R.style.BottomSheetDialogStyle);

        View view = activity.getLayoutInflater().inflate(com.evretix.wifimaps.wifianalyzer.R.layout.layout_custom_bottom_sheet, null);
        if (bottomSheet != null) {
            Window window = bottomSheet.getWindow();
            if (window != null) {
                // A transparent window background lets the inflated layout's own background and
                // shape show through the dialog window.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        // No findViewById result is checked for null, so the layout must contain all six ids or
        // setting the listeners throws.
        View rateOurAppBtn = (ConstraintLayout) view.findViewById(com.evretix.wifimaps.wifianalyzer.R.id.rateOurAppBtn);
        View shareOurAppBtn = (ConstraintLayout) view.findViewById(com.evretix.wifimaps.wifianalyzer.R.id.shareOurAppBtn);
        View policyOurAppBtn = (ConstraintLayout) view.findViewById(com.evretix.wifimaps.wifianalyzer.R.id.policyOurAppBtn);
        View adsOurAppBtn = (ConstraintLayout) view.findViewById(com.evretix.wifimaps.wifianalyzer.R.id.adsOurAppBtn);
        View feedbackOurAppBtn = (ConstraintLayout) view.findViewById(com.evretix.wifimaps.wifianalyzer.R.id.feedbackOurAppBtn);
        View updateOurAppBtn = (ConstraintLayout) view.findViewById(com.evretix.wifimaps.wifianalyzer.R.id.updateOurAppBtn);

        rateOurAppBtn.setOnClickListener(new CancelListener(RateOurAppSheet.this, activity));

        shareOurAppBtn.setOnClickListener(new ShareAppListener(activity, this));

        policyOurAppBtn.setOnClickListener(new PrivacyPolicyListener(activity, this));

        adsOurAppBtn.setOnClickListener(new MoreAppsListener(activity, this));

        feedbackOurAppBtn.setOnClickListener(new ExitOptionListener(activity, RateOurAppSheet.this));

        updateOurAppBtn.setOnClickListener(new RateAppListener(activity, this));


        if (bottomSheet != null) {
            bottomSheet.setContentView(view);
        }


        Dialog bottomSheet = this.bottomSheet;
        if (bottomSheet != null)
            bottomSheet.show();
    }

    public final void showExitDialog(final Activity activity) {
        String exit = activity.getString(com.evretix.wifimaps.wifianalyzer.R.string.exit);
        // Mode 2 is used here, versus 1 from the rate button. Both go through
        // WifiDialogs.showRatingDialog.
        WifiDialogs.showRatingDialog(activity, activity, exit, 2);
    }
}
