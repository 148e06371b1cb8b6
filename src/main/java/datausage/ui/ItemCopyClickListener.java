/*
 * Handles a tap on a selectable row by storing a new copy of the entry's name, package and uid in
 * the adapter's selectedItem, then dismissing the adapter's bottom sheet if one is set.
 */
package datausage.ui;

import android.view.View;

import model.AppUsageEntry;

public final class ItemCopyClickListener implements View.OnClickListener {
    public final DataUsageAdapter adapter;
    public final AppUsageEntry item;

    public ItemCopyClickListener(DataUsageAdapter adapter, AppUsageEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A fresh object is created for each tap, and its other fields keep their defaults.
        adapter.selectedItem = new AppUsageEntry();
        adapter.selectedItem.appName = item.appName;
        adapter.selectedItem.packageName = item.packageName;
        adapter.selectedItem.uid = item.uid;
        if (adapter.bottomSheet != null)
            adapter.bottomSheet.dismiss();
    }
}
