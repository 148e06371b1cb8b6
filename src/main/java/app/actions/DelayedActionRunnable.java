/*
 * Handles another stage of the screens' ad flows, chosen by action over six screens. When a
 * readiness check fails, the available-WiFi and junk-module branches call the screen's
 * onAdFinished at once. In the same case, the new-dashboard branch posts DelayedAdRunnable to
 * retry and the signal-result branch posts DelayedTask. The junk-files and scan branches hide
 * their loading view and show the ad with no check. Readiness is read from the managers' static
 * loaded-ad fields, and showing goes through the instance each screen holds.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignalResult;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import base.ActionTarget;
import databinding.ActivityScanBinding;
import databinding.JunkFilesBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedActionRunnable implements Runnable {
    // Selects which screen's ad flow this runnable serves
    public final int action;
    /**
     * Must be the screen type for action: 0 available WiFi, 1 junk files, 2 junk module, 3 new
     * dashboard, 4 scan, anything else signal result. Any other type makes run throw
     * ClassCastException.
     */
    public final ActionTarget target;
    /**
     * Passed unchanged as the code to showAd, onAdFinished or the next runnable.
     */
    public final int param;

    public DelayedActionRunnable(ActionTarget target, int param, int action) {
        this.action = action;
        this.target = target;
        this.param = param;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ActivityAvailableWifi activityAvailableWifi = (ActivityAvailableWifi) target;
                int i = param;
                int i2 = ActivityAvailableWifi.NO_FLAG;
                Intrinsics.checkNotNullParameter(activityAvailableWifi, "this$0");
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = activityAvailableWifi.appopenClass;
                    if (appOpenAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager.showAd(i);
                    return;
                }
                // With no app-open ad loaded, the screen's onAdFinished runs at once with the same
                // code, and nothing is retried.
                activityAvailableWifi.onAdFinished(i);
                return;
            }
            case 1: {
                ActivityJunkFiles activityJunkFiles = (ActivityJunkFiles) target;
                int i = param;
                Intrinsics.checkNotNullParameter(activityJunkFiles, "this$0");
                JunkFilesBinding junkFilesBinding = activityJunkFiles.binding;
                if (junkFilesBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The loading view is hidden first, then the app-open ad is shown without checking
                // that one is loaded.
                junkFilesBinding.adLoading.setVisibility(View.GONE);
                AppOpenAdManager appOpenAdManager2 = activityJunkFiles.appOpenAd;
                if (appOpenAdManager2 == null) {
                    // Thrown when the screen's manager has not been set; the throw null after it
                    // is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                    throw null;
                }
                appOpenAdManager2.showAd(i);
                return;
            }
            case 2: {
                ActivityJunkModule activityJunkModule = (ActivityJunkModule) target;
                int i = param;
                Intrinsics.checkNotNullParameter(activityJunkModule, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activityJunkModule.interstitialAd;
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                    return;
                }
                // Same fallback as branch 0, but gated on the interstitial rather than the
                // app-open ad.
                activityJunkModule.onAdFinished(i);
                return;
            }
            case 3: {
                ActivityNewDashboard activityNewDashboard = (ActivityNewDashboard) target;
                int i = param;
                int i2 = ActivityNewDashboard.initialCode;
                Intrinsics.checkNotNullParameter(activityNewDashboard, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager2 = activityNewDashboard.interstitialAdClass;
                    if (interstitialAdManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager2.showAd(i);
                    return;
                }
                // Posts DelayedAdRunnable with selector 2. Its matching branch checks the
                // interstitial again for this screen and, if it is still absent, retries once more
                // through InterstitialActionTask after another 1500 ms. The no-arg Handler uses
                // the calling thread's looper.
                new Handler().postDelayed(new DelayedAdRunnable(activityNewDashboard, i, 2), 1500);
                return;
            }
            case 4: {
                ActivityScan activityScan = (ActivityScan) target;
                int i = param;
                int i2 = ActivityScan.NO_RESULT;
                Intrinsics.checkNotNullParameter(activityScan, "this$0");
                ActivityScanBinding activityScanBinding = activityScan.binding;
                if (activityScanBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The scan branch hides its loading view and shows the interstitial with no
                // readiness check.
                activityScanBinding.adLoading.setVisibility(View.GONE);
                InterstitialAdManager interstitialAdManager3 = activityScan.interstitialAdClass;
                if (interstitialAdManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                    throw null;
                }
                interstitialAdManager3.showAd(i);
                return;
            }
            default: {
                ActivitySignalResult activitySignalResult = (ActivitySignalResult) target;
                int i = param;
                int i2 = ActivitySignalResult.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activitySignalResult, "this$0");
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager3 = activitySignalResult.appopenClass;
                    if (appOpenAdManager3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager3.showAd(i);
                    return;
                }
                // The signal-result retry waits 2500 ms on the main looper through DelayedTask
                // with selector 3.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(activitySignalResult, i, 3), 2500);
                return;
            }
        }
    }
}
