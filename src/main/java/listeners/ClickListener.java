/*
 * Forwards every click to the held ActivitySignal as showAdThenProceed(1). The listener keeps only
 * that activity reference and no state of its own.
 */
package listeners;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;

/** The signal screen's continue button: through the ad gate to the signal result (code 1). */
public final class ClickListener implements View.OnClickListener {
    public final ActivitySignal activity;

    public ClickListener(ActivitySignal activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showAdThenProceed(1);
    }
}
