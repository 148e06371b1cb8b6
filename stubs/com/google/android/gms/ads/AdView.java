// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView, a banner), which is not served here.
// A load reports a failure (no network) unless a test called MobileAds.fillNextLoad().
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is dropped here; the SDK keeps it and needs it set before loadAd.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.requestedUnitIds.add(adUnitId);
        MobileAds.answerLoad(() -> {
            if (listener != null) listener.onAdLoaded();
        }, error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }
}
