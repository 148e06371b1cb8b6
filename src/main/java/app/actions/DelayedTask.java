/*
 * Runnable that runs one step of an ad-then-continue flow for five hosts chosen by order: the junk
 * files, dashboard, scan and signal result screens and the session fragment. Branches either hide
 * a loading overlay and call the host's ad manager directly, or check the matching static ad slot
 * and, when it is empty, continue at once through onAdFinished or, for the scan screen, schedule
 * one more check. The request code travels unchanged into showAd, onAdFinished or the follow-up
 * task.
 */
package app.actions;

import android.os.Handler;
import android.view.View;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;

import databinding.JunkFilesBinding;
import databinding.SessionBinding;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignalResult;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedTask implements Runnable {

  public final Object owner;
  public final int requestCode;
  // Selects which screen this task acts on.
  public final int order;

  public DelayedTask(Object owner, int requestCode, int order) {
    this.owner = owner;
    this.order = order;
    this.requestCode = requestCode;
  }

  @Override
  public final void run() {
        // The owner's runtime type must match the branch order selects, otherwise the cast throws
        // ClassCastException before the null check runs.
        switch (this.order) {
            case 0:
                ActivityJunkFiles activityJunkFiles = (ActivityJunkFiles)this.owner;
                int n = this.requestCode;
                ActivityJunkFiles.CleanerHelper cleanerHelper = ActivityJunkFiles.helper;
                Intrinsics.checkNotNullParameter(activityJunkFiles, "this$0");
                JunkFilesBinding activityJunkFilesBinding = activityJunkFiles.binding;
                if (activityJunkFilesBinding != null) {
                    // Order 0 does not consult the static interstitial slot; it hides the overlay
                    // and relies on the activity's manager, throwing if either the binding or the
                    // manager was never set.
                    activityJunkFilesBinding.adLoading.setVisibility(View.GONE);
                    InterstitialAdManager interstitialAdManager = activityJunkFiles.interstitialAd;
                    if (interstitialAdManager != null) {
                        interstitialAdManager.showAd(n);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            case 1:
                ActivityNewDashboard activityNewDashboard = (ActivityNewDashboard)this.owner;
                int n2 = this.requestCode;
                int s = ActivityNewDashboard.initialCode;
                Intrinsics.checkNotNullParameter(activityNewDashboard, "this$0");
                // The dashboard uses the app-open slot with no retry: an empty slot means the
                // screen continues at once through onAdFinished with the same code.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = activityNewDashboard.appopenClass;
                    if (appOpenAdManager != null) {
                        appOpenAdManager.showAd(n2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                } else {
                    activityNewDashboard.onAdFinished(n2);
                }
                break;
            case 2:
                ActivityScan activityScan = (ActivityScan)this.owner;
                int n3 = this.requestCode;
                int s2 = ActivityScan.NO_RESULT;
                Intrinsics.checkNotNullParameter(activityScan, "this$0");
                // The scan screen is the only branch here that waits for an interstitial.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager3 = activityScan.interstitialAdClass;
                    if (interstitialAdManager3 != null) {
                        interstitialAdManager3.showAd(n3);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                } else {
                    // DelayedBannerShow variant 1 re-checks after 1500 ms and then either shows
                    // the ad or calls onAdFinished; new Handler() binds to the current thread's
                    // looper, so this must run on a looper thread.
                    new Handler().postDelayed(new DelayedBannerShow(activityScan, n3, 1), 1500L);
                }
                break;
            case 3:
                ActivitySignalResult activitySignalResult = (ActivitySignalResult)this.owner;
                int n4 = this.requestCode;
                int q = ActivitySignalResult.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activitySignalResult, "this$0");
                // Same pattern as order 1, for the signal result screen.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager2 = activitySignalResult.appopenClass;
                    if (appOpenAdManager2 != null) {
                        appOpenAdManager2.showAd(n4);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                } else {
                    activitySignalResult.onAdFinished(n4);
                }
                break;
            default:
                // Orders above 3 all reach this branch and must carry a SessionFragment.
                SessionFragment sessionFragment = (SessionFragment)this.owner;
                int n5 = this.requestCode;
                int v = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sessionFragment, "this$0");
                SessionBinding sessionBinding = sessionFragment.binding;
                if (sessionBinding != null) {
                    // Like order 0, the overlay is hidden and the interstitial manager is called
                    // without checking the static slot.
                    sessionBinding.adLoading.setVisibility(View.GONE);
                    InterstitialAdManager interstitialAdManager2 = sessionFragment.interstitialAdClass;
                    if (interstitialAdManager2 != null) {
                        interstitialAdManager2.showAd(n5);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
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
