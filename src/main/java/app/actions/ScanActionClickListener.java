/*
 * Click listener that holds an ActionTarget and, by type, runs the matching screen's
 * show-ad-then-continue method. Type 0 casts to the password generator and passes 7; any other
 * type casts to the scan result screen and passes 4.
 */
package app.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import base.ActionTarget;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan;

public final class ScanActionClickListener implements View.OnClickListener {

    public ScanActionClickListener(ActionTarget activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public final int type;
    /**
     * Declared as ActionTarget, but each branch downcasts to a concrete screen, so the wrong
     * screen for the type throws ClassCastException on click.
     */
    public final ActionTarget activity;

    @Override
    public final void onClick(View it) {

        switch (type){
            case 0: {
                ActivityPasswordGenerator activity = (ActivityPasswordGenerator) this.activity;
                int value = ActivityPasswordGenerator.DEFAULT_INDEX;
                int target = 7;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showAdThenProceed(target);
            }break;

            default:{
                ActivityResultScan ACT = (ActivityResultScan) this.activity;

                int value = ActivityResultScan.DEFAULT_ACTION_CODE;
                int target = 4;
                Intrinsics.checkNotNullParameter(ACT, "this$0");
                ACT.showAdThen(target);

            }break;
        }


    }
}
