/*
 * Click listener that either opens the system Wi-Fi settings screen from the dashboard (type 0)
 * or, for any other type, makes the session fragment show its interstitial with argument 0.
 */
package app.actions;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

public final class SettingsClickListener implements View.OnClickListener {

    public SettingsClickListener(Object activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public final int type;
    public final Object activity;

    @Override
    public final void onClick(View v) {

        switch (type){
            case 0: {
                ActivityDashboard activity1 = (ActivityDashboard) activity;

                Intrinsics.checkNotNullParameter(activity1, "this$0");
                // The intent names only the settings action, so Android resolves it to whichever
                // system screen handles that action.
                activity1.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
            break;

            default:{
                SessionFragment frg = (SessionFragment) activity;

                int value = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(frg, "this$0");
                // Argument 0 differs from the 2, 3 and 4 that other listeners pass to the same
                // fragment method.
                frg.showInterstitialAd(0);
            }
            break;
        }


    }
}
