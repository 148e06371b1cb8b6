/*
 * Opens a bottom sheet dialog fully expanded as soon as it shows, and sets it to skip the
 * collapsed state so that dragging it down hides it.
 */
package datausage.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evretix.wifimaps.wifianalyzer.R;

public final class ExpandOnShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The cast assumes the listener is attached only to a BottomSheetDialog.
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material library's container id for the sheet.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }
}
