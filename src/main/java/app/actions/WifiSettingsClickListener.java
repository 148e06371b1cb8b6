/*
 * Click listener for the dashboard that opens the system Wi-Fi settings screen with an implicit
 * Settings.ACTION_WIFI_SETTINGS intent, the same as type 0 of SettingsClickListener but without a
 * type switch.
 */
package app.actions;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;

public final class WifiSettingsClickListener implements View.OnClickListener {
    public WifiSettingsClickListener(ActivityDashboard activity) {
        this.activity = activity;
    }

    public final ActivityDashboard activity;

    @Override
    public final void onClick(View it) {
        ActivityDashboard activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
