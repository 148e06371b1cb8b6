/*
 * Two-way click listener: flag 0 asks the QR code screen to show an ad and then perform action 1,
 * and any other flag asks the session fragment for an interstitial with code 5.
 */
package app.actions;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityQRCode;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClickAction implements View.OnClickListener {

  public final int flag;
  public final Object owner;

  public ClickAction(Object reference, int requiredFlag) {
    this.owner = reference;
    this.flag = requiredFlag;
  }

  @Override
  public final void onClick(View v) {
        switch (this.flag) {
            case 0:
                ActivityQRCode activityQRCode = (ActivityQRCode)this.owner;
                int s = ActivityQRCode.START_INDEX;
                Intrinsics.checkNotNullParameter(activityQRCode, "this$0");
                activityQRCode.showAdThenPerform(1);
                break;
            // Every flag except 0 falls here, so the owner must be a SessionFragment or the cast
            // throws ClassCastException.
            default:
                SessionFragment sessionFragment = (SessionFragment)this.owner;
                int n2 = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sessionFragment, "this$0");
                sessionFragment.showInterstitialAd(5);
                break;
        }
    }
}
