/*
 * Runnable that switches on type to one of four screens and asks that screen's interstitial
 * manager to show an ad with code. Types 0 and 1, and any value other than 0, 1 or 2, first hide
 * the screen's ad-loading view through its view binding and then call showAd. Type 2 skips the
 * loading view and calls showAd only when InterstitialAdManager's static interstitialAd is already
 * set; otherwise it schedules a DelayedAdRunnable2 to run 1.5 seconds later. The stored object
 * must be an instance of the class the type expects, or run fails on the cast.
 */
package app.actions;

import android.os.Handler;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ads.InterstitialAdManager;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeedResult;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment;
import databinding.ActivityPasswordGeneratorBinding;
import databinding.ActivityResultScanBinding;
import databinding.FragmentTypeBinding;

public final class HideAdRunnable implements Runnable {

    /**
     * Target screen. Its class must match type: 0 is the password generator, 1 the scan result, 2
     * the speed result, and anything else the type fragment.
     */
    public final Object activity;

    public final int type;
    public final int code;

    /**
     * Takes code before type, the reverse of the (activity, type) order used by the click
     * listeners in this package.
     */
    public HideAdRunnable(Object activity, int code,int type) {
        this.activity = activity;
        this.code = code;
        this.type = type;
    }

    @Override
    public final void run() {

        switch (type){
            case 0: {
                ActivityPasswordGenerator ACT = (ActivityPasswordGenerator) this.activity;

                int code = this.code;

                // Casting null succeeds, so this is where a null target is caught, before any
                // field is read.
                Intrinsics.checkNotNullParameter(ACT, "this$0");
                ActivityPasswordGeneratorBinding binding = ACT.binding;
                // The binding is checked only when the runnable runs. If the view was never bound,
                // this throws an uninitialized-property exception and neither the view nor the ad
                // changes.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the loading overlay, then shows the interstitial with code. A missing
                // binding or ad manager throws instead of showing.
                binding.adLoading.setVisibility(View.GONE);
                InterstitialAdManager interstitialAd = ACT.interstitialAdClass;
                if (interstitialAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                    throw null;
                }
                interstitialAd.showAd(code);

            }break;

            case 1:{
                ActivityResultScan ACT = (ActivityResultScan) this.activity;

                int code = this.code;

                Intrinsics.checkNotNullParameter(ACT, "this$0");
                ActivityResultScanBinding activityResultScanBinding = ACT.binding;
                if (activityResultScanBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityResultScanBinding.adLoading.setVisibility(View.GONE);
                InterstitialAdManager interstitialAd = ACT.interstitialAdClass;
                if (interstitialAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                    throw null;
                }
                interstitialAd.showAd(code);

            }break;

            case 2:{

                ActivitySpeedResult ACT = (ActivitySpeedResult) this.activity;

                int code = this.code;

                Intrinsics.checkNotNullParameter(ACT, "this$0");
                // Reads the class-wide static ad field rather than anything on ACT, so the choice
                // rests on that shared field and not on this screen's manager.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager interstitialAdClass = ACT.interstitialAdClass;
                    if (interstitialAdClass == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                        throw null;
                    }
                    interstitialAdClass.showAd(code);
                } else {
                    // No ad yet, so this retries later. The no-argument Handler binds to the
                    // looper of the thread running this method, and after 1500 ms the runnable
                    // gets the same code with type 3.
                    new Handler().postDelayed(new DelayedAdRunnable2(ACT, code, 3), 1500);
                }

                }break;

            default: {

                // Fallback for every type other than 0, 1 and 2, including negative values.
                TypeFragment ACT = (TypeFragment) this.activity;

                int code = this.code;

                Intrinsics.checkNotNullParameter(ACT, "this$0");

                FragmentTypeBinding binding = ACT.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.adLoading.setVisibility(View.GONE);
                InterstitialAdManager interstitialAd = ACT.interstitialAdClass;
                if (interstitialAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdClass");
                    throw null;
                }
                interstitialAd.showAd(code);

            }break;

        }
    }
}
