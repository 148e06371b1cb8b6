/*
 * Handles the second ad step for five targets chosen by type: available Wi-Fi, password generator,
 * scan result, speed result and the type fragment. If the relevant static ad reference is set, the
 * screen's manager shows it with value. Otherwise the scan result and type fragment call
 * onAdFinished directly, which makes this the last check of their chains. The other three post
 * another runnable: after 2500 ms on the main looper for available Wi-Fi, and after 1500 ms on the
 * calling thread's looper for the other two.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeedResult;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the loaded ad for the target screen, or waits and checks again
 * (or performs the action directly) when no ad is loaded yet.
 */
public final class DelayedAdRunnable2 implements Runnable {
    /**
     * 0 available Wi-Fi, 1 password generator, 2 scan result, 3 speed result, and any other value
     * the type fragment. A mismatched target makes the cast throw ClassCastException.
     */
    public final int type;

    public final Object target;
    /**
     * Action code forwarded unchanged to showAd, onAdFinished or the next runnable.
     */
    public final int value;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ActivityAvailableWifi activityAvailableWifi = (ActivityAvailableWifi) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activityAvailableWifi, "this$0");
                // This case waits for the app-open ad rather than the interstitial.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager = activityAvailableWifi.appopenClass;
                    if (appOpenAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager.showAd(i);
                } else {
                    // Uses a main-looper handler, so the follow-up runs on the UI thread
                    // regardless of which thread ran this.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(activityAvailableWifi, i, 0), 2500L);
                }
                return;
            }
            case 1: {
                ActivityPasswordGenerator activityPasswordGenerator = (ActivityPasswordGenerator) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activityPasswordGenerator, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activityPasswordGenerator.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                } else {
                    // Reached from DelayedAdShowRunnable type 1, so the password generator has
                    // been checked twice, 1500 ms apart. ActionDispatcher type 3 takes over after
                    // another 1500 ms.
                    new Handler().postDelayed(new ActionDispatcher(activityPasswordGenerator, i, 3), 1500L);
                }
                return;
            }
            case 2: {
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
                    // Last fallback of the scan result chain: with still no interstitial after the
                    // earlier waits, the action proceeds without an ad.
                    activityResultScan.onAdFinished(i);
                }
                return;
            }
            case 3: {
                ActivitySpeedResult activitySpeedResult = (ActivitySpeedResult) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activitySpeedResult, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activitySpeedResult.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                } else {
                    // With no interstitial, the speed result screen hands off to AppOpenActionTask
                    // type 3 after 1500 ms.
                    new Handler().postDelayed(new AppOpenActionTask(activitySpeedResult, i, 3), 1500L);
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
                    // Ends the type fragment chain begun in DelayedAdShowRunnable, which checks at
                    // 0, 1.5 and 3 s before calling onAdFinished.
                    typeFragment.onAdFinished(i);
                }
                return;
            }
        }
    }

    /**
     * Parameters come in the order target, value, type, so the action code goes second.
     */
    public DelayedAdRunnable2(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }
}
