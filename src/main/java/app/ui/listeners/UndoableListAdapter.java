package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import model.AppUsageEntry;

/**
 * State of the data-limit list (apps with a data limit; a swiped-away row can be restored from an
 * undo snackbar). No screen of the app hosts this list: HideFabRunnable, SnackbarCallback,
 * SnackbarRestoreRunnable and UndoClickListener only compile against it.
 */
public final class UndoableListAdapter {
    public static final String TAG = "UndoableListAdapter";
    /** The rows shown. */
    public static final List<AppUsageEntry> items = new ArrayList<>();
    /** Rows removed and not restored. */
    public static final List<AppUsageEntry> pendingRemovals = new ArrayList<>();

    public View progressView;
    public View undoBar;
    public View emptyView;
    public RecyclerView recyclerView;

    /** One removal and its snackbar. */
    public static final class Holder {
        public UndoableListAdapter adapter;
        public boolean emptyHidden;
        public Boolean snackbarActive = false;
        public boolean restored;
        public Snackbar snackbar;
    }
}
