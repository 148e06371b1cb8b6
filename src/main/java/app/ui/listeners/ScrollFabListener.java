/*
 * Scroll listener that shrinks or extends the fragment's filter button based on the scroll value
 * and the list's offset.
 */
package app.ui.listeners;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;

public final class ScrollFabListener implements View.OnScrollChangeListener {
    public final AppDataUsageFragment fragment;

    public ScrollFabListener(AppDataUsageFragment appDataUsageFragment) {
        this.fragment = appDataUsageFragment;
    }

    // Shrinks the extended button on one scroll direction, extends it again on the other or at the top.
    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The plus and minus 15 thresholds ignore small movements. For example, -20 with an
        // extended button shrinks it, while 5 with the list at offset 0 and the button shrunk
        // extends it through the last branch.
        if (oldScrollY < -15 && this.fragment.filterButton.isExtended()) {
            this.fragment.filterButton.shrink();
        } else if (oldScrollY > 15 && !this.fragment.filterButton.isExtended()) {
            this.fragment.filterButton.extend();
        } else if (AppDataUsageFragment.appUsageRecycler.computeVerticalScrollOffset() == 0 && !this.fragment.filterButton.isExtended()) {
            this.fragment.filterButton.extend();
        }
    }
}
