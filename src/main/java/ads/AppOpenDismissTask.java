/*
 * Closes the given AppOpenManager's dialog, if one exists, then shows its loaded app-open ad over
 * its current activity; an IllegalArgumentException from either step is printed, not rethrown.
 */
package ads;

import android.app.Dialog;

import com.evretix.wifimaps.wifianalyzer.Ads.AppOpenManager;

public final class AppOpenDismissTask implements Runnable {

    public final AppOpenManager manager;

    public AppOpenDismissTask(AppOpenManager manager) {
        this.manager = manager;
    }

    public final void run() {
        AppOpenManager manager = this.manager;

        try {
            Dialog dialog = manager.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }


            manager.appOpenAd.show(manager.currentActivity);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

}
