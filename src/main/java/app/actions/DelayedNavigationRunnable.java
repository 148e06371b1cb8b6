/*
 * Runs an ad step for the nearby, signal and speed screens, chosen by type. Nearby shows the
 * app-open ad when the static reference is set and otherwise proceeds through onAdFinished. Signal
 * hides its loading layout and shows the interstitial without a readiness check. Speed checks the
 * interstitial and, without one, posts DelayedAdOrFinishRunnable type 2 after 1500 ms.
 */
package app.actions;

import android.os.Handler;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import base.ActionTarget;
import databinding.ActivitySignalBinding;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNearby;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the loaded ad for the target screen, or performs the action / checks
 * again when no ad is loaded yet.
 */
public final class DelayedNavigationRunnable implements Runnable {
    /**
     * 0 means nearby, 1 means signal, and anything else means speed. The target must be that
     * screen, or the cast throws ClassCastException.
     */
    public final int type;

    public final ActionTarget target;
    /**
     * Action code passed through to showAd, onAdFinished or the next runnable.
     */
    public final int value;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ActivityNearby activityNearby = (ActivityNearby) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activityNearby, "this$0");
                // Nearby keys on the app-open ad here, whereas DelayedAdOrFinishRunnable's nearby
                // case keys on the interstitial.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = activityNearby.appopenClass;
                    if (appOpenAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager.showAd(i);
                } else {
                    activityNearby.onAdFinished(i);
                }
                return;
            }
            case 1: {
                ActivitySignal activitySignal = (ActivitySignal) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activitySignal, "this$0");
                ActivitySignalBinding activitySignalBinding = activitySignal.binding;
                if (activitySignalBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE, so the loading layout is removed from layout before the
                // interstitial manager is called.
                activitySignalBinding.loadingLayout.setVisibility(8);
                InterstitialAdManager interstitialAdManager = activitySignal.interstitialAdClass;
                if (interstitialAdManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                    throw null;
                }
                // Called even when InterstitialAdManager.interstitialAd is null; any handling of
                // that case lies inside showAd.
                interstitialAdManager.showAd(i);
                return;
            }
            default: {
                ActivitySpeed activitySpeed = (ActivitySpeed) target;
                int i2 = value;
                Intrinsics.checkNotNullParameter(activitySpeed, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activitySpeed.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i2);
                } else {
                    // The chain continues with DelayedAdOrFinishRunnable type 2, which checks
                    // again at 1.5 s and, failing that, posts DelayedRetryRunnable to run at 3 s.
                    new Handler().postDelayed(new DelayedAdOrFinishRunnable(activitySpeed, i2, 2), 1500L);
                }
                return;
            }
        }
    }

    /**
     * Arguments come in the order target, value, type.
     */
    public DelayedNavigationRunnable(ActionTarget target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }
}
