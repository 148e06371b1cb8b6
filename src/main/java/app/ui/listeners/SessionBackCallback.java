/*
 * Back-press handler for the session screen that shows its interstitial ad only when no ad is
 * loading.
 */
package app.ui.listeners;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import databinding.SessionBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SessionBackCallback extends OnBackPressedCallback {
    public final SessionFragment fragment;

    public SessionBackCallback(SessionFragment sessionFragment) {
        super(true);
        this.fragment = sessionFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        SessionBinding binding = this.fragment.binding;
        if (binding == null) {
            // This call always throws, so the throw after it is never reached; a back press before
            // the binding is set fails here.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (binding.adLoading.getVisibility() == View.GONE) {
            this.fragment.showInterstitialAd(View.GONE);
        }
    }
}
