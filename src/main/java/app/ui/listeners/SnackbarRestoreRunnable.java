/*
 * Delayed follow-up to a snackbar dismissal. Once the snackbar is no longer shown or queued, it
 * lowers the undo bar and shows the empty view if the list is empty.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.Objects;

public final class SnackbarRestoreRunnable implements Runnable {
    public final SnackbarCallback owner;

    public SnackbarRestoreRunnable(SnackbarCallback snackbarCallback) {
        this.owner = snackbarCallback;
    }

    @Override
    public final void run() {
        final BaseTransientBottomBar snackbar = this.owner.owner.snackbar;
        // A null snackbar fails here with NullPointerException.
        Objects.requireNonNull(snackbar);
        boolean current;
        current = snackbar.isShownOrQueued();
        if (!current) {
            this.owner.owner.adapter.undoBar.animate().translationY(0.0f).setDuration(200);
            if (UndoableListAdapter.items.size() < 1) {
                this.owner.owner.adapter.emptyView.setVisibility(android.view.View.VISIBLE);
            }
        }
    }
}
