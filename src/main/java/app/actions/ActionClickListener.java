/*
 * Routes a view click to one of two screens chosen by an integer code. Code 0 sends the nearby
 * screen's back press through its dispatcher, and any other code asks the QR code screen to show
 * an ad and then perform action 3.
 */
package app.actions;

import android.view.View;

import base.ActionTarget;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNearby;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, so it must match the owner's class; otherwise the cast there
     * throws ClassCastException.
     */
    public final int type;

    public final ActionTarget owner;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ActivityNearby activityNearby = (ActivityNearby) owner;
                Intrinsics.checkNotNullParameter(activityNearby, "this$0");
                activityNearby.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                ActivityQRCode activityQRCode = (ActivityQRCode) owner;
                Intrinsics.checkNotNullParameter(activityQRCode, "this$0");
                activityQRCode.showAdThenPerform(3);
                return;
            }
        }
    }

    public ActionClickListener(ActionTarget target, int i) {
        this.type = i;
        this.owner = target;
    }
}
