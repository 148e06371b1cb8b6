/*
 * Keeps one interstitial ad in a static slot shared across instances. It loads the ad when
 * constructed and shows it on request, then notifies an optional InterstitialCallback when the ad
 * closes, fails, or was never ready. The slot is emptied as soon as the ad appears on screen, so a
 * later loadAd call can fetch the next one. When nothing is loaded, showAd releases the caller
 * immediately.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdManager {
    /**
     * Shared by all instances; null while nothing is loaded, or once the held ad has appeared.
     */
    public static InterstitialAd interstitialAd;
    public static boolean isShowing;
    public final Activity activity;
    /**
     * May be null; every use is guarded, so without a callback the ad still shows but nobody is
     * notified.
     */
    public final InterstitialCallback callback;
    public String adUnitId;
    public String tag;

    public final void loadAd() {
        Log.i(tag,"loadInterstitialAdmob: ID "+adUnitId);
        // An empty id or the literal "0" sends no request and leaves the slot as it was.
        if(adUnitId.length() != 0 && !Intrinsics.areEqual(adUnitId,"0")) {
            // Returns early while an ad is held, so repeated calls never start a second load.
            if (interstitialAd != null) {
                Log.i(tag,"loadInterstitialAdmob: return");

                return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity,adUnitId,
                    adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            Log.i(tag,error.getMessage());
                            // Empties the slot on failure; the next loadAd call retries.
                            interstitialAd  = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            Log.i(tag,"loadInterstitialAdmob:Ad was loaded.");
                            InterstitialAdManager.interstitialAd  = interstitialAd;
                        }

                    });


        }
    }

    /** showAd under the name the junk-files and speed screens call. */
    public final void showInterstitialAd(int requestCode) {
        showAd(requestCode);
    }

    public final void showAd(int requestCode) {
        // Reads the static slot once into a local, so the null check and show act on the same
        // instance.
        InterstitialAd interstitialAd = InterstitialAdManager.interstitialAd;
        if (interstitialAd != null) {
            isShowing = true;
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
        } else {
            Log.i(tag,"loadInterstitialAdmob:The interstitial ad wasn't ready yet.");
            if(callback  != null){
                callback.onAdFinished(requestCode);
            }
        }
        // Reads the slot again and attaches the full-screen listener; when nothing was loaded this
        // block is skipped, and the earlier onAdFinished is the only notification.
        InterstitialAd it = InterstitialAdManager.interstitialAd;
        if (it != null) {
            it.setFullScreenContentCallback(new FullScreenContentCallback() {
                public final void onAdDismissedFullScreenContent() {
                    isShowing = false;
                    if(callback  != null){
                        callback.onAdFinished(requestCode);
                    }

                    Log.i(tag,"loadInterstitialAdmob:Ad was dismissed.");
                }

                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show still calls onAdFinished, so the caller proceeds as if the ad
                    // had closed.
                    isShowing = false;
                    Log.i(tag,"loadInterstitialAdmob:Ad failed to show.");
                    Log.i(tag,"ywttry "+adError.getMessage());
                    Log.i(tag,"ywttry "+adError.getCode());
                    if(callback  != null){
                        callback.onAdFinished(requestCode);

                    }

                }

                public final void onAdShowedFullScreenContent() {
                    isShowing = true;
                    Log.i(tag,"loadInterstitialAdmob:Ad showed fullscreen content.");
                    // Emptying the slot once the ad is displayed lets the next loadAd call request
                    // a fresh ad.
                    InterstitialAdManager.interstitialAd  = null;
                }
            });
        }

    }

    public InterstitialAdManager(Activity activity, InterstitialCallback callback, String ad_Id) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(ad_Id, "ad_Id");
        this.activity = activity;
        this.callback = callback;
        this.adUnitId = ad_Id;
        this.tag = "InterstitialAdClass";
        try {
            Log.i(this.tag,"loadInterstitialAdmob: INIT");

            // A new instance reuses an ad loaded by any earlier instance instead of loading again;
            // exceptions from loading are printed, not thrown.
            if (interstitialAd != null) {
                Log.i(tag,"Already Load");

            } else {
                this.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called with the requestCode given to showAd, once the ad ends or could not be shown.
     */
    public interface InterstitialCallback {
        void onAdFinished(int requestCode);
    }


}
