/*
 * Stores one string preference through apply, which returns before the write reaches disk.
 */
package storage;

import android.content.SharedPreferences;

public final class StringPreferenceWriter {
    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
