/*
 * Places an anchored adaptive banner, sized to the screen width, into a frame the caller supplies,
 * then shows or hides the frame and a loading view according to the load result. Nothing is kept
 * between calls. Each call clears the frame and builds a fresh AdView.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdLoader {

    public final void loadBanner(Activity context, final FrameLayout AdMobFrame, final String adMobId, final View loading) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(AdMobFrame, "AdMobFrame");
        Intrinsics.checkNotNullParameter(adMobId, "adMobId");
        Intrinsics.checkNotNullParameter(loading, "loading");
        final AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = new AdView(context);
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The width is converted to density-independent pixels; for example, 1080 px at density
        // 2.625 gives 411 dp, the unit the adaptive size lookup takes.
        float f = (float)displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int)(f / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        adView.setAdSize(adSize);
        // Clears any banner left by an earlier call, so the frame never holds two at once.
        AdMobFrame.removeAllViews();
        adView.setAdUnitId(adMobId);
        adView.loadAd(adRequest);
        AdMobFrame.addView(adView);
        adView.setAdListener(new AdListener() {

            @Override
            public final void onAdClicked() {
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure both the frame and the loading view are removed, so no empty slot
                // stays on screen.
                loading.setVisibility(View.GONE);
                AdMobFrame.setVisibility(View.GONE);
            }

            @Override
            public final void onAdClosed() {
            }

            @Override
            public final void onAdLoaded() {
                // The frame appears only once an ad has arrived; the loading view is hidden in
                // both outcomes.
                AdMobFrame.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }

            @Override
            public final void onAdOpened() {
            }


        });

    }
}
