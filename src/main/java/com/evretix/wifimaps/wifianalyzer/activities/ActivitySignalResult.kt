/*
 * Displays the signal report saved in the preferences and sends back through the same ad pacing as
 * the other result screens. onCreate fills each row from its preference key, shows an empty string
 * for a missing key, then prepares ads unless the app is purchased. System back calls
 * showAdThenProceed, which either calls onAdFinished directly or posts one of the ad runnables
 * with the code. Only code 0 makes onAdFinished return a result and finish.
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
import app.actions.ActionDispatcher
import app.actions.AdDelayRunnable
import app.actions.DelayedActionRunnable
import app.actions.SessionClickListener
import app.sidesheet.DispatchRunnable
import base.ActionTarget
import databinding.SignalResultBinding

/** The signal report the signal screen saved in the preferences; back (through the ad gate) returns back="true". */
class ActivitySignalResult : ActionTarget(), InterstitialAdManager.InterstitialCallback, AppOpenAdManager.AppOpenCallback {
    lateinit var binding: SignalResultBinding
    lateinit var interstitialAdClass: InterstitialAdManager
    lateinit var appopenClass: AppOpenAdManager

    companion object {
        // The "back" code, under the names the listeners and ad runnables read.
        const val DEFAULT_FLAG = 0
        /**
         * All five constants are 0, so passing any of them as a code means back.
         */
        const val initialCode = 0
        const val DEFAULT_CODE = 0
        const val statusCode = 0
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignalResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.toolbarTitle.text = getString(R.string.signalonboard)
        // The toolbar's back button goes to SessionClickListener with index 0, not to the
        // dispatcher callback below.
        binding.toolbar.backButton.setOnClickListener(SessionClickListener(this, 0))
        val prefs = AppPreferences.getInstance(this)
        // Each value is read only once, at creation; a report saved later does not appear until
        // the screen is created again.
        binding.ssidValue.text = prefs.getString("SsidSignal", "")
        binding.dbmValue.text = prefs.getString("DbmSignal", "")
        binding.strengthValue.text = prefs.getString("StrengthSignal", "")
        binding.speedValue.text = prefs.getString("SpeedSignal", "")
        binding.macValue.text = prefs.getString("MacAddressSignal", "")
        binding.frequencyValue.text = prefs.getString("FrequencySignal", "")
        binding.ipValue.text = prefs.getString("IpSignal", "")
        // Created for every user; when the app is purchased, nothing is fetched and
        // interstitialAdClass is never assigned.
        appopenClass = AppOpenAdManager(this, this)
        if (!prefs.isAppPurchased()) {
            appopenClass.fetchAd(prefs.splashAppOpenAD.toString())
            interstitialAdClass = InterstitialAdManager(this, this, prefs.dashboardIntAD.toString())
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While adLoading is visible, back does nothing, so a pending ad step cannot be
                // started twice.
                if (binding.adLoading.visibility != View.VISIBLE) showAdThenProceed(DEFAULT_FLAG)
            }
        })
    }

    /** The ad gate of back, paced by the same counters as the signal screen's. */
    fun showAdThenProceed(code: Int) {
        val prefs = AppPreferences.getInstance(this)
        val handler = Handler(Looper.getMainLooper())
        // adCounter and appOpenAdCounter are shared with the signal screen, so a turn counted
        // there can come due here. For example, with counterAD 2 and adCounter already at 2, the
        // first back here takes this branch.
        if (AdConfig.adCounter == prefs.counterAD) {
            // No ad if the app is purchased, no interstitial id is set, or there is no network;
            // the screen proceeds at once.
            if (prefs.isAppPurchased() || prefs.dashboardIntAD == "" || !AdConfig.isNetworkAvailable(this)) {
                onAdFinished(code)
            } else {
                binding.adLoading.visibility = View.VISIBLE
                if (InterstitialAdManager.interstitialAd != null) {
                    // A loaded interstitial is handed to ActionDispatcher after 500 ms. Without
                    // one, AdDelayRunnable runs after 3500 ms.
                    handler.postDelayed(ActionDispatcher(this, code, 4), 500)
                } else {
                    handler.postDelayed(AdDelayRunnable(this, code, 3), 3500)
                }
            }
            // Reset whether or not an ad was shown.
            AdConfig.adCounter = 1
        } else if (prefs.appOpenAdCounterAD == AdConfig.appOpenAdCounter) {
            if (prefs.isAppPurchased() || prefs.splashAppOpenAD == "" || !AdConfig.isNetworkAvailable(this)) {
                onAdFinished(code)
            } else {
                binding.adLoading.visibility = View.VISIBLE
                if (AppOpenAdManager.appOpenAd != null) {
                    // A loaded app-open ad goes to DispatchRunnable after 2000 ms; otherwise
                    // DelayedActionRunnable runs after 2500 ms.
                    handler.postDelayed(DispatchRunnable(this, code, 5), 2000)
                } else {
                    handler.postDelayed(DelayedActionRunnable(this, code, 5), 2500)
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
        // Codes other than 0 only restore the views, and the screen stays open.
        if (id == DEFAULT_FLAG) {
            // The launching intent is returned as the result, with back set to "true".
            intent.putExtra("back", "true")
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
