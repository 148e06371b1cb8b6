/*
 * Updates the speed screen's live label with the value scaled by 90.75 and formatted to two
 * decimals.
 */
package app.actions;

import android.widget.TextView;

import databinding.ActivitySpeedBinding;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedTextUpdater implements Runnable {
    /**
     * Unscaled input; the displayed figure is 90.75 times larger.
     */
    public final double speedMbps;

    public final ActivitySpeed activity;

    public SpeedTextUpdater(double d, ActivitySpeed activitySpeed) {
        speedMbps = d;
        activity = activitySpeed;
    }

    @Override
    public final void run() {
        double d = speedMbps;
        ActivitySpeed activitySpeed = activity;
        // Throws if the activity reference is null.
        Intrinsics.checkNotNullParameter(activitySpeed, "this$0");
        // For example, 0.5 becomes 45.375, which the %.2f format in the default locale displays as
        // 45.38.
        double scaled = d * 90.75;
        ActivitySpeedBinding activitySpeedBinding = activitySpeed.binding;
        if (activitySpeedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView speedLabel = activitySpeedBinding.speedLabel;
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(scaled)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // SpeedResultRunnable later hides this same label when the final result is shown.
        speedLabel.setText(format);
    }
}
