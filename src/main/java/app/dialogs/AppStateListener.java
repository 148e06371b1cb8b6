package app.dialogs;

import com.evretix.wifimaps.wifianalyzer.utils.App;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import events.ResultEvent;
import events.ResultListener;

public final class AppStateListener implements ResultListener {
    /**
     * Stateless, so one shared INSTANCE serves every caller that registers it.
     */
    public static final AppStateListener INSTANCE = new AppStateListener();

    @Override
    public final void onResult(ResultEvent event) {
        AppPreferences appPreferences = App.appPreferences;
    }
}
