/*
 * Intercepts back presses on the type screen. The callback is enabled from construction, so it
 * consumes every press, even one that does nothing while the ad-loading view is visible.
 */
package listeners

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment

/** Back on the type screen: ignored while an ad loads, else back through the ad pacing. */
class ScanResultListener(private val fragment: TypeFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.binding.adLoading.visibility != View.VISIBLE) fragment.showAdOrProceed(TypeFragment.BACK)
    }
}
