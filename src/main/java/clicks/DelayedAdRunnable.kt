package clicks

import android.view.View
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment

/** Type screen, app-open ad loaded: hide the loading overlay and show the ad. */
class DelayedAdRunnable(private val fragment: TypeFragment, private val code: Int, private val kind: Int) : Runnable {
    override fun run() {
        fragment.binding.adLoading.visibility = View.GONE
        fragment.appopenClass.showAd(code)
    }
}
