/*
 * Runs an ad step for the nearby, signal or speed screen, chosen by type. Each case shows the
 * interstitial through the screen's own manager when the shared static interstitial is set.
 * Without one, the nearby screen goes straight to onAdFinished. The signal and speed screens
 * instead post a retry runnable that runs after 1500 ms.
 */
package app.actions;

import android.os.Handler;

import ads.InterstitialAdManager;
import app.retry.DelayedRetryRunnable;
import app.retry.InterstitialRetryRunnable;
import base.ActionTarget;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNearby;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the loaded interstitial for the target screen, or performs the action /
 * checks again when no ad is loaded yet.
 */
public final class DelayedAdOrFinishRunnable implements Runnable {
    /**
     * 0 means nearby, 1 means signal, and any other value means speed. The target must be that
     * screen, or the cast throws ClassCastException.
     */
    public final int type;

    public final ActionTarget target;
    /**
     * Action code passed unchanged to showAd, onAdFinished or the retry runnable.
     */
    public final int value;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ActivityNearby activityNearby = (ActivityNearby) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activityNearby, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activityNearby.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        // Throws UninitializedPropertyAccessException if the activity has not set
                        // its manager yet.
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                } else {
                    // The nearby case has no retry here, so a missing ad means the action runs at
                    // once.
                    activityNearby.onAdFinished(i);
                }
                return;
            }
            case 1: {
                ActivitySignal activitySignal = (ActivitySignal) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activitySignal, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activitySignal.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                } else {
                    // new Handler() binds to the looper of the thread calling run, so run must be
                    // called on a looper thread such as the UI thread.
                    new Handler().postDelayed(new InterstitialRetryRunnable(activitySignal, i, 1), 1500L);
                }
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
                    // For the speed screen, a chain started in DelayedNavigationRunnable checks at
                    // 0 s and 1.5 s, then hands over to DelayedRetryRunnable at 3 s.
                    new Handler().postDelayed(new DelayedRetryRunnable(activitySpeed, i2, 2), 1500L);
                }
                return;
            }
        }
    }

    public DelayedAdOrFinishRunnable(ActionTarget target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }
}
