/*
 * Click listener whose flag, fixed at construction, picks one of three actions on the owner
 * object: starting an ad flow on the QR code screen, starting one on the session fragment, or
 * cancelling a dialog.
 */
package app.actions;

import android.app.Dialog;
import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {

  public final int flag;
  public final Object owner;

  public ButtonClickListener(Object reference, int requiredFlag) {
    this.owner = reference;
    this.flag = requiredFlag;
  }

  @Override
  public final void onClick(View v) {
        // The owner is cast to the type the flag implies, so a mismatched pair throws
        // ClassCastException on click, and the null check after the cast throws if no owner was
        // given.
        switch (this.flag) {
            case 0:
                ActivityQRCode activityQRCode = (ActivityQRCode)this.owner;
                int s = ActivityQRCode.START_INDEX;
                Intrinsics.checkNotNullParameter(activityQRCode, "this$0");
                activityQRCode.showAdThenPerform(2);
                break;
            case 1:
                SessionFragment sessionFragment = (SessionFragment)this.owner;
                int n2 = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sessionFragment, "this$0");
                sessionFragment.showInterstitialAd(6);
                break;
            default:
                // Any flag other than 0 or 1 lands here and treats the owner as a dialog.
                Dialog dialog = (Dialog)this.owner;
                Intrinsics.checkNotNullParameter(dialog, "$inputPasswordDialog");
                dialog.cancel();
                break;
        }
    }
}
