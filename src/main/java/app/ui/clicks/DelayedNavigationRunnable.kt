package app.ui.clicks

import base.ActionTarget
import com.evretix.wifimaps.wifianalyzer.Localiztion.LocalizationActivity

/**
 * Posted 500 ms after a tap when an interstitial is loaded: shows it, and the screen's
 * onAdFinished([destination]) follows when it closes. [kind] names the screen: 0, the language screen, is the only one.
 */
class DelayedNavigationRunnable(private val host: ActionTarget, private val destination: Int, private val kind: Int) : Runnable {
    override fun run() {
        val activity = host as LocalizationActivity
        activity.interstitialAdClass.showAd(destination)
    }
}
