/*
 * One click handler shared by five screens. The index picks both the branch and the type target is
 * cast to, so index and target must be passed in matching pairs. The branches open location
 * settings from the dashboard, ask the junk module to navigate, run an ad step before going on in
 * the password generator or the type fragment, or open the stored scan result in the in-app web
 * view.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityWebView;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Typed as Object rather than an activity because the default branch casts it to a fragment.
     */
    public final Object target;

    public MenuClickListener(Object target, int i) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                ActivityDashboard this$0 = (ActivityDashboard) this.target;
                int i = ActivityDashboard.ZERO;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                this$0.startActivity(intent);
                return;
            }
            case 1: {
                ActivityJunkModule this$02 = (ActivityJunkModule) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Request code 4 is handed to the junk module, which decides where it leads.
                this$02.onNavigationRequest(4);
                return;
            }
            case 2: {
                ActivityPasswordGenerator this$03 = (ActivityPasswordGenerator) this.target;
                int i2 = ActivityPasswordGenerator.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Action 5 is what the password generator goes on with once its ad step ends.
                this$03.showAdThenProceed(5);
                return;
            }
            case 3: {
                ActivityResultScan this$04 = (ActivityResultScan) this.target;
                int i3 = ActivityResultScan.DEFAULT_ACTION_CODE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                String mActionData = this$04.scanResult;
                // With no scan result stored, the tap does nothing.
                if (mActionData != null) {
                    try {
                        Intent intent2 = new Intent(this$04, ActivityWebView.class);
                        // The scanned string is passed under url_web unchanged; nothing here
                        // checks that it is a web address.
                        intent2.putExtra("url_web", mActionData);
                        this$04.startActivity(intent2);
                        return;
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
            default:
                TypeFragment this$05 = (TypeFragment) this.target;
                int i4 = TypeFragment.initialValue;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Action 0 is passed to the fragment's ad-or-proceed step.
                this$05.showAdOrProceed(0);
                return;
        }
    }
}
