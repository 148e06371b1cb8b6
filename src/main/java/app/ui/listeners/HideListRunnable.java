/*
 * Hides the fragment's loading layout and then shows its interstitial ad with the fixed value 0.
 */
package app.ui.listeners;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;

public final class HideListRunnable implements Runnable {
    public final AppDataUsageFragment fragment;
    public final int visibility;

    public HideListRunnable(AppDataUsageFragment appDataUsageFragment) {
        this.fragment = appDataUsageFragment;
        this.visibility = 0;
    }

    @Override
    public final void run() {
        // The loading layout is cleared before the ad call is made.
        this.fragment.adLoadingLayout.setVisibility(View.GONE);
        this.fragment.interstitialAd.showAd(this.visibility);
    }
}
