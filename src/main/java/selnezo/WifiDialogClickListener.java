/*
 * Opens dashboard destination 20 behind an interstitial; index is stored but ignored, so every
 * instance acts the same. isNavigating is set first, so taps that arrive before it is reset do
 * nothing.
 */
package selnezo;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;

/**
 * The dashboard's data-usage tile (index 1): destination code 20, the usage screen or the
 * usage-access settings.
 */
public final class WifiDialogClickListener implements View.OnClickListener {
    public final ActivityDashboard activity;
    public final int index;

    public WifiDialogClickListener(ActivityDashboard activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isNavigating) {
            activity.isNavigating = true;
            activity.scheduleRefresh();
            activity.showInterstitialThenOpen(20);
        }
    }
}
