/*
 * Runnable that tries to show a full-screen ad for one of three screens and, when the matching
 * static ad slot is still empty, schedules a follow-up task to try again later. Mode 0 (junk
 * files) and the default (QR code) use the interstitial slot, while mode 1 (nearby) uses the
 * app-open slot. The index is passed unchanged to whichever ad manager or follow-up task runs.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;

import base.ActionTarget;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNearby;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedAction implements Runnable {

  // Selects which screen this task acts on.
  public final int mode;
  public final ActionTarget host;
  public final int index;

  public DelayedAction(ActionTarget activity, int index, int mode) {
    this.mode = mode;
    this.host = activity;
    this.index = index;
  }

  @Override
  public final void run() {
        switch (this.mode) {
            case 0:
                ActivityJunkFiles activityJunkFiles = (ActivityJunkFiles)this.host;
                int n = this.index;
                ActivityJunkFiles.CleanerHelper cleanerHelper = ActivityJunkFiles.helper;
                Intrinsics.checkNotNullParameter(activityJunkFiles, "this$0");
                // The loaded ad is read from a static field on InterstitialAdManager, but showing
                // goes through the activity's own manager instance, which throws
                // UninitializedPropertyAccessException if that field was never set.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activityJunkFiles.interstitialAd;
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(n);
                    break;
                } else new Handler().postDelayed(new DelayedAdShow(activityJunkFiles, n, 0), 1500L);
                break;
            case 1:
                ActivityNearby activityNearby = (ActivityNearby)this.host;
                int n2 = this.index;
                Intrinsics.checkNotNullParameter(activityNearby, "this$0");
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = activityNearby.appopenClass;
                    if (appOpenAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager.showAd(n2);
                    break;
                } else new Handler(Looper.getMainLooper()).postDelayed(new DelayedNavigationRunnable(activityNearby, n2, 0), 2500L);
                break;
            default:
                ActivityQRCode activityQRCode = (ActivityQRCode)this.host;
                int n3 = this.index;
                int s = ActivityQRCode.START_INDEX;
                Intrinsics.checkNotNullParameter(activityQRCode, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager2 = activityQRCode.interstitialAdClass;
                    if (interstitialAdManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager2.showAd(n3);
                    break;
                } else new Handler().postDelayed(new AdShowTask(activityQRCode, n3, 1), 1500L);
                break;
        }
    }
}
