/*
 * Opens the system location settings page from the new dashboard when its view is tapped.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsClickListener implements View.OnClickListener {
    public final ActivityNewDashboard aCore;

    public LocationSettingsClickListener(ActivityNewDashboard aCore) {
        this.aCore = aCore;
    }

    @Override
    public final void onClick(View view) {
        ActivityNewDashboard this$0 = aCore;
        int i = ActivityNewDashboard.initialCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Uses the standard location settings action with plain startActivity, so no result comes
        // back to the dashboard.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this$0.startActivity(intent);
    }
}
