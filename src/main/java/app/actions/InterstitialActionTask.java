/*
 * Runs one of seven ad hand-offs chosen by caseIndex and forwards value unchanged. Six branches
 * first test a static loaded-ad field and call the screen manager's showAd when it is set. When
 * nothing is loaded, cases 1, 3 and 4 call onAdFinished at once. Cases 0 and 5 and the default
 * branch instead post a follow-up task 1500 ms later, through a Handler on the calling thread's
 * looper. Case 5 hands off to DelayedAdActionTask case 3, which checks once more and then either
 * shows the ad or calls onAdFinished. Case 2 hides the QR screen's adLoading overlay and calls
 * showAd without a loaded-ad check.
 */
package app.actions;

import android.os.Handler;
import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignalResult;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySplash;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import databinding.ActivityQrCodeBinding;
import kotlin.jvm.internal.Intrinsics;

// Shows the ad of the screen picked by caseIndex, or goes on without one when none is loaded.
public final class InterstitialActionTask implements Runnable {
    /**
     * 0 selects ActivityJunkFiles, 1 ActivityNewDashboard, 2 ActivityQRCode, 3 ActivityScan, 4
     * ActivitySignalResult and 5 ActivitySplash. Any other value, for example 6, selects
     * SessionFragment.
     */
    public final int caseIndex;
    public final int value;
    /**
     * Typed Object so that one class can carry both activities and a fragment; run() casts it
     * according to caseIndex.
     */
    public final Object target;
    @Override
    public final void run() {
        switch (this.caseIndex) {
            default: {
                final SessionFragment fragment = (SessionFragment)this.target;
                final int value = this.value;
                final int defaultFlag = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    final InterstitialAdManager adManager = fragment.interstitialAdClass;
                    if (adManager != null) {
                        adManager.showAd(value);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                }
                else {
                    // new Handler() binds to the looper of the thread running run(), so run() must
                    // execute on a thread that has a Looper, such as the main thread.
                    // DelayedAdShow gets the same fragment and value with case 4.
                    new Handler().postDelayed(new DelayedAdShow(fragment, value, 4), 1500L);
                }
                return;
            }
            case 5: {
                final ActivitySplash activity = (ActivitySplash)this.target;
                final int value = this.value;
                final int defaultCode = ActivitySplash.defaultCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    final InterstitialAdManager adManager = activity.interstitialAdClass;
                    if (adManager != null) {
                        adManager.showAd(value);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                }
                else {
                    // Retry path: after 1500 ms, DelayedAdActionTask case 3 checks interstitialAd
                    // again and calls onAdFinished if it is still null. As a result, the splash
                    // retries only once through this branch.
                    new Handler().postDelayed(new DelayedAdActionTask(activity, value, 3), 1500L);
                }
                return;
            }
            case 4: {
                final ActivitySignalResult activity = (ActivitySignalResult)this.target;
                final int value = this.value;
                final int statusCode = ActivitySignalResult.statusCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    final InterstitialAdManager adManager = activity.interstitialAdClass;
                    if (adManager != null) {
                        adManager.showAd(value);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                }
                else {
                    // Unlike cases 0, 5 and the default branch, this screen does not wait and
                    // continues immediately when no interstitial is loaded.
                    activity.onAdFinished(value);
                }
                return;
            }
            case 3: {
                final ActivityScan activity = (ActivityScan)this.target;
                final int value = this.value;
                final int noResult = ActivityScan.NO_RESULT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This screen uses the app open ad rather than the interstitial, and falls back to
                // onAdFinished at once.
                if (AppOpenAdManager.appOpenAd != null) {
                    final AppOpenAdManager adManager = activity.appopenClass;
                    if (adManager != null) {
                        adManager.showAd(value);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                }
                else {
                    activity.onAdFinished(value);
                }
                return;
            }
            case 2: {
                final ActivityQRCode activity = (ActivityQRCode)this.target;
                final int value = this.value;
                final int startIndex = ActivityQRCode.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final ActivityQrCodeBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The loading overlay is hidden before the ad appears. Unlike the other
                // cases, this one checks for no loaded ad.
                binding.adLoading.setVisibility(View.GONE);
                // Read only after the overlay is hidden, so an unset manager throws with the
                // overlay already gone.
                final AppOpenAdManager adManager = activity.appOpenClass;
                if (adManager != null) {
                    adManager.showAd(value);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                throw null;
            }
            case 1: {
                final ActivityNewDashboard activity = (ActivityNewDashboard)this.target;
                final int value = this.value;
                final int initialCode = ActivityNewDashboard.initialCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    final InterstitialAdManager adManager = activity.interstitialAdClass;
                    if (adManager != null) {
                        adManager.showAd(value);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                }
                else {
                    activity.onAdFinished(value);
                }
                return;
            }
            case 0: {
                final ActivityJunkFiles activity = (ActivityJunkFiles)this.target;
                final int value = this.value;
                final ActivityJunkFiles.CleanerHelper helper = ActivityJunkFiles.helper;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    // The activity's manager sits in its field interstitialAd, which is separate
                    // from the static InterstitialAdManager.interstitialAd tested just above.
                    final InterstitialAdManager adManager = activity.interstitialAd;
                    if (adManager != null) {
                        adManager.showAd(value);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                }
                else {
                    // DelayedAction receives the same activity and value with case 0 and runs 1500
                    // ms later on the calling thread's looper.
                    new Handler().postDelayed(new DelayedAction(activity, value, 0), 1500L);
                }
                return;
            }
        }
    }
    
    public InterstitialActionTask(final Object target, final int value, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.value = value;
    }
}
