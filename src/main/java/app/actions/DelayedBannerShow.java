/*
 * Runnable that finishes an ad step for the QR code screen, the scan screen or the session
 * fragment, picked by targetIndex. The QR code branch shows a loaded app-open ad or schedules one
 * more check, the scan branch shows a loaded interstitial or continues through onAdFinished, and
 * the session branch hides its loading overlay and hands the index to the app-open manager.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;

import databinding.SessionBinding;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityScan;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedBannerShow implements Runnable {

  public final Object host;
  public final int adIndex;
  // Selects which screen this task acts on.
  public final int targetIndex;

  public DelayedBannerShow(Object target, int index, int variant) {
    this.host = target;
    this.adIndex = index;
    this.targetIndex = variant;
  }

  @Override
  public final void run() {
        switch (this.targetIndex) {
            case 0:
                ActivityQRCode activityQRCode = (ActivityQRCode)this.host;
                int n = this.adIndex;
                int s = ActivityQRCode.START_INDEX;
                Intrinsics.checkNotNullParameter(activityQRCode, "this$0");
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = activityQRCode.appOpenClass;
                    if (appOpenAdManager != null) {
                        appOpenAdManager.showAd(n);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                } else {
                    // No app-open ad yet: DelayedAdShow variant 2 runs 2500 ms later on the main
                    // thread and makes the final choice between showing the ad and calling
                    // onAdFinished.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdShow(activityQRCode, n, 2), 2500L);
                }
                break;
            case 1:
                ActivityScan activityScan = (ActivityScan)this.host;
                int n2 = this.adIndex;
                int s2 = ActivityScan.NO_RESULT;
                Intrinsics.checkNotNullParameter(activityScan, "this$0");
                // Variant 1 is the retry posted 1500 ms after DelayedTask order 2 found no
                // interstitial; this is the last check, so a still-empty slot sends the scan
                // screen straight to onAdFinished.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activityScan.interstitialAdClass;
                    if (interstitialAdManager != null) {
                        interstitialAdManager.showAd(n2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                } else {
                    activityScan.onAdFinished(n2);
                }
                break;
            default:
                // Any targetIndex other than 0 or 1 casts the host to SessionFragment.
                SessionFragment sessionFragment = (SessionFragment)this.host;
                int n3 = this.adIndex;
                int v = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sessionFragment, "this$0");
                SessionBinding sessionBinding = sessionFragment.binding;
                if (sessionBinding != null) {
                    // The overlay is hidden before showAd; if the binding or the app-open manager
                    // is unset the call throws UninitializedPropertyAccessException instead of
                    // continuing.
                    sessionBinding.adLoading.setVisibility(View.GONE);
                    AppOpenAdManager appOpenAdManager2 = sessionFragment.appopenClass;
                    if (appOpenAdManager2 != null) {
                        appOpenAdManager2.showAd(n3);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
        }
    }
}
