/*
 * Runs the first step of the ad chains for the dashboard, password generator, scan result and type
 * fragment, and a direct show for the speed result screen. Four cases check the shared static
 * interstitial and show it through the screen's manager. If none is set, they post a next step
 * after 1500 ms, which gives a slow ad load more time before the screen moves on. The speed result
 * case instead hides its loading view and shows the app-open ad without any check.
 */
package app.actions;

import android.os.Handler;
import android.view.View;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import databinding.ActivitySpeedResultBinding;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeedResult;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the loaded ad for the target screen, or schedules another check
 * when no ad is loaded yet.
 */
public final class DelayedAdShowRunnable implements Runnable {
    /**
     * 0 dashboard, 1 password generator, 2 scan result, 3 speed result, and any other value the
     * type fragment. A mismatched target fails the cast with ClassCastException.
     */
    public final int type;

    public final Object target;
    /**
     * Action code that passes through every later step unchanged.
     */
    public final int value;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ActivityDashboard activityDashboard = (ActivityDashboard) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activityDashboard, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdManager = activityDashboard.interstitialAdClass;
                    if (interstitialAdManager == null) {
                        // Throws UninitializedPropertyAccessException if the dashboard has not
                        // assigned interstitialAdClass yet.
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdManager.showAd(i);
                } else {
                    // AdOrNavigateRunnable type 0 checks once more and then calls onAdFinished, so
                    // the dashboard waits at most about 1500 ms.
                    new Handler().postDelayed(new AdOrNavigateRunnable(activityDashboard, i, 0), 1500L);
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
                    // Continues in DelayedAdRunnable2 type 1, which checks again before handing
                    // off to ActionDispatcher.
                    new Handler().postDelayed(new DelayedAdRunnable2(activityPasswordGenerator, i, 1), 1500L);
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
                    // Continues in AdOrNavigateRunnable type 3 and then DelayedAdRunnable2 type 2,
                    // so the scan result gets checks at 0, 1.5 and 3 s before onAdFinished.
                    new Handler().postDelayed(new AdOrNavigateRunnable(activityResultScan, i, 3), 1500L);
                }
                return;
            }
            case 3: {
                ActivitySpeedResult activitySpeedResult = (ActivitySpeedResult) target;
                int i = value;
                Intrinsics.checkNotNullParameter(activitySpeedResult, "this$0");
                ActivitySpeedResultBinding activitySpeedResultBinding = activitySpeedResult.binding;
                if (activitySpeedResultBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the loading view, then passes value to the app-open manager without
                // checking AppOpenAdManager.appOpenAd. What happens when no ad is loaded is
                // decided inside showAd.
                activitySpeedResultBinding.adLoading.setVisibility(View.GONE);
                AppOpenAdManager appOpenAdManager = activitySpeedResult.appopenClass;
                if (appOpenAdManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                    throw null;
                }
                appOpenAdManager.showAd(i);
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
                    // Type 5 selects AdOrNavigateRunnable's default branch, the type fragment.
                    // That branch leads to DelayedAdRunnable2 type 4 and finally to onAdFinished.
                    new Handler().postDelayed(new AdOrNavigateRunnable(typeFragment, i, 5), 1500L);
                }
                return;
            }
        }
    }

    /**
     * Arguments come in the order target, value, type, so callers pass the action code second.
     */
    public DelayedAdShowRunnable(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }
}
