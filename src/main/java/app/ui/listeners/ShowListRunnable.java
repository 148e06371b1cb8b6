/*
 * Hides the fragment's loading layout and then shows its ad through the fragment's ads helper with
 * the fixed value 0.
 */
package app.ui.listeners;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;

public final class ShowListRunnable implements Runnable {
    public final AppDataUsageFragment fragment;
    public final int visibility;

    public ShowListRunnable(AppDataUsageFragment appDataUsageFragment) {
        this.fragment = appDataUsageFragment;
        this.visibility = 0;
    }

    @Override
    public final void run() {
        this.fragment.adLoadingLayout.setVisibility(View.GONE);
        this.fragment.mAdsUtils.showAd(this.visibility);
    }
}
