/*
 * Decides, when run, whether a full-screen ad is shown before a screen goes on with a pending
 * action. The mode picks both the screen type that target is cast to and the ad kind checked.
 * Modes 0 and 1 look at the static interstitial slot, while 2 and the default look at the static
 * app-open slot. Because these slots are shared, an ad loaded by any screen counts. The value is
 * the action id handed unchanged to showAd or to the fallback path.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityNearby;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import kotlin.jvm.internal.Intrinsics;

public final class AdShowTask implements Runnable {
    /**
     * 0 is the nearby screen, 1 the QR screen, 2 the speed screen, and any other value a session
     * fragment; target must be that exact type.
     */
    public final int mode;
    public final Object target;
    /**
     * Action id carried through so the screen knows what to do once the ad is done or skipped.
     */
    public final int value;

    public AdShowTask(Object target, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }


    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                ActivityNearby this$0 = (ActivityNearby)target;
                int ActionId = value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The interstitial is shown only when an ad is already loaded in the shared static
                // slot. Otherwise DelayedAdOrFinishRunnable checks once more after 1500 ms, then
                // goes on; the QR screen (mode 1) goes on at once.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialADClass = this$0.interstitialAdClass;
                    if (interstitialADClass != null) {
                        interstitialADClass.showAd(ActionId);
                    } else {
                        // Reached only when an ad is ready but this screen's ad helper was never
                        // assigned. The helper throws, so the throw null after it never executes.
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                } else {
                    // This Handler has no explicit looper, so it binds to the looper of the thread
                    // running this task.
                    new Handler().postDelayed(new DelayedAdOrFinishRunnable(this$0, ActionId, 0), 1500);
                }
                break;
            }

            case 1: {
                ActivityQRCode this$02 = (ActivityQRCode)target;
                int li2 = value;
                int i2 = ActivityQRCode.START_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialADClass2 = this$02.interstitialAdClass;
                    if (interstitialADClass2 != null) {
                        interstitialADClass2.showAd(li2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                } else {
                    this$02.onAdFinished(li2);
                }
                break;
            }

            case 2: {
                ActivitySpeed this$03 = (ActivitySpeed)target;
                int li3 = value;
                int i3 = ActivitySpeed.defaultMode;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The app-open slot is checked, not the screen's own helper, so readiness comes
                // from shared state.
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appopenClass = this$03.appopenClass;
                    if (appopenClass != null) {
                        appopenClass.showAd(li3);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                } else {
                    // With no app-open ad ready, waits 2500 ms on the main looper, longer than the
                    // 1500 ms of mode 0, then runs the speed screen's follow-up task in its mode 1
                    // with the same id.
                    new Handler(Looper.getMainLooper()).postDelayed(new SignalSpeedActionTask(this$03, li3, 1), 2500);
                }
                break;
            }

            default: {
                SessionFragment this$04 = (SessionFragment)target;
                int li4 = value;
                int i4 = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appopenClass2 = this$04.appopenClass;
                    if (appopenClass2 != null) {
                        appopenClass2.showAd(li4);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                } else {
                    // With no app-open ad, the fragment carries on at once with the same id, like
                    // the QR screen.
                    this$04.onAdFinished(li4);
                }
                break;
            }
        }
    }
}
