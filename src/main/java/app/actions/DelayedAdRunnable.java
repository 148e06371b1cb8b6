/*
 * Handles the retry stage of the screens' ad flows, chosen by action over five screens. Each
 * branch first checks the matching manager's static loaded-ad field. If an ad is ready, it is
 * shown through the screen's own manager with param as the code. If none is ready, the
 * available-WiFi branch ends the step by calling onAdFinished. The other branches post a further
 * try: DelayedAdActionTask after 2500 ms on the main looper for junk files, and
 * InterstitialActionTask or DelayedTask after 1500 ms for the rest.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignalResult;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import base.ActionTarget;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedAdRunnable implements Runnable {
    // Selects which screen's ad flow this runnable serves
    public final int action;
    /**
     * Must be the screen type for action: 0 available WiFi, 1 junk files, 2 new dashboard, 3 scan,
     * anything else signal result. A mismatch makes run throw ClassCastException. Other runnables
     * post this class with selector 4 to reach the default branch.
     */
    public final ActionTarget target;
    /**
     * Code forwarded untouched to showAd, onAdFinished or the next runnable.
     */
    public final int param;

    public DelayedAdRunnable(ActionTarget target, int param, int action) {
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
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activityAvailableWifi.interstitialAdClass;
                    // Thrown when the screen's interstitial manager was never set; the throw null
                    // after it is never reached.
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                    return;
                }
                // With no interstitial loaded, the screen proceeds through onAdFinished at once,
                // with no further retry.
                activityAvailableWifi.onAdFinished(i);
                return;
            }
            case 1: {
                ActivityJunkFiles activityJunkFiles = (ActivityJunkFiles) target;
                int i = param;
                Intrinsics.checkNotNullParameter(activityJunkFiles, "this$0");
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = activityJunkFiles.appOpenAd;
                    if (appOpenAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager.showAd(i);
                    return;
                }
                // The junk-files retry runs on the main looper after 2500 ms, whatever thread this
                // runnable ran on.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdActionTask(activityJunkFiles, i, 0), 2500);
                return;
            }
            case 2: {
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
                // The no-arg Handler posts to the calling thread's looper; the chain continues in
                // InterstitialActionTask with selector 1.
                new Handler().postDelayed(new InterstitialActionTask(activityNewDashboard, i, 1), 1500);
                return;
            }
            case 3: {
                ActivityScan activityScan = (ActivityScan) target;
                int i = param;
                int i2 = ActivityScan.NO_RESULT;
                Intrinsics.checkNotNullParameter(activityScan, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager3 = activityScan.interstitialAdClass;
                    if (interstitialAdManager3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager3.showAd(i);
                    return;
                }
                // The scan retry goes through DelayedTask with selector 2 after 1500 ms.
                new Handler().postDelayed(new DelayedTask(activityScan, i, 2), 1500);
                return;
            }
            default: {
                ActivitySignalResult activitySignalResult = (ActivitySignalResult) target;
                int i = param;
                int i2 = ActivitySignalResult.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activitySignalResult, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager4 = activitySignalResult.interstitialAdClass;
                    if (interstitialAdManager4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager4.showAd(i);
                    return;
                }
                // The signal-result retry hands off to InterstitialActionTask with selector 4, so
                // any further retries for this screen happen in that class.
                new Handler().postDelayed(new InterstitialActionTask(activitySignalResult, i, 4), 1500);
                return;
            }
        }
    }
}
