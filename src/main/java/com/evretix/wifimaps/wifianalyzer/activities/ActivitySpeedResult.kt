/*
 * Displays the speed-test results saved in the preferences and sends back through the shared ad
 * pacing. onCreate fills speed, latency, jitter, packet loss, IP, device and location from their
 * preference keys, shows an empty string for a missing key, then prepares ads unless the app is
 * purchased. System back calls showAdThenProceed, which either calls onAdFinished directly or
 * posts an ad runnable with the code. onAdFinished finishes with back="true" only for code 0.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import app.dialogs.AdConfig
import ads.AppOpenAdManager
import ads.InterstitialAdManager
import app.actions.AdActionRunnable
import app.actions.AdOrNavigateRunnable
import app.actions.DelayedAdShowRunnable
import app.actions.HideAdRunnable
import app.actions.ToolbarClickListener
import base.ActionTarget
import databinding.ActivitySpeedResultBinding

/** The results the speed test saved in the preferences; back (through the ad gate) returns back="true". */
class ActivitySpeedResult : ActionTarget(), InterstitialAdManager.InterstitialCallback, AppOpenAdManager.AppOpenCallback {
    lateinit var binding: ActivitySpeedResultBinding
    lateinit var interstitialAdClass: InterstitialAdManager
    lateinit var appopenClass: AppOpenAdManager

    companion object {
        // The "back" code, under the names the listeners and ad runnables read.
        const val DEFAULT_INDEX = 0
        const val DEFAULT_FLAG = 0
        const val statusCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.toolbarTitle.text = getString(R.string.speeedonboard)
        // The toolbar's back button goes to ToolbarClickListener with index 2, not to the
        // dispatcher callback below.
        binding.toolbar.backButton.setOnClickListener(ToolbarClickListener(this, 2))
        val prefs = AppPreferences.getInstance(this)
        // Read only once, at creation; results saved later appear only when the screen is created
        // again.
        binding.speedValue.text = prefs.getString("SpeedMbps", "")
        binding.latencyValue.text = prefs.getString("NetworkLatency", "")
        binding.jitterValue.text = prefs.getString("Jitter", "")
        binding.packetLossValue.text = prefs.getString("PacketLoss", "")
        binding.ipText.text = prefs.getString("IpName", "")
        binding.deviceText.text = prefs.getString("DeviceName", "")
        binding.locationText.text = prefs.getString("LocationName", "")
        // Created for every user; when the app is purchased, interstitialAdClass is never
        // assigned.
        appopenClass = AppOpenAdManager(this, this)
        if (!prefs.isAppPurchased()) {
            appopenClass.fetchAd(prefs.splashAppOpenAD.toString())
            interstitialAdClass = InterstitialAdManager(this, this, prefs.dashboardIntAD.toString())
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While adLoading is visible, back is ignored until onAdFinished hides the
                // overlay.
                if (binding.adLoading.visibility != View.VISIBLE) showAdThenProceed(DEFAULT_FLAG)
            }
        })
    }

    /** The ad gate of back, paced by the same counters as the speed screen's. */
    fun showAdThenProceed(code: Int) {
        val prefs = AppPreferences.getInstance(this)
        val handler = Handler(Looper.getMainLooper())
        // The counters live in AdConfig and are shared with the signal screens. For example, with
        // counterAD 3 and adCounter at 2, a back elsewhere that reaches the last branch raises it
        // to 3, and the next back here takes this branch.
        if (AdConfig.adCounter == prefs.counterAD) {
            // No ad if the app is purchased, no interstitial id is set, or there is no network;
            // the screen proceeds at once.
            if (prefs.isAppPurchased() || prefs.dashboardIntAD == "" || !AdConfig.isNetworkAvailable(this)) {
                onAdFinished(code)
            } else {
                binding.adLoading.visibility = View.VISIBLE
                if (InterstitialAdManager.interstitialAd != null) {
                    // A loaded interstitial goes to AdActionRunnable after 500 ms; otherwise
                    // HideAdRunnable runs after 3500 ms.
                    handler.postDelayed(AdActionRunnable(this, code, 2), 500)
                } else {
                    handler.postDelayed(HideAdRunnable(this, code, 2), 3500)
                }
            }
            // Reset even when no ad was shown, so the next interstitial turn is at least counterAD
            // − 1 calls away.
            AdConfig.adCounter = 1
        } else if (prefs.appOpenAdCounterAD == AdConfig.appOpenAdCounter) {
            if (prefs.isAppPurchased() || prefs.splashAppOpenAD == "" || !AdConfig.isNetworkAvailable(this)) {
                onAdFinished(code)
            } else {
                binding.adLoading.visibility = View.VISIBLE
                if (AppOpenAdManager.appOpenAd != null) {
                    // A loaded app-open ad goes to DelayedAdShowRunnable after 2000 ms; otherwise
                    // AdOrNavigateRunnable runs after 2500 ms.
                    handler.postDelayed(DelayedAdShowRunnable(this, code, 3), 2000)
                } else {
                    handler.postDelayed(AdOrNavigateRunnable(this, code, 4), 2500)
                }
            }
            // adCounter does not advance on this branch.
            AdConfig.appOpenAdCounter = 1
        } else {
            // Neither turn is due: both counters advance and the screen proceeds without an ad.
            AdConfig.appOpenAdCounter += 1
            AdConfig.adCounter += 1
            onAdFinished(code)
        }
    }

    override fun onAdFinished(id: Int) {
        binding.root.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE
        // Other codes only restore the views, and the screen stays open.
        if (id == DEFAULT_FLAG) {
            intent.putExtra("back", "true")
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
