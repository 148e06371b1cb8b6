/*
 * Gives every caller the default SharedPreferences of the context, which is the store
 * NetworkUsageReader reads "reset_date" from. The class itself cannot be instantiated.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's default preferences, where the data-usage settings live ("reset_date", "data_reset",
 * "update_notification_channel.v2" and the data-limit entries).
 */
public final class PreferenceProvider {
    private PreferenceProvider() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
