/*
 * Requests a native ad when constructed, unless the app is marked purchased, and hands the result
 * to NativeAdBinder, which places it in the given frame using the layout chosen by adStyle. The
 * load outcome drives the frame and a loading view: success shows the frame, failure hides both.
 * Every style starts video muted. Styles 1 and 9 put the AdChoices marker at the bottom right, and
 * every other style puts it at the top right. Exceptions raised while starting the load are
 * printed rather than thrown.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class NativeAdLoader {
    public NativeAd adLoader;
    public Activity activity;

    public NativeAdLoader(Activity activity, FrameLayout frameLayout, String adMobId, int adStyle, View adLoadingView) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(frameLayout, "frameLayout");
        Intrinsics.checkNotNullParameter(adMobId, "AdMobId");
        Intrinsics.checkNotNullParameter(adLoadingView, "adLoadingView");
        this.activity = activity;

        try {
            // Builds the preferences singleton from the private app-named file if nothing has
            // created it yet, so the purchase check below has data to read.
            if (AppPreferences.instance == null) {
                AppPreferences.preferences = activity.getSharedPreferences(activity.getString(R.string.app_name), Activity.MODE_PRIVATE);
                AppPreferences.instance = new AppPreferences();
            }

            if (!AppPreferences.instance.isAppPurchased()) {
                // A blank id hides the loading view from the start, but the load below is still
                // requested with that id.
                if (!Intrinsics.areEqual(adMobId, "")) {
                    adLoadingView.setVisibility(View.VISIBLE);
                } else {
                    adLoadingView.setVisibility(View.GONE);

                }

                // Runs only for an unpurchased app, using the activity just stored in the field.
                loadNativeAd(this.activity, frameLayout, adMobId, adStyle, adLoadingView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void loadNativeAd(Activity activity, FrameLayout frameLayout, String adMobId, int adStyle, View adLoadingView) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adMobId);
        // NativeAdBinder receives this loader, the style, the activity and the frame; how the ad
        // view is built is decided there.
        builder.forNativeAd(new NativeAdBinder(this, adStyle, activity, frameLayout));

        // Picks the AdChoices corner by style: 1 or 9 gives bottom right, any other value, such as
        // 3, gives top right.
        if (adStyle != 1) {
            if (adStyle != 9) {
                // Video starts muted in all three branches.
                VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(true).build();
                builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build());
                builder.withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Hiding the frame on failure leaves no blank space where the ad would
                        // have been.
                        frameLayout.setVisibility(View.GONE);
                        adLoadingView.setVisibility(View.GONE);
                        Log.d("NativeAd",  "onAdFailedToLoad: "+loadAdError);

                    }

                    @Override
                    public final void onAdLoaded() {
                        // The frame becomes visible only after the load succeeds, and the loading
                        // view is hidden in both outcomes.
                        frameLayout.setVisibility(View.VISIBLE);
                        adLoadingView.setVisibility(View.GONE);
                        Log.d("NativeAd",  "onAdLoaded:");
                    }

                });
                // Options and listener are set on the builder before build(), so the AdLoader
                // carries them into this request.
                builder.build().loadAd(new AdRequest.Builder().build());
            } else {
                VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(true).build();
                // Style 9 uses the same options and listener as style 1; only the branch differs.
                builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT).build());
                builder.withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        frameLayout.setVisibility(View.GONE);
                        adLoadingView.setVisibility(View.GONE);
                        Log.d("NativeAd",  "onAdFailedToLoad: "+loadAdError);

                    }

                    @Override
                    public final void onAdLoaded() {
                        frameLayout.setVisibility(View.VISIBLE);
                        adLoadingView.setVisibility(View.GONE);
                        Log.d("NativeAd",  "onAdLoaded:");
                    }

                });
                builder.build().loadAd(new AdRequest.Builder().build());
            }
        } else {
            VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(true).build();
            // Style 1 path: muted video with the AdChoices marker at the bottom right.
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT).build());
            builder.withAdListener(new AdListener() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Failure hides both views, as in the other branches.
                    frameLayout.setVisibility(View.GONE);
                    adLoadingView.setVisibility(View.GONE);
                    Log.d("NativeAd",  "onAdFailedToLoad: "+loadAdError);

                }

                @Override
                public final void onAdLoaded() {
                    frameLayout.setVisibility(View.VISIBLE);
                    adLoadingView.setVisibility(View.GONE);
                    Log.d("NativeAd",  "onAdLoaded:");
                }

            });
            // Each branch sends its own request, so exactly one load runs per call.
            builder.build().loadAd(new AdRequest.Builder().build());
        }

    }

}
