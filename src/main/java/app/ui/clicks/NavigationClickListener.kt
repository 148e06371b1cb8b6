/*
 * Handles a tap by casting the host to the screen type chosen by kind and calling that screen's
 * navigation method with a fixed integer code. Only the dashboard case checks the network and the
 * screen's isNavigating flag before acting. A host of the wrong type for its kind makes the cast
 * throw ClassCastException.
 */
package app.ui.clicks

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import base.ActionTarget
import com.evretix.wifimaps.wifianalyzer.Localiztion.LocalizationActivity
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan
import network.NetworkUtils

/**
 * Click listener shared by several screens; [kind] selects which screen's
 * action is run on [host].
 */
class NavigationClickListener(private val host: ActionTarget, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds 0 to 3 match the constants below, and any other value, such as 4 or -1, is handled
        // as the result-scan screen.
        when (kind) {
            KIND_LOCALIZATION -> {
                val activity = host as LocalizationActivity
                activity.showAdThenNavigate(-1)
            }
            KIND_DASHBOARD -> {
                val activity = host as ActivityDashboard
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Both a non-null active network and NetworkUtils.isConnected must hold; failing
                // either shows the toast instead.
                if (cm.activeNetworkInfo != null && NetworkUtils.isConnected(cm)) {
                    // Guard against handling the tap more than once
                    if (!activity.isNavigating) {
                        // The flag is set before the interstitial is requested, so further taps
                        // while it is true do nothing.
                        activity.isNavigating = true
                        activity.scheduleRefresh()
                        activity.showInterstitialThenOpen(6)
                    }
                } else {
                    // The duration 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(activity, "Please connect to the internet", 0).show()
                }
            }
            KIND_JUNK -> {
                val activity = host as ActivityJunkModule
                activity.onNavigationRequest(2)
            }
            KIND_PASSWORD -> {
                val activity = host as ActivityPasswordGenerator
                activity.showAdThenProceed(3)
            }
            else -> {
                val activity = host as ActivityResultScan
                activity.showAdThen(0)
            }
        }
    }

    /**
     * Values callers pass as kind; a value not listed here selects the result-scan branch.
     */
    companion object {
        const val KIND_LOCALIZATION = 0
        const val KIND_DASHBOARD = 1
        const val KIND_JUNK = 2
        const val KIND_PASSWORD = 3
    }
}
