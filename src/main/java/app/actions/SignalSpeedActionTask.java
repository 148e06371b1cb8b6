/*
 * Dispatches on caseIndex between two screens and forwards value unchanged. Case 0 hides the whole
 * root view of ActivitySignal and calls its app open manager's showAd directly. Any other value
 * treats the target as ActivitySpeed and shows the ad only when the static
 * AppOpenAdManager.appOpenAd is set; otherwise it calls onAdFinished at once. In both branches, an
 * unset manager or binding throws UninitializedPropertyAccessException.
 */
package app.actions;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;

import ads.AppOpenAdManager;
import base.ActionTarget;
import databinding.ActivitySignalBinding;
import kotlin.jvm.internal.Intrinsics;

// Shows the app open ad of the signal or speed screen, picked by caseIndex.
public final class SignalSpeedActionTask implements Runnable {
    /**
     * 0 selects ActivitySignal; every other value, for example 1, selects ActivitySpeed through
     * the default branch.
     */
    public final int caseIndex;
    public final ActionTarget target;
    public final int value;
    @Override
    public final void run() {
        switch (this.caseIndex) {
            default: {
                final ActivitySpeed activity = (ActivitySpeed)this.target;
                final int value = this.value;
                final int defaultMode = ActivitySpeed.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Tests the static loaded ad, not the activity's manager, so a loaded ad together
                // with an unset appopenClass throws instead of moving on.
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
            case 0: {
                final ActivitySignal activity = (ActivitySignal)this.target;
                final int value = this.value;
                final int defaultFlag = ActivitySignal.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final ActivitySignalBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Runs before the manager null check, so the signal screen stays hidden even when
                // run() then throws.
                binding.getRoot().setVisibility(View.GONE);
                final AppOpenAdManager adManager = activity.appopenClass;
                if (adManager != null) {
                    adManager.showAd(value);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                throw null;
            }
        }
    }
    
    public SignalSpeedActionTask(final ActionTarget target, final int value, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.value = value;
    }
}
