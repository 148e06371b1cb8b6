/*
 * Pull-to-refresh listener that reloads the data-usage screen's data through its static reload
 * method.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshListener() {
    }

    @Override
    public final void onRefresh() {
        AppDataUsageFragment.reloadData();
    }
}
