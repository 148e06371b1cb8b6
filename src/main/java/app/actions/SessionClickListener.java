/*
 * Handles clicks in one of two ways, chosen by action. With 0 it casts target to the signal-result
 * activity and triggers its back-press dispatcher. With any other value it casts target to the
 * session fragment and calls its showInterstitialAd with code 1.
 */
package app.actions;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignalResult;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SessionClickListener implements View.OnClickListener {
    // Selects which screen's click handling this listener serves
    public final int action;

    public SessionClickListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Either an activity or a fragment depending on action; a mismatch surfaces as
     * ClassCastException only when the view is clicked.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Listed first, but reached only for actions other than 0, since the order of cases
            // does not affect which one matches.
            default: {
                SessionFragment sessionFragment = (SessionFragment) this.target;
                SessionFragment sessionFragment2 = sessionFragment;
                int i = SessionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sessionFragment2, "this$0");
                sessionFragment2.showInterstitialAd(1);
                break;
            }
            case 0: {
                ComponentActivity activitySignalResult = (ActivitySignalResult) this.target;
                ComponentActivity activitySignalResult2 = activitySignalResult;
                int i = ActivitySignalResult.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activitySignalResult2, "this$0");
                activitySignalResult2.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
