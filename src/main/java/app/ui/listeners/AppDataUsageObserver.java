/*
 * Observer that reacts to one specific string value by starting the fragment's ad action, unless
 * an ad is already loading, and then resets the shared value.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;

public final class AppDataUsageObserver implements Observer {
    public final AppDataUsageFragment fragment;

    public AppDataUsageObserver(AppDataUsageFragment appDataUsageFragment) {
        this.fragment = appDataUsageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        if (str != null && str == "appDataUsageFragment") {
            if (fragment.adLoadingLayout.getVisibility() != View.VISIBLE) {
                fragment.showAdForAction(0);
                // Clearing the value to the empty string means a repeated delivery no longer
                // matches the trigger.
                fragment.sessionViewModel.ssidLiveData.setValue("");
            }
        }
    }
}
