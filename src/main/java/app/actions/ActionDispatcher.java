/*
 * Runs one of five ad-related follow-up actions on an activity, chosen by kind when run executes.
 * Kinds 0 and 3 show an interstitial, and kind 1 an app-open ad, when the matching static ad
 * object is loaded. Otherwise kinds 0 and 1 post another runnable to try later, and kind 3
 * finishes at once. Kind 2 and the default case hide a view and then show the ad without that
 * check. The argument is passed unchanged into every showAd, completion or retry call.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import base.ActionTarget;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignalResult;
import databinding.ActivityDashboardBinding;
import databinding.SignalResultBinding;
import app.sidesheet.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatcher implements Runnable {
    /**
     * Activity the action runs on; run casts it to the concrete activity type that kind implies,
     * so a mismatched pair throws ClassCastException.
     */
    public final ActionTarget target;
    /**
     * Passed unchanged to showAd, onAdFinished or the delayed retry runnable.
     */
    public final int argument;
    /**
     * Selects the branch in run: 0 to 3 each name one activity type, and any other value goes to
     * the default branch.
     */
    public final int kind;

    /**
     * Parameter order is target, argument, kind; all fields are final, so each instance always
     * performs the same action.
     */
    public ActionDispatcher(ActionTarget target, int argument, int kind1) {

        this.kind = kind1;
        this.target = target;
        this.argument = argument;
    }


    @Override
    public final void run() {
        int kind = this.kind;
        ActionTarget target = this.target;
        int argument = this.argument;
        switch (kind) {
            case 0: {
                ActivityAvailableWifi availableWifi = (ActivityAvailableWifi) target;
                int flag = ActivityAvailableWifi.NO_FLAG;
                // Throws NullPointerException if target was null, before any ad state is read.
                Intrinsics.checkNotNullParameter(availableWifi, "this$0");
                // Reads the shared static ad slot rather than the activity's manager, so the
                // choice depends only on whether an interstitial is currently loaded.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = availableWifi.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        // The manager is a late-initialised property; if the activity has not set
                        // it yet, this throws instead of showing the ad.
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(argument);
                } else {
                    // No ad is loaded yet, so a DispatchRunnable with the same argument runs after
                    // 1.5 s. The no-argument Handler binds to the calling thread's Looper, so this
                    // must run on a thread that has one.
                    new Handler().postDelayed(new DispatchRunnable(availableWifi, argument, 1), 1500L);
                }
                return;
            }
            case 1: {
                ActivityJunkModule junkModule = (ActivityJunkModule) target;
                Intrinsics.checkNotNullParameter(junkModule, "this$0");
                // Same pattern as kind 0, but keyed on the static app-open ad and the activity's
                // app-open manager.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = junkModule.appOpenAd;
                    if (appOpenAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager.showAd(argument);
                } else {
                    // Retries after 2.5 s on the main looper, whichever thread ran this action.
                    new Handler(Looper.getMainLooper()).postDelayed(new AdDelayRunnable(junkModule, argument, 0), 2500L);
                }
                return;
            }
            case 2: {
                ActivityNewDashboard dashboard = (ActivityNewDashboard) target;
                int code = ActivityNewDashboard.initialCode;
                Intrinsics.checkNotNullParameter(dashboard, "this$0");
                // The view binding must already be set, or this throws before the overlay is
                // touched.
                ActivityDashboardBinding binding = dashboard.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The loading overlay is hidden before the app-open ad is shown. The
                // static ad is not checked first, unlike kinds 0 and 1.
                binding.adLoading.setVisibility(View.GONE);
                AppOpenAdManager appOpenAdManager = dashboard.appopenClass;
                if (appOpenAdManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                    throw null;
                }
                appOpenAdManager.showAd(argument);
                return;
            }
            case 3: {
                ActivityPasswordGenerator passwordGenerator = (ActivityPasswordGenerator) target;
                int index = ActivityPasswordGenerator.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(passwordGenerator, "this$0");
                // Unlike kind 0 there is no delayed retry: without a loaded interstitial the
                // activity goes straight on through onAdFinished with the same argument.
                if (InterstitialAdManager.interstitialAd != null) {
                        InterstitialAdManager interstitialAdManager = passwordGenerator.interstitialAdClass;
                        if (interstitialAdManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                            throw null;
                        }
                        interstitialAdManager.showAd(argument);
                } else {
                    passwordGenerator.onAdFinished(argument);
                }
                return;
            }
            default: {
                // Reached for every kind other than 0 to 3.
                ActivitySignalResult signalResult = (ActivitySignalResult) target;
                int code = ActivitySignalResult.initialCode;
                Intrinsics.checkNotNullParameter(signalResult, "this$0");
                SignalResultBinding binding = signalResult.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The whole result layout is hidden before the interstitial is requested, and
                // showAd is called without checking the static ad slot.
                binding.getRoot().setVisibility(View.GONE);
                InterstitialAdManager interstitialAdManager = signalResult.interstitialAdClass;
                if (interstitialAdManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                    throw null;
                }
                    interstitialAdManager.showAd(argument);
                return;
            }
        }
    }
}
