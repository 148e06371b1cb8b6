package ads2;

import android.content.Context;

import adapi.AdRequest;

import adsdk.AdCallback;
import adsdk.AdRequester;
import adsdk.ErrorReporter;

/**
 * Runs one ad load off the main thread. AdLoader.load creates it when background loading is
 * enabled.
 */
public final class AdLoadTask implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final AdCallback callback;

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdRequest adRequest = this.adRequest;
        AdCallback callback = this.callback;
        try {
            new AdRequester(context, adUnitId).load(adRequest.data, callback);
        } catch (IllegalStateException e) {
            ErrorReporter reporter = ErrorReporter.forContext(context);
            reporter.report(e, "RewardedInterstitialAd.load");
        }
    }

    public AdLoadTask(Context context, String adUnitId, AdRequest adRequest, AdCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }
}
