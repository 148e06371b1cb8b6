/*
 * Uses the activity-scoped SsidViewModel string as a signal for the type screen's toolbar back
 * action.
 */
package listeners

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialogs.SsidViewModel
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment

/** Toolbar back on the type screen ("typeFragment" posted by the activity): leave through the ad pacing. */
class SsidChangedListener(private val fragment: TypeFragment) : Observer<String> {
    override fun onChanged(value: String) {
        if (value == "typeFragment" && fragment.binding.adLoading.visibility != View.VISIBLE) {
            fragment.showAdOrProceed(TypeFragment.BACK)
            // The value is reset to empty so the same signal is not handled again when the value
            // is observed anew.
            ViewModelProvider(fragment.requireActivity())[SsidViewModel::class.java].ssidLiveData.value = ""
        }
    }
}
