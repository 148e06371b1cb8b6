/*
 * Static checks for usage access and for packages, plus the setup that depends on them. Both
 * initialize and init refresh the data-usage widgets, but only after usage access has been
 * granted. hasUsageAccess wraps isSetupComplete and turns its checked exception into false.
 */
package helpers;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evretix.wifimaps.wifianalyzer.module.Widget.DataUsageWidget;

/**
 * Checks the data-usage screens rest on (usage access, installed packages) and the setup that runs
 * when the usage screen opens and after a reboot.
 */
public final class AppSetupHelper {

    /**
     * No instances can be made; every member is static.
     */
    private AppSetupHelper() {
    }

    /** Brings the home-screen widgets up to date once usage can be read. */
    public static void initialize(Context context) {
        // Without usage access the widget update is skipped silently.
        if (hasUsageAccess(context)) DataUsageWidget.updateAll(context);
    }

    /** Called after a reboot: the same setup. */
    public static void init(Context context) {
        initialize(context);
    }

    /** True once the user has granted usage access to this app. */
    public static boolean isSetupComplete(Context context) throws PackageManager.NameNotFoundException {
        // Looks up this app's own uid, which the app-op check needs together with the package
        // name.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT, which defers to a permission check, reads as false here.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, info.packageName)
                == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasUsageAccess(Context context) {
        try {
            return isSetupComplete(context);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags of 0 ask for no extra data; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** An installed app that has a launcher entry or asks for the INTERNET permission. */
    public static boolean isValidPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // A launcher entry is enough on its own and skips the permission lookup.
        if (pm.getLaunchIntentForPackage(packageName) != null) return true;
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the app requests none, so such an app without a
            // launcher entry is rejected.
            if (info.requestedPermissions == null) return false;
            for (String permission : info.requestedPermissions) {
                if (android.Manifest.permission.INTERNET.equals(permission)) return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package is rejected here, after the launch-intent check has already
            // returned null for it.
            return false;
        }
        return false;
    }
}
