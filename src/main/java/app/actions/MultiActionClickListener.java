/*
 * Click listener that casts the stored object by type to a junk-files screen, a QR-code screen or
 * a session fragment. It then starts that screen's ad-then-action call with a fixed argument: 1, 0
 * and 4 respectively.
 */
package app.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

public final class MultiActionClickListener implements View.OnClickListener {

     /**
      * Any type other than 0 or 1 is handled as a SessionFragment, so the object's class must
      * match the type or onClick throws ClassCastException.
      */
     public MultiActionClickListener(Object activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public final int type;
    public final Object activity;

    @Override
    public final void onClick(View it) {

        switch (type){

            case 0:
            {
                ActivityJunkFiles activity = (ActivityJunkFiles) this.activity;
                ActivityJunkFiles.CleanerHelper cleanerHelper = ActivityJunkFiles.helper;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showAdThenProceed(1);
            }break;

            case 1:
            {
                ActivityQRCode ACT = (ActivityQRCode) this.activity;
                int value = ActivityQRCode.START_INDEX;
                int target = 0;
                Intrinsics.checkNotNullParameter(ACT, "this$0");
                // The argument is always 0 here; the activity decides what that number selects.
                ACT.showAdThenPerform(target);

            }break;

            default:
            {
                SessionFragment frg = (SessionFragment) this.activity;

                int value = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(frg, "this$0");
                frg.showInterstitialAd(4);
            }
            break;

        }

    }
}
