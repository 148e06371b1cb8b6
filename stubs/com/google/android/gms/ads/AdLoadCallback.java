// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoadCallback), which is not served here.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
