/*
 * Runs the delayed second step of an ad gate for one of six screens, picked by action: 0 available
 * Wi-Fi, 1 junk, 2 password generator, 3 scan result, 4 speed result, and any other value the type
 * fragment. The target must be the matching screen, because run casts it by action. The param
 * value is the screen's action code, handed on unchanged to showAd or onAdFinished. Each case
 * shows the ad if one is held. Otherwise it waits once more or lets the screen go on without the
 * ad.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeedResult;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import databinding.ActivityAvailableWifiBinding;
import kotlin.jvm.internal.Intrinsics;
import app.sidesheet.DispatchRunnable;

public final class ActionRunnable2 implements Runnable {
    // Selects which screen's ad flow this runnable serves
    public final int action;
    /**
     * The screen that run casts to the class picked by action; a target of another class throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * The action code of the target screen, passed unchanged to showAd or onAdFinished.
     */
    public final int param;

    public ActionRunnable2(Object target, int param, int action) {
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
                // Throws when target is null, before any field is read; the same check opens every
                // case.
                Intrinsics.checkNotNullParameter(activityAvailableWifi, "this$0");
                ActivityAvailableWifiBinding activityAvailableWifiBinding = activityAvailableWifi.binding;
                // The binding is a lateinit property: if the screen has not set it yet, this
                // throws UninitializedPropertyAccessException naming it. The helper always throws,
                // so the following throw only ends the path.
                if (activityAvailableWifiBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Case 0 does not check whether an ad is held: it hides the loading overlay and
                // calls showAd at once.
                activityAvailableWifiBinding.adLoading.setVisibility(View.GONE);
                AppOpenAdManager appOpenAdManager = activityAvailableWifi.appopenClass;
                if (appOpenAdManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                    throw null;
                }
                appOpenAdManager.showAd(i);
                return;
            }
            case 1: {
                ActivityJunkModule activityJunkModule = (ActivityJunkModule) target;
                int i = param;
                Intrinsics.checkNotNullParameter(activityJunkModule, "this$0");
                // The junk screen waits on the interstitial, not the app-open ad. If an
                // interstitial is held it is shown now; otherwise DispatchRunnable type 2 runs
                // 1500 ms later.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activityJunkModule.interstitialAd;
                    if (interstitialAdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                    return;
                }
                // Unlike the other cases, new Handler() binds to the looper of the thread running
                // this, not explicitly to the main looper.
                new Handler().postDelayed(new DispatchRunnable(activityJunkModule, i, 2), 1500);
                return;
            }
            case 2: {
                ActivityPasswordGenerator activityPasswordGenerator = (ActivityPasswordGenerator) target;
                int i = param;
                int i2 = ActivityPasswordGenerator.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activityPasswordGenerator, "this$0");
                // If the app-open ad has still not loaded, the password screen gets one more wait
                // of 2500 ms through AppOpenActionTask type 2.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager2 = activityPasswordGenerator.appopenClass;
                    if (appOpenAdManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager2.showAd(i);
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new AppOpenActionTask(activityPasswordGenerator, i, 2), 2500);
                return;
            }
            case 3: {
                ActivityResultScan activityResultScan = (ActivityResultScan) target;
                int i = param;
                int i2 = ActivityResultScan.DEFAULT_ACTION_CODE;
                Intrinsics.checkNotNullParameter(activityResultScan, "this$0");
                // The scan result screen gives up at once when no app-open ad is held:
                // onAdFinished runs the action without an ad.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager3 = activityResultScan.appopenClass;
                    if (appOpenAdManager3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager3.showAd(i);
                    return;
                }
                activityResultScan.onAdFinished(i);
                return;
            }
            case 4: {
                ActivitySpeedResult activitySpeedResult = (ActivitySpeedResult) target;
                int i = param;
                int i2 = ActivitySpeedResult.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activitySpeedResult, "this$0");
                // Same as case 3, for the speed result screen.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager4 = activitySpeedResult.appopenClass;
                    if (appOpenAdManager4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager4.showAd(i);
                    return;
                }
                activitySpeedResult.onAdFinished(i);
                return;
            }
            // Reached for action 5, which ResultScanDelayedAdRunnable posts, and for any other
            // unknown action. A target that is not a TypeFragment then throws ClassCastException.
            default: {
                TypeFragment typeFragment = (TypeFragment) target;
                int i = param;
                int i2 = TypeFragment.initialValue;
                Intrinsics.checkNotNullParameter(typeFragment, "this$0");
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAdManager5 = typeFragment.appopenClass;
                    if (appOpenAdManager5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAdManager5.showAd(i);
                    return;
                }
                typeFragment.onAdFinished(i);
                return;
            }
        }
    }
}
