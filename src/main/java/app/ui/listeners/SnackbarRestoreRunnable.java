package app.ui.listeners;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.BaseTransientBottomBar$e;
import com.google.android.material.snackbar.h_2;

import java.util.Objects;

/**
 * Posted after the snackbar callback finishes handling an entry.
 */
public final class SnackbarRestoreRunnable implements Runnable {
    public final SnackbarCallback owner;

    public SnackbarRestoreRunnable(SnackbarCallback snackbarCallback) {
        this.owner = snackbarCallback;
    }

    @Override
    public final void run() {
        final BaseTransientBottomBar snackbar = this.owner.owner.snackbar;
        Objects.requireNonNull(snackbar);
        h_2 manager = h_2.b();
        BaseTransientBottomBar$e callback = snackbar.u;
        boolean current;
        // manager.c is read under manager.a's lock.
        synchronized (manager.a) {
            current = manager.c(callback);
        }
        // The undo bar and the empty view change only when that check returns false.
        if (!current) {
            this.owner.owner.adapter.undoBar.animate().translationY(0.0f).setDuration(200);
            // The empty view is shown only once the shared list has no items left.
            if (UndoableListAdapter.items.size() < 1) {
                this.owner.owner.adapter.emptyView.setVisibility(android.view.View.VISIBLE);
            }
        }
    }
}
