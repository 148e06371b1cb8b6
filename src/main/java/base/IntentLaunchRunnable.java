package base;

import android.app.Activity;
import android.content.Intent;

/**
 * Posted by the speed screen (type 2) a second after it opened its result screen with intent: it
 * hands that intent back as the speed screen's result, marked "back" = "true", and closes the
 * speed screen, so back from the result screen lands on the dashboard.
 */
public final class IntentLaunchRunnable implements Runnable {
    public final Intent intent;
    public final Activity activity;
    public final int type;

    public IntentLaunchRunnable(Intent intent, Activity activity, int type) {
        this.intent = intent;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        intent.putExtra("back", "true");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
