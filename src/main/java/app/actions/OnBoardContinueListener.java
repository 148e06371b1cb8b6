/*
 * Continue button on the onboarding screen: it logs an analytics event, picks the next screen from
 * a stored first-time flag, and finishes onboarding. When the flag is true the user goes to the
 * localization screen, marked as coming from the splash path; otherwise the user goes straight to
 * the new dashboard.
 */
package app.actions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.http.SignatureChecker;
import com.evretix.wifimaps.wifianalyzer.Localiztion.LocalizationActivity;
import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityOnBorard;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

public final class OnBoardContinueListener implements View.OnClickListener {
    public final SignatureChecker analytics;

    public OnBoardContinueListener(SignatureChecker analytics, ActivityOnBorard activity) {
        this.analytics = analytics;
        this.activity = activity;
    }

    public final ActivityOnBorard activity;

    @Override
    public final void onClick(View it) {
        SignatureChecker analytics = this.analytics;
        ActivityOnBorard activity = this.activity;
        int value = ActivityOnBorard.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(analytics, "$setAnalytics");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Logging sits outside the try, so a failure here propagates and skips navigation.
        analytics.logEvent(activity, "OnBoardContinue");
        try {
            // Lazily creates the shared preferences singleton, reading the file named after the
            // app_name string in private mode (0). Whichever caller reaches this first sets both
            // static fields.
            if (AppPreferences.instance == null) {
                AppPreferences.preferences = activity.getSharedPreferences(activity.getString(R.string.app_name), 0);
                AppPreferences.instance = new AppPreferences();
            }
            Intrinsics.checkNotNull(AppPreferences.instance);
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            Intrinsics.checkNotNull(sharedPreferences);
            Intent intent2;
            // A missing key reads as false, so a first run with no stored flag goes to the
            // dashboard.
            if (sharedPreferences.getBoolean("FirstTimeControlYEs", false)) {
                intent2 = new Intent(activity, LocalizationActivity.class);
                intent2.putExtra("comeFrom", "splash");
            } else {
                intent2 = new Intent(activity, ActivityNewDashboard.class);
            }
            activity.startActivity(intent2);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
