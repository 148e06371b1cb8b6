/*
 * Finishes a speed measurement on the speed screen. It hides the live speed label, shows the final
 * value with two decimals, and saves that text in the app's shared preferences under SpeedMbps. If
 * the screen is still active, it opens the speed result screen and posts IntentLaunchRunnable type
 * 2 with the same intent after 1000 ms.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import base.IntentLaunchRunnable;
import databinding.ActivitySpeedBinding;
import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeedResult;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;
import storage.StringPreferenceWriter;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedResultRunnable implements Runnable {
    public final ActivitySpeed activity;

    /**
     * Final speed value; only its two-decimal text is shown and stored.
     */
    public final double speedMbps;

    public SpeedResultRunnable(ActivitySpeed activitySpeed, double d) {
        activity = activitySpeed;
        speedMbps = d;
    }

    @Override
    public final void run() {
        ActivitySpeed activitySpeed = activity;
        double d = speedMbps;
        ActivitySpeedBinding activitySpeedBinding = activitySpeed.binding;
        if (activitySpeedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 8 is View.GONE. speedLabel is the view SpeedTextUpdater writes to, and it is hidden once
        // the result is ready.
        activitySpeedBinding.speedLabel.setVisibility(8);
        ActivitySpeedBinding activitySpeedBinding2 = activitySpeed.binding;
        if (activitySpeedBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView resultText = activitySpeedBinding2.resultText;
        String str = "%.2f";
        Object[] objArr = {Double.valueOf(d)};
        // String.format without a Locale uses the default locale, so 12.3456 shows as 12.35, or as
        // 12,35 in a comma-decimal locale.
        String format = String.format(str, Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        resultText.setText(format);
        // Creates the AppPreferences singleton on first use, backed by private shared preferences
        // named after the app_name string, so the write below has a store.
        if (AppPreferences.instance == null) {
            AppPreferences.preferences = activitySpeed.getSharedPreferences(activitySpeed.getString(R.string.app_name), Context.MODE_PRIVATE);
            AppPreferences.instance = new AppPreferences();
        }
        Intrinsics.checkNotNull(AppPreferences.instance);
        String str2 = "SpeedMbps";
        String str3 = "%.2f";
        Object[] objArr2 = {Double.valueOf(d)};
        String format2 = String.format(str3, Arrays.copyOf(objArr2, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        SharedPreferences sharedPreferences = AppPreferences.preferences;
        // The stored text has the same locale-dependent formatting as the on-screen value.
        StringPreferenceWriter.putString(sharedPreferences, str2, format2);
        // Navigation happens only while isActive is true; otherwise the result is stored but no
        // screen is opened.
        if (activitySpeed.isActive) {
            Intent intent = new Intent(activitySpeed, ActivitySpeedResult.class);
            activitySpeed.startActivity(intent);
            ActivitySpeed activitySpeed2 = activitySpeed;
            new Handler(Looper.getMainLooper()).postDelayed(new IntentLaunchRunnable(intent, activitySpeed2, 2), 1000L);
        }
    }
}
