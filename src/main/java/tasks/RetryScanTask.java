/*
 * Resets the available-Wi-Fi activity's click-handled flag when run, so the menu icon responds
 * again. The stored type has no effect on what run does.
 */
package tasks;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityAvailableWifi;

/**
 * Posted one second after a tap on an available network's menu icon: lets the next tap open the
 * network sheet again (type 1, the only one posted).
 */
public final class RetryScanTask implements Runnable {
    public final ActivityAvailableWifi activity;
    public final int type;

    public RetryScanTask(ActivityAvailableWifi activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        activity.setClickHandled(false);
    }
}
