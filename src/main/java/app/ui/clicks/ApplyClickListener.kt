package app.ui.clicks

import android.view.View
import base.ActionTarget
import selnezo.ClickDispatcher
import com.evretix.wifimaps.wifianalyzer.Localiztion.LocalizationActivity
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator

/**
 * The second click listener shared by several screens, with the kinds of [NavigationClickListener]:
 * [kind] selects which screen's action is run on [host], which must be that screen.
 */
class ApplyClickListener(private val host: ActionTarget, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Apply on the language screen: any code but -1 and -2 saves the choice.
                val activity = host as LocalizationActivity
                activity.showAdThenNavigate(0)
            }
            1 -> {
                // The connected card's menu icon: the card tap of ClickDispatcher type 1 (connected:
                // the connected-network sheet; Wi-Fi on, not connected: the last network's sheet;
                // Wi-Fi off or no internet: a toast).
                ClickDispatcher(host, 1).onClick(view)
            }
            2 -> {
                // The unused-files button: code 3, the one navigation code of the junk screen with no other listener.
                val activity = host as ActivityJunkModule
                activity.onNavigationRequest(3)
            }
            else -> {
                // The digits toggle of the password generator.
                val activity = host as ActivityPasswordGenerator
                activity.showAdThenProceed(4)
            }
        }
    }
}
