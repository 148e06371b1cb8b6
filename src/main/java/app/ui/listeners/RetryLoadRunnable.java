/*
 * Shows the fragment's interstitial once the shared interstitial ad is loaded, checking
 * immediately, after 1.5 seconds and after 3 seconds. If all three checks find no ad, it calls
 * onAdFinished.
 */
package app.ui.listeners;

import android.os.Handler;

import ads.InterstitialAdManager;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;

public final class RetryLoadRunnable implements Runnable {
    public final AppDataUsageFragment fragment;
    /**
     * Fixed at 0 and final, so it is passed along as an argument rather than counting the retries.
     */
    public final int retryCount;

    public RetryLoadRunnable(AppDataUsageFragment appDataUsageFragment) {
        this.fragment = appDataUsageFragment;
        this.retryCount = 0;
    }

    @Override
    public final void run() {
        if (InterstitialAdManager.interstitialAd != null) {
            this.fragment.interstitialAd.showAd(this.retryCount);
            return;
        }
        // A Handler built with no looper binds to the current thread's looper, so run must be
        // called on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (InterstitialAdManager.interstitialAd != null) {
                    RetryLoadRunnable.this.fragment.interstitialAd.showAd(RetryLoadRunnable.this.retryCount);
                } else {
                    // A second 1.5-second wait, which puts the last check 3 seconds after run.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (InterstitialAdManager.interstitialAd != null) {
                                RetryLoadRunnable.this.fragment.interstitialAd.showAd(RetryLoadRunnable.this.retryCount);
                                return;
                            }
                            RetryLoadRunnable.this.fragment.onAdFinished(RetryLoadRunnable.this.retryCount);
                        }
                    }, 1500);
                }
            }
        }, 1500);
    }
}
