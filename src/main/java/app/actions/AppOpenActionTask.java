/*
 * Runs one of four ad hand-offs when run() is called. The branch is chosen by the caseIndex given
 * to the constructor, together with the target screen and an int value. That value goes unchanged
 * to either showAd or the screen's onAdFinished. Case 2 and the default branch first test a static
 * loaded-ad field and fall back to onAdFinished when it is null. Cases 0 and 1 hide part of the
 * screen and call showAd directly. The target must match the type its case casts to, and the
 * screen's manager or binding field must already be set, or run() throws.
 */
package app.actions;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeedResult;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import base.ActionTarget;
import databinding.ActivityAvailableWifiBinding;
import databinding.ActivityJunkModuleBinding;
import kotlin.jvm.internal.Intrinsics;

// Shows the ad of the screen picked by caseIndex, or goes on without one when none is loaded.
public final class AppOpenActionTask implements Runnable {
    /**
     * Picks the branch in run(): 0 casts the target to ActivityAvailableWifi, 1 to
     * ActivityJunkModule and 2 to ActivityPasswordGenerator. Any other value, for example 3 or -1,
     * falls to the default branch and casts to ActivitySpeedResult.
     */
    public final int caseIndex;
    /**
     * Held as ActionTarget and cast in run(), so a target whose type does not match caseIndex ends
     * in ClassCastException.
     */
    public final ActionTarget target;
    /**
     * Only forwarded to showAd or onAdFinished; this class never reads or changes it otherwise.
     */
    public final int value;
    @Override
    public final void run() {
        switch (this.caseIndex) {
            default: {
                final ActivitySpeedResult activity = (ActivitySpeedResult)this.target;
                final int value = this.value;
                final int statusCode = ActivitySpeedResult.statusCode;
                // Fails with a Kotlin null-check error when the target is null, before any of its
                // fields are read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Tests the static loaded-ad field rather than the activity's own manager. If an
                // ad is loaded but interstitialAdClass is unset, run() throws below instead of
                // reaching onAdFinished.
                if (InterstitialAdManager.interstitialAd != null) {
                    final InterstitialAdManager adManager = activity.interstitialAdClass;
                    if (adManager != null) {
                        adManager.showAd(value);
                    } else {
                        // Throws UninitializedPropertyAccessException, so the throw statement
                        // after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                }
                else {
                    // With no ad loaded the screen moves on at once, with the same value showAd
                    // would have received.
                    activity.onAdFinished(value);
                }
                return;
            }
            case 2: {
                final ActivityPasswordGenerator activity = (ActivityPasswordGenerator)this.target;
                final int value = this.value;
                final int defaultIndex = ActivityPasswordGenerator.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Tests the app open ad instead of the interstitial; otherwise this branch works
                // the same way as the default one.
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
            case 1: {
                final ActivityJunkModule activity = (ActivityJunkModule)this.target;
                final int value = this.value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final ActivityJunkModuleBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The loading overlay is hidden before the ad. Neither this case nor case
                // 0 checks for a loaded ad first.
                binding.adLoading.setVisibility(View.GONE);
                // This branch has no onAdFinished fallback, so an unset manager always ends in an
                // exception here.
                final AppOpenAdManager adManager = activity.appOpenAd;
                if (adManager != null) {
                    adManager.showAd(value);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                throw null;
            }
            case 0: {
                final ActivityAvailableWifi activity = (ActivityAvailableWifi)this.target;
                final int value = this.value;
                final int noFlag = ActivityAvailableWifi.NO_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final ActivityAvailableWifiBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the root of the whole layout, not just a loading overlay, and does so
                // before the manager null check, so the screen stays hidden even if run() then
                // throws.
                binding.getRoot().setVisibility(View.GONE);
                final InterstitialAdManager adManager = activity.interstitialAdClass;
                if (adManager != null) {
                    adManager.showAd(value);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                throw null;
            }
        }
    }
    
    public AppOpenActionTask(final ActionTarget target, final int value, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.value = value;
    }
}
