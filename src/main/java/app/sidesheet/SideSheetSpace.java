/*
 * Wraps a SideSheetBehavior and reports its expanded offset, the only value it exposes, through
 * getAvailableSpace.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSpace {
    public final SideSheetBehavior<? extends View> behavior;

    public SideSheetSpace(SideSheetBehavior<? extends View> behavior) {
        this.behavior = behavior;
    }

    public final int getAvailableSpace() {
        SideSheetBehavior sheet = this.behavior;
        return sheet.getExpandedOffset();
    }
}
