package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import accessibility.ViewCommand;

import viewsupport.ViewSupport;

/**
 * Command that asks the behavior to move to a fixed targetState. It always reports the command as
 * handled.
 */
public final class StateChangeListener implements ViewCommand {

    public final SideSheetBehavior behavior;
    public final int targetState;

    public StateChangeListener(SideSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(View child) {
        SideSheetBehavior behavior = this.behavior;
        int targetState = this.targetState;
        // States 1 and 2, named DRAGGING and SETTLING in the message, may not be requested from
        // outside; they throw IllegalArgumentException.
        if (targetState == 1 || targetState == 2) {
            throw new IllegalArgumentException(("STATE_" + (targetState == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally."));
        } else if (behavior.o != null && behavior.o.get() != null) {
            View view = (View) behavior.o.get();
            DispatchRunnable runnable = new DispatchRunnable(behavior, targetState, 0);
            ViewParent parentOfChild = view.getParent();
            boolean useDelayedPost;
            // Post only when the parent has a layout pending and the view is attached. The
            // runnable then runs after that layout pass instead of against stale positions. In
            // every other case it runs synchronously.
            if (parentOfChild == null || !parentOfChild.isLayoutRequested() || !ViewSupport.AttachHelper.isAttachedToWindow(view)) {
                useDelayedPost = false;
            } else {
                useDelayedPost = true;
            }
            if (useDelayedPost) {
                view.post(runnable);
            } else {
                runnable.run();
            }
        } else {
            // With no view to act on, the state is passed straight to s.
            behavior.s(targetState);
        }
        return true;
    }
}
