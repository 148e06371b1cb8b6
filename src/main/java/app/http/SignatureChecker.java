/*
 * Gathers unrelated helpers and constants: a runtime-permission check that also consults app ops,
 * and a handler that routes an uncaught coroutine exception to every loaded
 * CoroutineExceptionHandler and then to the thread's own handler. It also holds a prefixed
 * Firebase Analytics logger, argument and radix checks, character and object equality, and
 * gray-tone colour conversions. None of the methods keeps mutable state; each reads only its
 * arguments, the platform and the static arrays. Apart from logEvent, all of the methods are
 * static.
 */
package app.http;

import kotlin.ExceptionsKt;
import kotlinx.coroutines.CoroutineExceptionHandler;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.app.AppOpsManagerCompat;

import kotlin.coroutines.CoroutineContext;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.ServiceLoader;
import java.util.regex.Pattern;

import kotlin.ranges.IntRange;

import androidx.core.graphics.ColorUtils;

import androidx.core.util.ObjectsCompat;

public class SignatureChecker {
    public static final SignatureChecker INSTANCE_MAIN = new SignatureChecker();

    /**
     * Returns 0 when granted and -1 when the permission itself is denied or no package can be
     * found. It returns -2 when the permission is held but its app op is not allowed; mode 0 is
     * AppOpsManager.MODE_ALLOWED.
     */
    public static int checkPermissionGranted(Context context, String str) {

        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int permissionGranted = -1;
        if (context.checkPermission(str, pid, uid) == -1) {
            return permissionGranted;
        }
        // Below API 23 there is no app-op mapping, so a held permission counts as granted there,
        // as it does for a permission that has no op.
        String permissionToOp = Build.VERSION.SDK_INT >= 23 ? AppOpsManager.permissionToOp(str) : null;
        if (permissionToOp == null) {
            return 0;
        }
        // With no package name, the first package sharing this uid is used instead; an empty list
        // ends the check as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return permissionGranted;
            }
            packageName = packagesForUid[0];
        }

        int myUid = Process.myUid();
        String packageName2 = context.getPackageName();
        boolean permissionCheckApproved = true;
        // Both uids come from Process.myUid, so this check is turned off only when the package
        // name differs from the context's own.
        if (myUid != uid || !ObjectsCompat.equals(packageName2, packageName)) {
            permissionCheckApproved = false;
        }

        int checkAppOpPermission;
        if (permissionCheckApproved) {
            // On API 29 and later, the op is checked first for the calling uid and, only if that
            // is allowed, again for this app's own uid and op package; the second result then
            // decides.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOps = context.getSystemService(AppOpsManager.class);

                checkAppOpPermission = appOps.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), packageName);
                if (checkAppOpPermission == 0) {
                    checkAppOpPermission = appOps.checkOpNoThrow(permissionToOp, uid, context.getOpPackageName());
                }
            } else {
                // Before API 29, and whenever the package is not this context's own, the op is
                // noted as a proxy op instead of only being checked.
                checkAppOpPermission = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
            }
        } else {
            checkAppOpPermission = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
        }
        permissionGranted = checkAppOpPermission == 0 ? 0 : -2;
        return permissionGranted;
    }

    /**
     * Every handler found by ServiceLoader is given the exception in turn, and afterwards the
     * thread's own uncaught-exception handler receives it as well.
     */
    public static final void handleUncaught(CoroutineContext context, Throwable th) {

        for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader())) {
            try {
                handler.handleException(context, th);
            } catch (Throwable th2) {

                Throwable th3;
                // A handler that fails with a different exception is reported as a
                // RuntimeException wrapping that failure, with the original attached as
                // suppressed; a handler that rethrows the original has it reported unchanged.
                if (th != th2) {
                    th3 = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    ExceptionsKt.addSuppressed(th3, th);
                } else {
                    th3 = th;
                }

                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th3);
            }
        }
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, th);
    }

    public static final SignatureChecker INSTANCE_SECONDARY = new SignatureChecker();

    // Firebase Analytics logger
    public void logEvent(Context ctx, String event) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        Bundle bundle = new Bundle();
        try {
            // The event name is always prefixed, so "Scan" is logged as "WifiScan". The bundle
            // carries no parameters, and any exception from the call is printed rather than
            // thrown.
            String prefixedEvent = "Wifi" + event;
            firebaseAnalytics.logEvent(prefixedEvent, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws IllegalArgumentException with no message when the condition is false.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Accepts 2 through 36 inclusive and returns the radix unchanged; 37 throws with "radix 37 was
     * not in valid range 2..36".
     */
    public static final int checkRadix(int radix) {
        if (!new IntRange(2, 36).contains(radix)) {
            StringBuilder sb = new StringBuilder("radix ");
            sb.append(radix);
            sb.append(" was not in valid range ");
            sb.append(new IntRange(2, 36));
            throw new IllegalArgumentException(sb.toString());
        }
        return radix;
    }

    /**
     * Case-insensitive matching compares the upper-case forms first and then the lower-case forms
     * of those. This also catches letters whose upper-case forms differ but whose lower-case forms
     * agree. For example, 'a' and 'A' match after toUpperCase.
     */
    public static final boolean charsEqual(char left, char right, boolean ignoreCase) {
        if (left == right) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }

        char upperLeft = Character.toUpperCase(left);
        char upperRight = Character.toUpperCase(right);
        if (upperLeft == upperRight) {
            return true;
        }

        char lowerLeft = Character.toLowerCase(upperLeft);
        char lowerRight = Character.toLowerCase(upperRight);
        return lowerLeft == lowerRight;
    }

    // Constants for color conversion
    public static final float[][] RGB_TO_LMS = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };
    public static final float[][] LMS_TO_RGB = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };
    /**
     * Multipliers that labToArgb applies to x, y and z; the y entry of 100 puts luminance on a
     * 0–100 scale.
     */
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };

    /**
     * Turns a lightness value into an opaque gray ARGB int. Below 1 it gives -16777216
     * (0xFF000000, black), and above 99 it gives -1 (0xFFFFFFFF, white).
     */
    public static int labToArgb(float lStar) {
        float y;
        float z;
        if (lStar < 1.0f) {
            return -16777216;
        }
        if (lStar > 99.0f) {
            return -1;
        }

        float fy = (lStar + 16.0f) / 116.0f;
        // Above 8 the cube of fy is used, and otherwise the linear form. For example, lStar 50
        // gives fy = 66/116 ≈ 0.569 and y ≈ 0.1842, while lStar 5 gives y = 5/903.2963 ≈ 0.00554.
        if (lStar > 8.0f) {
            y = fy * fy * fy;
        } else {
            y = lStar / 903.2963f;
        }

        // x and z get the same value from fy, chosen by testing the cube against 0.008856452
        // rather than lStar, so the result has no tint. For lStar 50 all three are ≈ 0.1842,
        // giving XYZ ≈ (17.51, 18.42, 20.06).
        float cubed = fy * fy * fy;
        boolean aboveEpsilon = cubed > 0.008856452f;
        float x;
        if (aboveEpsilon) {
            x = cubed;
        } else {
            x = (fy * 116.0f - 16.0f) / 903.2963f;
        }
        float zValue;
        if (!aboveEpsilon) {
            zValue = (fy * 116.0f - 16.0f) / 903.2963f;
        } else {
            zValue = cubed;
        }
        z = zValue;

        return ColorUtils.XYZToColor(
                x * WHITE_POINT_D65[0],
                y * WHITE_POINT_D65[1],
                z * WHITE_POINT_D65[2]
        );
    }

    /**
     * Character.isWhitespace leaves out no-break spaces such as U+00A0, which isSpaceChar accepts,
     * so together the two cover both kinds.
     */
    public static final boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Takes an 8-bit channel from 0 to 255 and returns linear light scaled to 0–100. For example,
     * 10 gives 0.0392 / 12.92 × 100 ≈ 0.304, and 255 gives 100.
     */
    public static float srgbToLinear(int colorComponent) {
        float f = colorComponent / 255.0f;
        if (f <= 0.04045f) {
            f /= 12.92f;
        } else {
            float pow = (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
            f = pow;
        }
        return f * 100.0f;
    }

    /**
     * Computes (66/116)^3 × 100 ≈ 18.42, the same luminance that labToArgb produces for lightness
     * 50.
     */
    public static float getMidGrayLuminance() {
        return (float) Math.pow((50.0f + 16.0) / 116.0, 3.0) * 100.0f;
    }

    /**
     * True when both are null or the same object, and otherwise defers to a.equals(b); a null a
     * with a non-null b gives false.
     */
    public static boolean equalsNullable(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static final SignatureChecker INSTANCE_ALPHA = new SignatureChecker();
    // Saved fingerprints (SHA-256)
    public static final byte[] RELEASE_CERT_DIGEST = new byte[] {
            61, 122, 18, 35, 1, -102, -93, -99,
            -98, -96, -29, 67, 106, -73, -64, -119,
            107, -5, 79, -74, 121, -12, -34, 95,
            -25, -62, 63, 50, 108, -113, -103, 74
    };
    public static final byte[] DEBUG_CERT_DIGEST = new byte[] {
            -110, -13, -34, 70, -83, 43, 97, 21,
            -44, 16, -54, -125, -28, -57, -125, -127,
            -7, 17, 102, -69, 116, -121, -79, 43,
            -13, 120, 58, 55, -29, -108, 95, 83
    };
    public static final SignatureChecker INSTANCE_BETA = new SignatureChecker();
    public static final int[] CHANNEL_COUNTS = new int[]{1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    public static final int[] SAMPLE_RATES = new int[]{-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};
    public static final int[] BITRATES = new int[]{64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
    public static final SignatureChecker INSTANCE_FACTORY = new SignatureChecker();
}
