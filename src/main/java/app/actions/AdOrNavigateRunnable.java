/*
 * Runs one step of an ad-or-fallback sequence, picking the screen and its ad manager by the
 * integer type. Most cases read a static reference on InterstitialAdManager or AppOpenAdManager.
 * If it is set, they pass value to that screen's manager's showAd; otherwise they call
 * onAdFinished or post a runnable that checks again after a delay. Types 1 and 2 hide the screen's
 * loading view and call showAd without any check. The same value travels unchanged through every
 * step.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import databinding.ActivityJunkModuleBinding;
import databinding.ActivityPasswordGeneratorBinding;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeedResult;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the loaded ad for the target screen, or performs the action / checks
 * again when no ad is loaded yet.
 */
public final class AdOrNavigateRunnable implements Runnable {
    /**
     * Chooses the case in run: 0 dashboard, 1 junk module, 2 password generator, 3 scan result, 4
     * speed result, and any other value the type fragment. The target must be of the matching
     * class, or the cast throws ClassCastException.
     */
    public final int type;

    public final Object target;
    /**
     * Action code handed unchanged to showAd or onAdFinished, or carried into the next retry
     * runnable.
     */
    public final int value;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ActivityDashboard activityDashboard = (ActivityDashboard) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activityDashboard, "this$0");
                // When the static interstitial is set, the dashboard's own manager shows it.
                // Otherwise the dashboard proceeds at once through onAdFinished with the same
                // code.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activityDashboard.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        // Throws UninitializedPropertyAccessException when the screen has not yet
                        // assigned its manager, so the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                } else {
                    activityDashboard.onAdFinished(i);
                }
                return;
            }
            case 1: {
                ActivityJunkModule activityJunkModule = (ActivityJunkModule) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activityJunkModule, "this$0");
                ActivityJunkModuleBinding activityJunkBinding = activityJunkModule.binding;
                if (activityJunkBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the loading indicator and then calls showAd without looking at the static
                // interstitial reference.
                activityJunkBinding.adLoading.setVisibility(View.GONE);
                InterstitialAdManager interstitialAdManager = activityJunkModule.interstitialAd;
                if (interstitialAdManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                    throw null;
                }
                interstitialAdManager.showAd(i);
                return;
            }
            case 2: {
                ActivityPasswordGenerator activityPasswordGenerator = (ActivityPasswordGenerator) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activityPasswordGenerator, "this$0");
                ActivityPasswordGeneratorBinding activityPasswordGeneratorBinding = activityPasswordGenerator.binding;
                if (activityPasswordGeneratorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPasswordGeneratorBinding.adLoading.setVisibility(View.GONE);
                // Same pattern as case 1, but using the app-open manager.
                AppOpenAdManager appOpenAdManager = activityPasswordGenerator.appopenClass;
                if (appOpenAdManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                    throw null;
                }
                appOpenAdManager.showAd(i);
                return;
            }
            case 3: {
                ActivityResultScan activityResultScan = (ActivityResultScan) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activityResultScan, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activityResultScan.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                } else {
                    // With no interstitial yet, DelayedAdRunnable2 type 2 checks once more after
                    // 1500 ms and then falls back to onAdFinished. A chain started in
                    // DelayedAdShowRunnable type 2 therefore checks at 0, 1.5 and 3 s before
                    // moving on without an ad.
                    new Handler().postDelayed(new DelayedAdRunnable2(activityResultScan, i, 2), 1500L);
                }
                return;
            }
            case 4: {
                ActivitySpeedResult activitySpeedResult = (ActivitySpeedResult) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activitySpeedResult, "this$0");
                // This case waits for the app-open ad, not the interstitial.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = activitySpeedResult.appopenClass;
                    if (appOpenAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager.showAd(i);
                } else {
                    // This retry is posted to the main looper after 2500 ms, so it runs on the UI
                    // thread whichever thread called run.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable2(activitySpeedResult, i, 4), 2500L);
                }
                return;
            }
            default: {
                TypeFragment typeFragment = (TypeFragment) target;
                int i = value;
                Intrinsics.checkNotNullParameter(typeFragment, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = typeFragment.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                } else {
                    // DelayedAdRunnable2 type 4 tries the interstitial once more and then calls
                    // typeFragment.onAdFinished.
                    new Handler().postDelayed(new DelayedAdRunnable2(typeFragment, i, 4), 1500L);
                }
                return;
            }
        }
    }

    /**
     * Arguments come in the order target, value, type, so callers pass the action code second.
     */
    public AdOrNavigateRunnable(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }
}
