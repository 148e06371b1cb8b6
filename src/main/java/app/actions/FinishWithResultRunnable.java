/*
 * Closes the signal screen and reports success to its caller: run adds a back extra with the
 * string true to the given intent, sets that intent as the RESULT_OK result, and finishes.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;

import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;

import kotlin.jvm.internal.Intrinsics;

public final class FinishWithResultRunnable implements Runnable {
    public final Intent intent;
    public final ActivitySignal activity;

    public FinishWithResultRunnable(Intent intent, ActivitySignal activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = this.intent;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(intent, "$intent");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        intent.putExtra("back", "true");
        // The result must be set before finish, or the caller will not receive it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
