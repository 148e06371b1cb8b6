/*
 * Click handler that, on a tap, reports the id of the DashboardItem it was built with to the
 * owning DashboardAdapter's dashboardInterface.onDashboardItemClick. The receiver therefore gets
 * the item's id rather than a list position.
 */
package app.wifi.ui;

import android.view.View;

import models.DashboardItem;

public final class OnboardItemClickListener implements View.OnClickListener {
    public final DashboardAdapter adapter;
    public final int position;
    public final DashboardItem item;

    @Override
    public final void onClick(View view) {
        DashboardAdapter adapter = this.adapter;
        DashboardItem item = this.item;
        adapter.dashboardInterface.onDashboardItemClick(item.id);
    }

    public OnboardItemClickListener(DashboardAdapter adapter, int position, DashboardItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
}
