/*
 * Runnable with two jobs chosen by index. Index 0 clears the dashboard's isNavigating flag so its
 * guarded click listeners accept taps again. Any other index opens the junk files screen from the
 * junk module and passes a value along as the scan_result extra.
 */
package app.actions;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardDelayedTask implements Runnable {
    public final int index;
    public final AppCompatActivity owner;

    public DashboardDelayedTask(AppCompatActivity owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (index) {
            case 0: {
                ActivityDashboard this$0 = (ActivityDashboard) this.owner;
                int i = ActivityDashboard.ZERO;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Without this reset, every guarded dashboard click after the first would be
                // ignored for the life of the screen.
                this$0.isNavigating = false;
                return;
            }
            default: {
                ActivityJunkModule this$02 = (ActivityJunkModule) this.owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intent obj = new Intent(this$02, ActivityJunkFiles.class);
                // The field is read when the task runs, not when it was created, so a later update
                // to it is what gets sent.
                obj.putExtra("scan_result", this$02.adspamKey);
                this$02.startActivity(obj);
                return;
            }
        }
    }
}
