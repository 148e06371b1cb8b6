/*
 * Function object that, when given the session screen's trigger string, shows the fragment's
 * interstitial ad unless one is loading and then clears the view model's SSID value.
 */
package app.ui.listeners;

import android.view.View;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import databinding.SessionBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialogs.SsidViewModel;

public final class SessionVisibilityHandler extends Lambda implements Function1 {
    public final SessionFragment fragment;

    public SessionVisibilityHandler(SessionFragment sessionFragment) {
        super(1);
        this.fragment = sessionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // areEqual is null-safe, so a null value simply fails the match.
        if (Intrinsics.areEqual(str, "sessionFragment")) {
            SessionBinding binding = this.fragment.binding;
            if (binding == null) {
                // Always throws when the binding is unset, so the throw that follows is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (binding.adLoading.getVisibility() == View.GONE) {
                // The value is cleared only after the ad call, so a repeated delivery no longer
                // matches.
                this.fragment.showInterstitialAd(View.GONE);
                ((SsidViewModel) this.fragment.adViewModel.getValue()).ssidLiveData.setValue("");
            }
        }
        return Unit.INSTANCE;
    }
}
