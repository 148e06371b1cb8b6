/*
 * Tells a grid layout how many spans each dashboard item takes, based on the item's type string.
 */
package app.actions;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ActivityNewDashboard aCore;

    public NativeAdSpanSizeLookup(ActivityNewDashboard aCore) {
        super();
        this.aCore = aCore;
    }

    // native ad items take the full row width
    @Override
    public final int getSpanSize(int i) {
        // Compares the exact string NativeAD, so any other spelling or case gets one span.
        // Position i must be valid for dashboardItems or get throws. A value of 2 fills the row
        // only if the grid has two spans.
        return Intrinsics.areEqual(this.aCore.dashboardItems.get(i).type, "NativeAD") ? 2 : 1;
    }
}
