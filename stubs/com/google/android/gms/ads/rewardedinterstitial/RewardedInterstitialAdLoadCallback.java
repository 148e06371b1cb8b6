// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback),
// which is not served here. Only the type is used (ads2.AdLoadTask holds one); no rewarded ad is ever loaded.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * The SDK types it on RewardedInterstitialAd.
 */
public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<Object> {
}
