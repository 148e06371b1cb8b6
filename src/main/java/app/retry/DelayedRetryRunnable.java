package app.retry;

import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;

import ads.InterstitialAdManager;

/**
 * Last look for a late interstitial on the speed screen (type 2): shows it if it has loaded by
 * now, else the screen goes on with the action without an ad.
 */
public final class DelayedRetryRunnable implements Runnable {
    public final ActivitySpeed activity;
    public final int value;
    public final int type;

    public DelayedRetryRunnable(ActivitySpeed activity, int value, int type) {
        this.activity = activity;
        this.value = value;
        this.type = type;
    }

    @Override
    public final void run() {
        if (InterstitialAdManager.interstitialAd != null) {
            activity.interstitialAdClass.showAd(value);
        } else {
            activity.onAdFinished(value);
        }
    }
}
