/*
 * Click handler for two screens chosen by index. Index 0 opens dashboard destination 2 behind an
 * interstitial and ignores repeat taps. Other indexes run the signal screen's ad-then-proceed step
 * with action 0, except when its results are already showing.
 */
package app.actions;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;

import databinding.ActivitySignalBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SignalClickListener implements View.OnClickListener {
    public final int index;
    public final AppCompatActivity owner;

    public SignalClickListener(AppCompatActivity owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                ActivityDashboard this$0 = (ActivityDashboard) this.owner;
                int i = ActivityDashboard.ZERO;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Taps are dropped while isNavigating is true; DashboardDelayedTask index 0 is
                // what clears it.
                if (!this$0.isNavigating) {
                    this$0.isNavigating = true;
                    this$0.scheduleRefresh();
                    this$0.showInterstitialThenOpen(2);
                    return;
                }
                return;
            }
            default: {
                ActivitySignal this$02 = (ActivitySignal) this.owner;
                int i2 = ActivitySignal.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ActivitySignalBinding activitySignalBinding = this$02.binding;
                // If binding was never assigned, the Kotlin uninitialized-property exception is
                // thrown and the click does nothing else.
                if (activitySignalBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (activitySignalBinding.contentLayout.getVisibility() == 0) {
                    ActivitySignalBinding activitySignalBinding2 = this$02.binding;
                    if (activitySignalBinding2 != null) {
                        // content shown while the loading view is gone: nothing to do
                        if (activitySignalBinding2.loadingLayout.getVisibility() == 8) {
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached when the content is not visible, or both content and loading are
                // visible.
                this$02.showAdThenProceed(0);
                return;
            }
        }
    }
}
