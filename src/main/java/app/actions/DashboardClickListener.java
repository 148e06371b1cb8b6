/*
 * Handles two clicks by index. Index 0 opens dashboard destination 1 behind an interstitial,
 * guarded by isNavigating; any other index opens the system Wi-Fi settings from the new dashboard.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardClickListener implements View.OnClickListener {
    public final int index;
    public final AppCompatActivity owner;

    public DashboardClickListener(AppCompatActivity owner, int i) {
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
                // A tap while isNavigating is true is ignored. The flag is cleared only by
                // DashboardDelayedTask index 0, so no further guarded tap works until that task
                // runs.
                if (!this$0.isNavigating) {
                    this$0.isNavigating = true;
                    this$0.scheduleRefresh();
                    this$0.showInterstitialThenOpen(1);
                    return;
                }
                return;
            }
            default: {
                ActivityNewDashboard this$02 = (ActivityNewDashboard) this.owner;
                // Started with plain startActivity, so nothing is reported back to the new
                // dashboard when the user returns.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                this$02.startActivity(intent);
                return;
            }
        }
    }
}
