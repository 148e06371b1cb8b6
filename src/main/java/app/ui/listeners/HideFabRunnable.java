/*
 * Hides the adapter's progress view and records in the holder that the empty state has been
 * hidden.
 */
package app.ui.listeners;

import android.view.View;

public final class HideFabRunnable implements Runnable {
    public final UndoableListAdapter.Holder owner;

    public HideFabRunnable(UndoableListAdapter.Holder holder) {
        this.owner = holder;
    }

    @Override
    public final void run() {
        this.owner.adapter.progressView.setVisibility(View.GONE);
        this.owner.emptyHidden = true;
    }
}
