/*
 * Snackbar callback for a removed list entry. When the snackbar shows, it lifts the undo bar above
 * it. When the snackbar is dismissed, it either commits the removal by deleting the entry's
 * preference, or drops the entry from the pending set if undo restored it, and then schedules a
 * check that may lower the bar.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import model.AppUsageEntry;
import prefs.PreferenceProvider;

public final class SnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final AppUsageEntry item;
    public final UndoableListAdapter.Holder owner;

    public SnackbarCallback(UndoableListAdapter.Holder holder, AppUsageEntry appUsageEntry) {
        this.owner = holder;
        this.item = appUsageEntry;
    }

    @Override
    public final void onDismissed(Snackbar obj, int event) {
        Snackbar snackbar = (Snackbar) obj;
        if (!this.owner.snackbarActive) {
            this.owner.adapter.undoBar.animate().translationY(0.0f).setDuration(200);
        }
        this.owner.snackbarActive = false;

        // restored is set by the undo click listener, so it decides between committing and undoing
        // the removal.
        if (!this.owner.restored) {
            UndoableListAdapter.pendingRemovals.add(item);
            try {
                // A failure to reach preferences is only logged, so the dismissal still goes on to
                // schedule the restore check.
                SharedPreferences prefs = PreferenceProvider.getPreferences(this.owner.adapter.recyclerView.getContext());
                SharedPreferences.Editor prefEditor = prefs.edit();
                prefEditor.remove(item.key).apply();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            UndoableListAdapter.pendingRemovals.remove(item);
        }
        // After 100 ms, the restore runnable lowers the bar only if the snackbar is neither shown
        // nor queued.
        new Handler().postDelayed(new SnackbarRestoreRunnable(this), 100L);
    }

    @Override
    public final void onShown(Snackbar obj) {
        final Snackbar snackbar = (Snackbar) obj;

        // The lift equals the snackbar view's height plus 20 pixels, so a 150-pixel snackbar moves
        // the bar to -170.
        float translationDistance = this.owner.snackbar.getView().getBottom() - this.owner.snackbar.getView().getTop() + 20;
        this.owner.adapter.undoBar.animate().translationY(-1.0f * translationDistance).setDuration(200);
        this.owner.snackbarActive.booleanValue();
        Log.e(UndoableListAdapter.TAG, "onShown: " + this.owner.adapter.undoBar.getTranslationY());
    }
}
