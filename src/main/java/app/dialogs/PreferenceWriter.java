/*
 * Stores one int under a key; apply writes to disk asynchronously.
 */
package app.dialogs;

import android.content.SharedPreferences;

public final class PreferenceWriter {
    public static void putInt(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
