/*
 * One listener class serves several screens: target holds the screen, and index picks the action
 * with a cast to the screen type that index expects. Index 1 opens dashboard destination 3 behind
 * an interstitial; indexes other than 1 and 3 do nothing.
 */
package selnezo;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;

/**
 * Tile click listener shared by screens, chosen by index: 1 is the dashboard's QR-scan tile
 * (destination code 3).
 */
public final class SelneZoClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public SelneZoClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 1: {
                // A target of any other type throws ClassCastException here.
                ActivityDashboard activity = (ActivityDashboard) target;
                // Same double-tap guard as the other dashboard tiles.
                if (!activity.isNavigating) {
                    // The flag is set before the ad path starts, so a second tap arriving before
                    // it is reset does nothing.
                    activity.isNavigating = true;
                    activity.scheduleRefresh();
                    activity.showInterstitialThenOpen(3);
                }
                return;
            }
            case 3: {
                // The password generator's length + button (code 1).
                ((ActivityPasswordGenerator) target).showAdThenProceed(1);
                return;
            }
            default:
                return;
        }
    }
}
