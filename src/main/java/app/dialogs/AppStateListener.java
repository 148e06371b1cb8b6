/*
 * Receives the completion callback of the mobile ads SDK initialization as one shared instance. It
 * reads the app-wide preferences into a local and takes no other action.
 */
package app.dialogs;

import com.evretix.wifimaps.wifianalyzer.utils.App;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AppStateListener implements OnInitializationCompleteListener {
    public static final AppStateListener INSTANCE = new AppStateListener();

    @Override
    public final void onInitializationComplete(InitializationStatus event) {
        AppPreferences appPreferences = App.appPreferences;
    }
}
