/*
 * Loads one app-open ad into a static slot that every instance shares, and later shows it over the
 * held activity, reporting back through AppOpenCallback. fetchAd must run first. showAd either
 * shows the stored ad or, when nothing is stored, calls onAdFinished at once. Both paths build the
 * preferences singleton on demand and do no ad work when the app is marked purchased. Dismissal or
 * a failed show empties the slot, so the next fetchAd can load again.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

public final class AppOpenAdManager {
    /**
     * Static, so an ad loaded through one manager is visible to all of them; null means nothing is
     * loaded or the last ad has been used up.
     */
    public static AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * True only while the ad is on screen; dismissal or a failed show sets it back to false.
     */
    public static boolean isShowing;
    public final String tag;
    public final Activity activity;

    public final void fetchAd(String nId) {
        Intrinsics.checkNotNullParameter(nId, "nId");
        Log.d(tag, "fetchAd Call");
        // Returns without a request while an ad is held, so repeated calls never stack loads.
        if (appOpenAd != null) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves appOpenAd null, so a later fetchAd call simply tries again.
                Log.d(tag,"onAdFailedToLoad: "+loadAdError);

            }

            @Override
            public final void onAdLoaded(AppOpenAd appOpenAd) {
                Log.d(tag,"onAdLoaded: "+appOpenAd);
                AppOpenAdManager.appOpenAd = appOpenAd;
            }
        };
        // Creates the preferences singleton lazily, from the private file named after the app-name
        // string, before purchase state is read.
        if (AppPreferences.instance == null) {
            AppPreferences.preferences = activity.getSharedPreferences(
                    activity.getString(R.string.app_name), Activity.MODE_PRIVATE);
            AppPreferences.instance = new AppPreferences();
        }

        // A purchased app sends no request, so appOpenAd stays null and a later showAd reports
        // finished immediately.
        if (!AppPreferences.instance.isAppPurchased()){
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(activity,nId,
                    adRequest,
                    loadCallback);
        }
    }

    /** showAd under the name the junk-files and speed screens call. */
    public final void showAppOpenAd(int requestCode) {
        showAd(requestCode);
    }

    public final void showAd(int requestCode) {
        if (appOpenAd != null) {
            Log.d(tag, "Will show ad.");


            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    appOpenAd=null;
                    isShowing=false;
                    // The caller gets back the same requestCode it passed to showAd, so it can
                    // tell which flow to resume.
                    callback.onAdFinished(requestCode);
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd=null;
                    isShowing=false;
                    // A failed show releases the caller just like a dismissal, and the emptied
                    // slot lets fetchAd load a replacement.
                    callback.onAdFinished(requestCode);
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                    isShowing=true;
                }

            });


            if (AppPreferences.instance == null) {
                AppPreferences.preferences = activity.getSharedPreferences(
                        activity.getString(R.string.app_name), Activity.MODE_PRIVATE);
                AppPreferences.instance = new AppPreferences();
            }

            // An ad that was loaded before the app was marked purchased is not shown.
            if (!AppPreferences.instance.isAppPurchased()) {
                if (appOpenAd != null) {
                    appOpenAd.show(activity);
                }
            }
        } else {
            appOpenAd=null;
            // With nothing loaded, the caller is released at once and its flow continues without
            // an ad.
            callback.onAdFinished(requestCode);
            Log.d(tag, "Can not show ad.");

        }
    }

    public AppOpenAdManager(Activity activity, AppOpenCallback appopen) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(appopen, "appopen");
        this.activity = activity;
        this.callback=appopen;
        tag = "AppOpenManager";
    }

    /**
     * Receives every onAdFinished from showAd; the constructor assigns it once and checks that it
     * is non-null.
     */
    public final AppOpenCallback callback;

    public interface AppOpenCallback {
        void onAdFinished(int requestCode);
    }

}
