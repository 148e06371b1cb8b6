// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), which is not served here.
// There is no server: fetchAndActivate() completes unsuccessfully, and getString() gives "" for
// every key, unless a test's own call to serveForTest() stands in for the server's values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static Map<String, String> served;
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Test hook: the values the next fetches get, as a server would send them (null: no server). */
    public static void serveForTest(Map<String, String> values) {
        served = values;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Not consulted here; the SDK throttles fetches by the minimum interval.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        if (served == null) return Tasks.forException(new IOException("Remote Config: no server to fetch from"));
        active.clear();
        active.putAll(served);
        // Always true here; the SDK gives false when nothing new was activated.
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
