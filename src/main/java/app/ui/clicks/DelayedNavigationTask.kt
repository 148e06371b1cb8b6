package app.ui.clicks

import ads.InterstitialAdManager
import base.ActionTarget
import com.evretix.wifimaps.wifianalyzer.Localiztion.LocalizationActivity

/**
 * Posted 3500 ms after a tap when no interstitial was loaded yet: shows it if it has arrived since,
 * else the screen goes on with onAdFinished([destination]). [kind] names the screen: 0, the language screen, is the only one.
 */
class DelayedNavigationTask(private val host: ActionTarget, private val destination: Int, private val kind: Int) : Runnable {
    override fun run() {
        val activity = host as LocalizationActivity
        if (InterstitialAdManager.interstitialAd != null) {
            activity.interstitialAdClass.showAd(destination)
        } else {
            activity.onAdFinished(destination)
        }
    }
}
