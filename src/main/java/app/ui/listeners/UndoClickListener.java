/*
 * Undo action for a removed entry: it puts the entry back at its old position, updates and scrolls
 * the list view, and hides the empty view if it is shown.
 */
package app.ui.listeners;

import android.view.View;

import model.AppUsageEntry;

public final class UndoClickListener implements android.view.View.OnClickListener {
    public final AppUsageEntry item;
    public final int position;
    public final UndoableListAdapter.Holder owner;

    public UndoClickListener(UndoableListAdapter.Holder holder, int index, AppUsageEntry appUsageEntry) {
        this.owner = holder;
        this.position = index;
        this.item = appUsageEntry;
    }

    @Override
    public final void onClick(android.view.View view) {
        final UndoableListAdapter.Holder holder = this.owner;
        final int index = this.position;
        final AppUsageEntry item = this.item;

        // Set first, so the snackbar's dismissal keeps the entry instead of deleting its
        // preference.
        holder.restored = true;

        UndoableListAdapter.items.add(index, item);
        // Notifying after the insert keeps the adapter's count in step with the list.
        holder.adapter.recyclerView.getAdapter().notifyItemInserted(index);

        holder.adapter.recyclerView.scrollToPosition(index);

        // 0 is View.VISIBLE and 8 is View.GONE.
        if (holder.adapter.emptyView.getVisibility() == 0) {
            holder.adapter.emptyView.setVisibility(8);
        }
    }
}
