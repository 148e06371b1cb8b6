/*
 * Click listener with four behaviours by type. Types 0 and 1 send a back press through the back
 * dispatcher of the junk-files or scan activity. Type 2 decides what the splash screen does next,
 * and any other value makes the session fragment show its interstitial with argument 2. For the
 * splash case it lazily creates the shared AppPreferences singleton the same way the onboarding
 * listener does, then reads the splash app-open flag to choose between scheduling navigation and
 * showing an interstitial.
 */
package app.actions;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySplash;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

public final class SplashClickListener implements View.OnClickListener{

    public final int type;
    public final Object activity;

    public SplashClickListener(Object activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View it) {

        switch (type) {
            case 0: {
                ComponentActivity activity = (ActivityJunkFiles) this.activity;
                ActivityJunkFiles.CleanerHelper cleanerHelper = ActivityJunkFiles.helper;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
            break;
            case 1: {
                ComponentActivity activity = (ActivityScan) this.activity;
                int value = ActivityScan.NO_RESULT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();

            }
            break;
            case 2: {
                ActivitySplash activity = (ActivitySplash) this.activity;
                int value = ActivitySplash.defaultCode;
                int target = 0;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                try {
                    if (AppPreferences.instance == null) {
                        AppPreferences.preferences = activity.getSharedPreferences(activity.getString(R.string.app_name), 0);
                        AppPreferences.instance = new AppPreferences();
                    }
                    AppPreferences appPreferences = AppPreferences.instance;
                    Intrinsics.checkNotNull(appPreferences);
                    // areEqual compares with equals, and a null result compares unequal. So only
                    // an explicit true schedules navigation; false or null shows the interstitial
                    // with 0.
                    if (Intrinsics.areEqual(appPreferences.getSplashAppOpenControlAD(), true)) {
                        activity.scheduleSplashNavigation();
                    } else {
                        activity.showSplashInterstitial(target);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            default: {
                SessionFragment frg = (SessionFragment) this.activity;
                int value = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(frg, "this$0");
                frg.showInterstitialAd(2);
            }
            break;
        }
    }
}
