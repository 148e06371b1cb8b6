/*
 * Session settings source backed by the app's manifest meta-data. The constructor reads the
 * meta-data bundle once, the two readers look up fixed keys in it, and refresh has nothing to
 * reload.
 */
package app.sessionconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.time.DurationUnit;

public final class ManifestSessionConfig implements SessionConfigSource {
    public final Bundle metaData;

    public ManifestSessionConfig(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageManager.ApplicationInfoFlags of;
            ApplicationInfo applicationInfo;
            // API 33 and later use the flags-wrapper overload; older releases use the int-flag
            // overload with the same meta-data flag.
            if (Build.VERSION.SDK_INT >= 33) {
                of = PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), of);
            } else {
                applicationInfo = packageManager.getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA);
            }
            Bundle bundle = applicationInfo.metaData;
            // A missing meta-data section becomes an empty bundle, so both readers report absent
            // values instead of failing.
            this.metaData = bundle == null ? Bundle.EMPTY : bundle;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Boolean readSessionEnabled() {
        // Null means the key is absent, which lets callers tell an unset flag from an explicit
        // false.
        return (metaData.containsKey("firebase_sessions_enabled")) ?
                Boolean.valueOf(metaData.getBoolean("firebase_sessions_enabled")) : null;
    }

    @Override
    public final Double readSamplingRate() {
        return (metaData.containsKey("firebase_sessions_sampling_rate")) ?
                Double.valueOf(metaData.getDouble("firebase_sessions_sampling_rate")) : null;
    }

    @Override
    public final Object refresh(Continuation<? super Unit> continuation) {
        // Completes at once with Unit, since the bundle read at construction is the only data.
        return Unit.INSTANCE;
    }

    // Rethrows the lookup failure unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
