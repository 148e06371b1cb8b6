/*
 * Routes a tap to one of four screens by action, casting target to that screen and calling its
 * ad-or-navigation method with a fixed code. The codes are 5 for the junk module, 6 for the
 * password generator, 3 for the result scan and 1 for the type fragment. target is an Object so
 * that both activities and a fragment fit. It must still match the action, or onClick throws
 * ClassCastException.
 */
package app.actions;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {
    // Selects which screen's click handling this listener serves
    public final int action;
    /**
     * Held as Object rather than ActionTarget so that the fragment branch can use it; no type
     * check happens until the click.
     */
    public final Object target;

    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ActivityJunkModule customPrefsActivity = (ActivityJunkModule) target;
                ActivityJunkModule customPrefsActivity2 = customPrefsActivity;
                Intrinsics.checkNotNullParameter(customPrefsActivity2, "this$0");
                // Codes are fixed per branch, and the clicked view is never read, so the listener
                // behaves the same on any view it is attached to.
                customPrefsActivity2.onNavigationRequest(5);
                break;
            }
            case 1: {
                ActivityPasswordGenerator passwordActivity = (ActivityPasswordGenerator) target;
                ActivityPasswordGenerator activity = passwordActivity;
                int i = ActivityPasswordGenerator.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showAdThenProceed(6);
                break;
            }
            case 2: {
                ActivityResultScan resultActivity = (ActivityResultScan) target;
                ActivityResultScan activity = resultActivity;
                int i = ActivityResultScan.DEFAULT_ACTION_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showAdThen(3);
                break;
            }
            default: {
                TypeFragment typeFragment = (TypeFragment) target;
                TypeFragment activity = typeFragment;
                int i = TypeFragment.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showAdOrProceed(1);
                break;
            }
        }
    }
}
