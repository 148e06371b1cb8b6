/*
 * Runs one deferred ad step, picked by kind, against the screen passed in as act. The dashboard
 * and result-scan branches check whether an ad is loaded. If one is, they show it with the stored
 * code; if not, they schedule a follow-up runnable to try later. The speed-result branch hides the
 * layout and shows the interstitial at once. act must be the screen type that matches kind, or run
 * throws ClassCastException.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import databinding.ActivitySpeedResultBinding;
import base.ActionTarget;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeedResult;

public final class AdActionRunnable implements Runnable {

    /**
     * 0 selects the dashboard, 1 the result-scan screen, and any other value the speed-result
     * screen.
     */
    public final int kind;

    public AdActionRunnable(ActionTarget act, int code, int kind) {
        this.kind = kind;
        this.act= act;
        this.code = code;
    }

    public final ActionTarget act;
    public final int code;

    @Override
    public final void run() {

        switch (kind){

            case 0: {
                ActivityDashboard ACT = (ActivityDashboard) act;

                int code = this.code;

                Intrinsics.checkNotNullParameter(ACT, "this$0");
                // Readiness is judged by the static loaded ad shared by all screens, while showing
                // goes through this screen's own manager instance.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdClass = ACT.interstitialAdClass;
                    if (interstitialAdClass == null) {
                        // Throws UninitializedPropertyAccessException when the screen has not yet
                        // set its manager; the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdClass.showAd(code);
                } else {
                    // The no-arg Handler binds to the calling thread's looper, so this retry runs
                    // 1500 ms later on the thread that ran this runnable.
                    new Handler().postDelayed(new DelayedAdShowRunnable(ACT, code, 0), 1500);
                }
            }
            break;

            case 1:{

                ActivityResultScan ACT = (ActivityResultScan) act;

                int code = this.code;

                Intrinsics.checkNotNullParameter(ACT, "this$0");
                if (AppOpenAdManager.appOpenAd != null) {
                    AppOpenAdManager appOpenAd = ACT.appopenClass;
                    if (appOpenAd == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appopenClass");
                        throw null;
                    }
                    appOpenAd.showAd(code);
                } else {
                    // This retry uses the main looper and a longer 2500 ms wait, handing off to
                    // ActionRunnable2 with selector 3.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable2(ACT, code, 3), 2500);
                }

            }break;

            default: {

                ActivitySpeedResult ACT = (ActivitySpeedResult) act;

                int code = this.code;

                Intrinsics.checkNotNullParameter(ACT, "this$0");
                ActivitySpeedResultBinding binding = ACT.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the whole layout root rather than a loading view, then shows the
                // interstitial without checking whether one is loaded.
                binding.getRoot().setVisibility(View.GONE);
                InterstitialAdManager interstitialAdClass = ACT.interstitialAdClass;
                if (interstitialAdClass == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                    throw null;
                }
                interstitialAdClass.showAd(code);

            }break;

        }

    }
}
