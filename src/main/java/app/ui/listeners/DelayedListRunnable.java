/*
 * Shows the fragment's ad when the shared app-open ad is loaded. Otherwise it waits 2.5 seconds on
 * the main thread, checks once more, and calls onAdFinished if no ad is loaded by then.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;

import ads.AppOpenAdManager;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;

public final class DelayedListRunnable implements Runnable {
    public final AppDataUsageFragment fragment;
    public final int visibility;

    public DelayedListRunnable(AppDataUsageFragment appDataUsageFragment) {
        this.fragment = appDataUsageFragment;
        // Always 0 from this constructor; it is passed unchanged to showAd or onAdFinished.
        this.visibility = 0;
    }

    @Override
    public final void run() {
        if (AppOpenAdManager.appOpenAd != null) {
            this.fragment.mAdsUtils.showAd(this.visibility);
        } else {
            // Uses a main-looper handler, so the delayed check runs on the UI thread whatever
            // thread ran this method.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (AppOpenAdManager.appOpenAd != null) {
                        DelayedListRunnable.this.fragment.mAdsUtils.showAd(DelayedListRunnable.this.visibility);
                        return;
                    }
                    DelayedListRunnable.this.fragment.onAdFinished(DelayedListRunnable.this.visibility);
                }
            }, 2500);
        }
    }
}
