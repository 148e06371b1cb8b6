/*
 * Handles the onboarding Skip tap. It logs an OnBoardSkip event, then picks the next screen from a
 * stored first-time flag, and finally closes onboarding.
 */
package app.actions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.evretix.wifimaps.wifianalyzer.Localiztion.LocalizationActivity;
import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityOnBorard;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import app.http.SignatureChecker;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardSkipClickListener implements View.OnClickListener {
    public final SignatureChecker analytics;

    public final ActivityOnBorard activity;

    public OnBoardSkipClickListener(SignatureChecker setAnalytics, ActivityOnBorard activity) {
        this.analytics = setAnalytics;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SignatureChecker setAnalytics = this.analytics;
        ActivityOnBorard this$0 = this.activity;
        int i = ActivityOnBorard.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(setAnalytics, "$setAnalytics");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        setAnalytics.logEvent(this$0, "OnBoardSkip");
        try {
            // Lazily builds the shared preferences singleton if nothing has yet. The file is named
            // by the app_name string and opened in private mode (0).
            if (AppPreferences.instance == null) {
                AppPreferences.preferences = this$0.getSharedPreferences(this$0.getString(R.string.app_name), 0);
                AppPreferences.instance = new AppPreferences();
            }
            Intrinsics.checkNotNull(AppPreferences.instance);
            SharedPreferences sharedPreferences2 = AppPreferences.preferences;
            Intrinsics.checkNotNull(sharedPreferences2);
            Intent obj;
            // A true FirstTimeControlYEs value sends the user to the language screen with comeFrom
            // set to splash; false or missing goes straight to the new dashboard.
            if (sharedPreferences2.getBoolean("FirstTimeControlYEs", false)) {
                Intent obj2 = new Intent(this$0, LocalizationActivity.class);
                obj2.putExtra("comeFrom", "splash");
                obj = obj2;
            } else {
                Intent intent = new Intent(this$0, ActivityNewDashboard.class);
                obj = intent;
            }
            this$0.startActivity(obj);
            // finish runs after startActivity, so onboarding leaves the back stack and back cannot
            // return to it.
            this$0.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
