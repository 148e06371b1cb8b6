// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader, native ads), which is not served here.
// A load reports a failure (no network) unless a test called MobileAds.fillNextLoad(); then it
// delivers an empty NativeAd.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener listener;
    private final String adUnitId;

    AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener listener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.requestedUnitIds.add(adUnitId);
        MobileAds.answerLoad(() -> {
            if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd());
            if (listener != null) listener.onAdLoaded();
        }, error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener listener;
        private final String adUnitId;

        /**
         * The context is ignored here; the SDK's builder loads ads through it.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener nativeListener) {
            this.nativeListener = nativeListener;
            return this;
        }

        /**
         * The options are dropped here; the SDK applies them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeListener, listener);
        }
    }
}
