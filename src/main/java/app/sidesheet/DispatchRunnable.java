/*
 * Runs one of six actions chosen by the type code given at construction, applying the stored int
 * argument to the stored target cast to the class that case expects. Type 0 sets a side sheet's
 * state. Types 1, 2, 4 and the default show an ad through the activity's manager when the static
 * loaded-ad field is set, and otherwise post a follow-up runnable with the same target and
 * argument after a delay. Types 3 and 5 hide the activity's loading view and then show the ad
 * directly. A target whose class does not match its type fails with ClassCastException.
 */
package app.sidesheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignalResult;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySplash;

import app.actions.DelayedActionRunnable;
import app.actions.DelayedAdRunnable;
import app.actions.InterstitialActionTask;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;

import databinding.ActivityDashboardBinding;
import databinding.SignalResultBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {

    /**
     * Cast separately in each case, so its class must match type.
     */
    public final Object target;
    public final int argument;
    /**
     * Values 0–5 select a case; any other value falls to the default, which expects an
     * ActivitySplash.
     */
    public final int type;

    public DispatchRunnable(Object target, int argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                SideSheetBehavior<?> target = (SideSheetBehavior<?>) this.target;
                int argument = this.argument;
                // Settles the sheet to the state passed as argument.
                target.setState(argument);
                break;
            }
            case 1: {
                ActivityAvailableWifi target = (ActivityAvailableWifi) this.target;
                int argument = this.argument;
                int code = ActivityAvailableWifi.defaultCode;
                // Throws if the target is null, and the checks below throw when a manager field
                // was never set.
                Intrinsics.checkNotNullParameter(target, "this$0");

                // With an ad already loaded it is shown at once; otherwise the same step is
                // retried after 1.5 s through DelayedAdRunnable.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager adManager = target.interstitialAdClass;
                    if (adManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    adManager.showAd(argument);
                } else {
                    // The no-argument Handler binds to the current thread's Looper, so this case
                    // must run on a thread that has one.
                    new Handler().postDelayed(new DelayedAdRunnable(target, argument, 0), 1500L);
                }
                break;
            }
            case 2: {
                ActivityJunkModule target = (ActivityJunkModule) this.target;
                int argument = this.argument;
                Intrinsics.checkNotNullParameter(target, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager adManager = target.interstitialAd;
                    if (adManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    adManager.showAd(argument);
                } else {
                    // Follows the same show-or-retry pattern as type 1, with a 1.5 s delay through
                    // DelayedActionRunnable using code 2.
                    new Handler().postDelayed(new DelayedActionRunnable(target, argument, 2), 1500L);
                }
                break;
            }
            case 3: {
                ActivityNewDashboard target = (ActivityNewDashboard) this.target;
                int argument = this.argument;
                int code = ActivityNewDashboard.initialCode;
                Intrinsics.checkNotNullParameter(target, "this$0");

                ActivityDashboardBinding binding = target.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The loading view is hidden before the ad is shown, and no loaded-ad check is
                // made in this case.
                binding.adLoading.setVisibility(View.GONE);
                InterstitialAdManager adManager = target.interstitialAdClass;
                if (adManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                    throw null;
                }
                adManager.showAd(argument);
                break;
            }
            case 4: {
                ActivityScan target = (ActivityScan) this.target;
                int argument = this.argument;
                int code = ActivityScan.NO_RESULT;
                Intrinsics.checkNotNullParameter(target, "this$0");

                // Checks the static app-open ad rather than the interstitial one.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager adManager = target.appopenClass;
                    if (adManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    adManager.showAd(argument);
                } else {
                    // Bound to the main Looper, so this post works from any thread; the retry here
                    // waits 2.5 s rather than 1.5 s.
                    Handler handler = new Handler(Looper.getMainLooper());
                    InterstitialActionTask task = new InterstitialActionTask(target, argument, 3);
                    handler.postDelayed(task, 2500L);
                }
                break;
            }
            case 5: {
                ActivitySignalResult target = (ActivitySignalResult) this.target;
                int argument = this.argument;
                int code = ActivitySignalResult.defaultCode;
                Intrinsics.checkNotNullParameter(target, "this$0");

                SignalResultBinding binding = target.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Same hide-then-show order as type 3, but using the app-open manager.
                binding.adLoading.setVisibility(View.GONE);
                AppOpenAdManager adManager = target.appopenClass;
                if (adManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                    throw null;
                }
                adManager.showAd(argument);
                break;
            }
            // Also reached by any type code outside 0–5.
            default: {
                ActivitySplash target = (ActivitySplash) this.target;
                int argument = this.argument;
                int code = ActivitySplash.defaultCode;
                Intrinsics.checkNotNullParameter(target, "this$0");

                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager adManager = target.interstitialAdClass;
                    if (adManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    adManager.showAd(argument);
                } else {
                    Handler handler = new Handler();
                    InterstitialActionTask task = new InterstitialActionTask(target, argument, 5);
                    handler.postDelayed(task, 1500L);
                }
                break;
            }
        }
    }
}
