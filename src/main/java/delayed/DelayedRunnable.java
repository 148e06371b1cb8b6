/*
 * Runs when the fragment's wait for an interstitial ends and chooses between showing the ad and
 * carrying on without it. target must be the SessionFragment, and value is handed to whichever
 * path runs.
 */
package delayed;

import ads.InterstitialAdManager;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Last step of SessionFragment's interstitial wait (posted by DelayedAdShow): shows the
 * interstitial if one has loaded by now, else the fragment goes on without it.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public DelayedRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException unless target is a SessionFragment.
        SessionFragment sessionFragment = (SessionFragment) this.target;
        Intrinsics.checkNotNullParameter(sessionFragment, "this$0");
        // The check reads the shared static interstitialAd, so an ad loaded through any
        // InterstitialAdManager counts. When none is present, onAdFinished gets the same value.
        if (InterstitialAdManager.interstitialAd != null) {
            InterstitialAdManager interstitialAdManager = sessionFragment.interstitialAdClass;
            // interstitialAdClass is a late-init property. Reading it before it is set throws
            // UninitializedPropertyAccessException, so the throw null after it is never reached.
            if (interstitialAdManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                throw null;
            }
            interstitialAdManager.showAd(this.value);
        } else {
            sessionFragment.onAdFinished(this.value);
        }
    }
}
