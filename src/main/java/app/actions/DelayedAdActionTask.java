/*
 * Runs one of five ad hand-offs picked by caseIndex. The target is held as a plain Object so that
 * both a fragment and activities can be passed. Cases 0 and 3 and the default branch check a
 * static loaded-ad field first. When nothing is loaded, 0 and 3 call onAdFinished, while the
 * default branch for SessionFragment posts an AdShowTask to the main looper 2500 ms later. Cases 1
 * and 2 hide the adLoading overlay and call showAd without any loaded-ad check. The value is
 * forwarded unchanged in every branch.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNearby;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySplash;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import databinding.ActivityNearbyBinding;
import databinding.ActivityQrCodeBinding;
import kotlin.jvm.internal.Intrinsics;

// Shows the ad of the screen picked by caseIndex, or goes on without one when none is loaded.
public final class DelayedAdActionTask implements Runnable {
    /**
     * 0 selects ActivityJunkFiles, 1 ActivityNearby, 2 ActivityQRCode and 3 ActivitySplash. Any
     * other value, for example 4, selects SessionFragment.
     */
    public final int caseIndex;
    public final int value;
    /**
     * Typed Object because the default branch needs a fragment; the cast in run() must match
     * caseIndex or it throws ClassCastException.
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
                // Checked afresh on every run, so a later run can show an ad that has loaded since
                // the previous one.
                if (AppOpenAdManager.appOpenAd != null) {
                    final AppOpenAdManager adManager = fragment.appopenClass;
                    if (adManager != null) {
                        adManager.showAd(value);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                }
                else {
                    // Uses a Handler on the main looper, so AdShowTask runs on the UI thread
                    // whatever thread called run(). The delay 2500L is in milliseconds, and the
                    // task gets the same fragment and value with case 3.
                    new Handler(Looper.getMainLooper()).postDelayed(new AdShowTask(fragment, value, 3), 2500L);
                }
                return;
            }
            case 3: {
                final ActivitySplash activity = (ActivitySplash)this.target;
                final int value = this.value;
                final int defaultCode = ActivitySplash.defaultCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // When this branch is posted by InterstitialActionTask case 5 after 1500 ms, this
                // is the second check. If the interstitial is still missing, the splash goes on
                // without an ad rather than waiting again.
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
                    // Ends the splash retry path, so each such chain makes at most two checks for
                    // the interstitial.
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
                // Runs before the manager null check, so the overlay is already hidden even when
                // run() then throws.
                binding.adLoading.setVisibility(View.GONE);
                final InterstitialAdManager adManager = activity.interstitialAdClass;
                if (adManager != null) {
                    adManager.showAd(value);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                throw null;
            }
            case 1: {
                final ActivityNearby activity = (ActivityNearby)this.target;
                final int value = this.value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final ActivityNearbyBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Same order as case 2: the overlay is hidden first, then the app open manager
                // must be set or run() throws.
                binding.adLoading.setVisibility(View.GONE);
                final AppOpenAdManager adManager = activity.appopenClass;
                if (adManager != null) {
                    adManager.showAd(value);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                throw null;
            }
            case 0: {
                final ActivityJunkFiles activity = (ActivityJunkFiles)this.target;
                final int value = this.value;
                final ActivityJunkFiles.CleanerHelper helper = ActivityJunkFiles.helper;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unlike case 1, this branch tests the static appOpenAd before using the
                // activity's manager, so an unloaded ad leads to onAdFinished rather than showAd.
                if (AppOpenAdManager.appOpenAd != null) {
                    final AppOpenAdManager adManager = activity.appOpenAd;
                    if (adManager != null) {
                        adManager.showAd(value);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                }
                else {
                    // This is the last case, so control simply leaves the switch after this call
                    // without needing a return.
                    activity.onAdFinished(value);
                }
            }
        }
    }
    
    /**
     * Arguments come in the order target, value, caseIndex. For example, new
     * DelayedAdActionTask(activity, value, 3) in InterstitialActionTask selects the splash branch.
     */
    public DelayedAdActionTask(final Object target, final int value, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.value = value;
    }
}
