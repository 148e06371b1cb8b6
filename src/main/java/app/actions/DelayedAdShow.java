/*
 * Runnable that performs the delayed second step of an ad-then-continue flow for five screens,
 * chosen by variant. Some branches check a static ad slot and either show the ad or call the
 * screen's onAdFinished directly; others hide the screen's loading overlay first and hand the
 * index straight to the ad manager. The session fragment branch is the only one here that
 * schedules another task when no ad is loaded.
 */
package app.actions;

import android.os.Handler;
import android.view.View;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;

import databinding.ActivityNearbyBinding;
import databinding.ActivitySpeedBinding;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNearby;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedAdShow implements Runnable {

  public final Object host;
  public final int screenIndex;
  // Selects which screen this task acts on.
  public final int variant;

  public DelayedAdShow(Object activity, int extraInfo, int variant) {
    this.host = activity;
    this.screenIndex = extraInfo;
    this.variant = variant;
  }

  @Override
  public final void run() {
        switch (this.variant) {
            case 0:
                ActivityJunkFiles activityJunkFiles = (ActivityJunkFiles)this.host;
                int n = this.screenIndex;
                ActivityJunkFiles.CleanerHelper cleanerHelper = ActivityJunkFiles.helper;
                Intrinsics.checkNotNullParameter(activityJunkFiles, "this$0");
                // Variant 0 is the retry posted by DelayedAction mode 0; if the interstitial is
                // still missing, the junk files screen continues through onAdFinished with the
                // same index, so no further retry happens.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager3 = activityJunkFiles.interstitialAd;
                    if (interstitialAdManager3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager3.showAd(n);
                    break;
                } else activityJunkFiles.onAdFinished(n);
                break;
            case 1:
                ActivityNearby activityNearby = (ActivityNearby)this.host;
                int n2 = this.screenIndex;
                Intrinsics.checkNotNullParameter(activityNearby, "this$0");
                // An unset binding or manager throws UninitializedPropertyAccessException rather
                // than skipping the ad.
                ActivityNearbyBinding activityNearbyBinding = activityNearby.binding;
                if (activityNearbyBinding != null) {
                    // Hiding the overlay first means it is gone whatever the manager then does
                    // with the index.
                    activityNearbyBinding.adLoading.setVisibility(View.GONE);
                    InterstitialAdManager interstitialAdManager = activityNearby.interstitialAdClass;
                    if (interstitialAdManager != null) {
                        interstitialAdManager.showAd(n2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            case 2:
                ActivityQRCode activityQRCode = (ActivityQRCode)this.host;
                int n3 = this.screenIndex;
                int s = ActivityQRCode.START_INDEX;
                Intrinsics.checkNotNullParameter(activityQRCode, "this$0");
                // Variant 2 is posted 2500 ms later by DelayedBannerShow variant 0; the QR code
                // screen shows the app-open ad if one is now loaded, else continues via
                // onAdFinished.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = activityQRCode.appOpenClass;
                    if (appOpenAdManager != null) {
                        appOpenAdManager.showAd(n3);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                } else {
                    activityQRCode.onAdFinished(n3);
                }
                break;
            case 3:
                // Variant 3 mirrors variant 1 for the speed test screen but uses the app-open
                // manager instead of the interstitial one.
                ActivitySpeed activitySpeed = (ActivitySpeed)this.host;
                int n4 = this.screenIndex;
                int r = ActivitySpeed.defaultMode;
                Intrinsics.checkNotNullParameter(activitySpeed, "this$0");
                ActivitySpeedBinding speedBinding = activitySpeed.binding;
                if (speedBinding != null) {
                    speedBinding.adLoading.setVisibility(View.GONE);
                    AppOpenAdManager appOpenAdManager2 = activitySpeed.appopenClass;
                    if (appOpenAdManager2 != null) {
                        appOpenAdManager2.showAd(n4);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            default:
                // Any variant above 3 is treated as the session fragment.
                SessionFragment sessionFragment = (SessionFragment)this.host;
                int n5 = this.screenIndex;
                int v = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sessionFragment, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager2 = sessionFragment.interstitialAdClass;
                    if (interstitialAdManager2 != null) {
                        interstitialAdManager2.showAd(n5);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                } else {
                    // Still no interstitial: schedule delayed.DelayedRunnable variant 4 on the
                    // fragment 1500 ms later with the same index; new Handler() uses the calling
                    // thread's looper.
                    new Handler().postDelayed(new delayed.DelayedRunnable(sessionFragment, n5, 4), 1500L);
                }
                break;
        }
    }
}
