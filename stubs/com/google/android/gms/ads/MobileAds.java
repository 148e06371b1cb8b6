// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds), which is not served here.
// There is no ad network: every load reports a failed load, as the SDK does offline. A test's own
// call to fillNextLoad() makes the next load deliver an empty ad instead; requestedUnitIds shows a
// test which units native and banner loads asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class MobileAds {
    private static boolean fillNext;
    /** Test hook: the unit ids of the native and banner loads asked for, in order. */
    public static final List<String> requestedUnitIds = new ArrayList<>();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes with an empty status; the SDK first starts its adapters and reports each one's
        // state.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Test hook: the next load (of any format) delivers an empty ad. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /** Used by the stand-in's loaders: answers a load later on the main thread, as the SDK does. */
    public static void answerLoad(Runnable loaded, Consumer<LoadAdError> failed) {
        boolean fill = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(fill ? loaded : () -> failed.accept(new LoadAdError(2, "Network error")));
    }
}
