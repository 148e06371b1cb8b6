package app.retry;

import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;

import ads.InterstitialAdManager;

/**
 * Last look for a late interstitial on the signal screen (type 1): shows it if it has loaded by
 * now, else the screen goes on with the action without an ad.
 */
public final class InterstitialRetryRunnable implements Runnable {
    public final ActivitySignal activity;
    public final int value;
    public final int type;

    public InterstitialRetryRunnable(ActivitySignal activity, int value, int type) {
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
