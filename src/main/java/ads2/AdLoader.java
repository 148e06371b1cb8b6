package ads2;

import android.app.Activity;
import android.content.Context;

import adapi.AdManager;
import adapi.AdRequest;

import adsdk.AdCallback;
import adsdk.AdConfig;
import adsdk.AdExecutor;
import adsdk.AdInitializer;
import adsdk.AdRequester;

import clientconfig.AdSettings;

import common.Checks;

/**
 * The AdLoader class is responsible for loading ads.
 */
public abstract class AdLoader {


    /**
     * Loads an ad, on the background executor when both flags allow it.
     * @param context The Context for loading the ad.
     * @param adUnitId The ad unit ID for the ad to load.
     * @param adRequest Advertisement request object.
     * @param callback The callback to be called after the ad load completes.
     */
    public static void load(final Context context, final String adUnitId, final AdRequest adRequest, final AdCallback callback) {
        Checks.checkNotNull(context, "Context cannot be null.");
        Checks.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Checks.checkMainThread("#008 Must be called on the main UI thread.");

        // Initialization runs on the calling thread before either load path starts, so both paths
        // below run after it.
        AdInitializer.initialize(context);

        // Both flags must be true to load on the background executor. If either is false, the load
        // runs on the main thread. A null flag value throws when it is unboxed.
        if (((Boolean) AdConfig.backgroundLoading.get()).booleanValue() && ((Boolean) AdSettings.instance.flags.get(AdInitializer.backgroundLoadKey)).booleanValue()) {
            AdExecutor.background.execute(new AdLoadTask(context, adUnitId, adRequest, callback));
        } else {
            // adRequest must not be null, because only context and adUnitId are checked above.
            new AdRequester(context, adUnitId).load(adRequest.data, callback);
        }
    }


    public abstract void show(Activity activity);

    public abstract AdManager getAdManager();
}
