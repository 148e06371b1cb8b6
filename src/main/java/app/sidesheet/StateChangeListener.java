/*
 * An accessibility command that moves a side sheet to one fixed state each time it is performed.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class StateChangeListener implements AccessibilityViewCommand {

    public final SideSheetBehavior behavior;
    public final int targetState;

    public StateChangeListener(SideSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        SideSheetBehavior behavior = this.behavior;
        int targetState = this.targetState;
        // States 1 and 2 are the dragging and settling states, which are rejected here with
        // IllegalArgumentException; any other value is passed to setState, and the command reports
        // success.
        if (targetState == 1 || targetState == 2) {
            throw new IllegalArgumentException(("STATE_" + (targetState == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally."));
        } else {
            behavior.setState(targetState);
        }
        return true;
    }
}
