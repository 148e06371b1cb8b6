/*
 * Back-press handler that starts the fragment's ad action in place of the default back behavior.
 */
package app.ui.listeners;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;

public final class FragmentBackCallback extends OnBackPressedCallback {
    public final AppDataUsageFragment fragment;

    public FragmentBackCallback(AppDataUsageFragment appDataUsageFragment) {
        super(true);
        this.fragment = appDataUsageFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // While the loading layout is visible, a press does nothing, so repeated presses do not
        // start another ad.
        if (this.fragment.adLoadingLayout.getVisibility() != View.VISIBLE) {
            this.fragment.showAdForAction(0);
        }
    }
}
