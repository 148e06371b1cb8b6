/*
 * Click listener for two targets. With type 0 it sends a back press through the QR-code activity's
 * back dispatcher, so registered back callbacks run as they would for the system back button. Any
 * other type makes the session fragment show its interstitial with argument 3.
 */
package app.actions;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

public final class QrCodeClickListener implements View.OnClickListener {

    public final int type;
    public final Object activity;

    public QrCodeClickListener(Object activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View it) {

        switch (type){

            case 0:{
                ComponentActivity activity = (ActivityQRCode) this.activity;
                int value = ActivityQRCode.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
            break;
            default:{
                // The stored object must be a SessionFragment here, or the cast throws.
                SessionFragment frg = (SessionFragment) this.activity;
                int value = frg.DEFAULT_FLAG;

                Intrinsics.checkNotNullParameter(frg, "this$0");
                frg.showInterstitialAd(3);
            }
            break;
        }
    }
}
