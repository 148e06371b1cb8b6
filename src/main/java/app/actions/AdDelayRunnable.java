/*
 * Handles one step of the screens' ad flows: run casts target to the screen chosen by action and
 * either shows an ad, with param as the code, or hands off. When no app-open ad is loaded, the
 * junk-module branch calls the screen's onAdFinished directly. In the same case, the new-dashboard
 * and signal-result branches post another runnable to retry later. The scan and splash branches
 * hide their loading view and show the ad with no readiness check. Each branch returns after a
 * single step, so one run shows at most one ad.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignalResult;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySplash;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import base.ActionTarget;
import databinding.ActivityScanBinding;
import databinding.SplashBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AdDelayRunnable implements Runnable {
    // Selects which screen's ad flow this runnable serves
    public final int action;
    /**
     * Must be the activity type that matches action (0 junk module, 1 new dashboard, 2 scan, 3
     * signal result, anything else splash), or the cast in run throws ClassCastException.
     */
    public final ActionTarget target;
    /**
     * Code passed unchanged to showAd, onAdFinished or the next runnable; nothing here reads its
     * value.
     */
    public final int param;

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ActivityJunkModule activityJunkModule = (ActivityJunkModule) target;
                int i = param;
                Intrinsics.checkNotNullParameter(activityJunkModule, "this$0");
                // With no app-open ad loaded, the screen is told at once that the ad step is over,
                // and nothing is retried.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = activityJunkModule.appOpenAd;
                    if (appOpenAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager.showAd(i);
                    return;
                }
                activityJunkModule.onAdFinished(i);
                return;
            }
            case 1: {
                ActivityNewDashboard activityNewDashboard = (ActivityNewDashboard) target;
                int i = param;
                int i2 = ActivityNewDashboard.initialCode;
                Intrinsics.checkNotNullParameter(activityNewDashboard, "this$0");
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager2 = activityNewDashboard.appopenClass;
                    if (appOpenAdManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager2.showAd(i);
                    return;
                }
                // Retries after 2500 ms on the main looper via DelayedTask with selector 1 instead
                // of ending the step.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(activityNewDashboard, i, 1), 2500);
                return;
            }
            case 2: {
                ActivityScan activityScan = (ActivityScan) target;
                int i = param;
                int i2 = ActivityScan.NO_RESULT;
                Intrinsics.checkNotNullParameter(activityScan, "this$0");
                ActivityScanBinding activityScanBinding = activityScan.binding;
                if (activityScanBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The loading view is hidden first, and showAd is then called with no check that
                // an app-open ad is loaded.
                activityScanBinding.adLoading.setVisibility(View.GONE);

                AppOpenAdManager appOpenAdManager3 = activityScan.appopenClass;
                if (appOpenAdManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                    throw null;
                }

                appOpenAdManager3.showAd(i);
                return;
            }
            case 3: {
                ActivitySignalResult activitySignalResult = (ActivitySignalResult) target;
                int i = param;
                int i2 = ActivitySignalResult.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activitySignalResult, "this$0");
                // Readiness comes from the static loaded-ad field shared across screens; the
                // screen's own manager does the showing.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activitySignalResult.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                    return;
                }
                // Posts DelayedAdRunnable with selector 4. That class has cases 0 to 3 only, so 4
                // falls to its default branch, which serves the same signal-result screen and may
                // retry again after another 1500 ms.
                new Handler().postDelayed(new DelayedAdRunnable(activitySignalResult, i, 4), 1500);
                return;
            }
            default: {
                ActivitySplash activitySplash = (ActivitySplash) target;
                int i = param;
                int i2 = ActivitySplash.defaultCode;
                Intrinsics.checkNotNullParameter(activitySplash, "this$0");
                SplashBinding splashBinding = activitySplash.binding;
                if (splashBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Splash hides its loading view and shows the interstitial unconditionally, the
                // same pattern as the scan branch but for the interstitial.
                splashBinding.adLoading.setVisibility(View.GONE);
                InterstitialAdManager interstitialAdManager2 = activitySplash.interstitialAdClass;
                if (interstitialAdManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                    throw null;
                }

                interstitialAdManager2.showAd(i);
                return;
            }
        }
    }

    public AdDelayRunnable(ActionTarget target, int param, int action) {
        this.action = action;
        this.target = target;
        this.param = param;
    }
}
