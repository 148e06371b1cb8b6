/*
 * Result screen of the QR scanner. Its buttons and back share one ad gate, showAdThen. The gate
 * reads the frequency of each ad type from AppPreferences and compares it with the process-wide
 * counters in AdConfig, so taps on other feature screens move the same counters. Ads are loaded in
 * onCreate and loaded again after each gate in onAdFinished, which then runs the action picked by
 * code.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader
import app.actions.ActionRunnable2
import app.actions.AdActionRunnable
import app.actions.ClickActionListener
import app.actions.ClickActionListener2
import app.actions.DelayedAdShowRunnable
import app.actions.HideAdRunnable
import app.actions.MenuClickListener
import app.actions.ScanActionClickListener
import app.dialogs.AdConfig
import app.ui.clicks.NavigationClickListener
import base.ActionTarget
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import databinding.ActivityResultScanBinding

/**
 * Shows the text that ActivityScan decoded (extra "scanResult"). Open (MenuClickListener 3) shows it
 * in ActivityWebView at once; copy (code 3), share (code 4) and done/back (code 0) pass the ad gate.
 */
class ActivityResultScan : ActionTarget(), InterstitialAdManager.InterstitialCallback,
    AppOpenAdManager.AppOpenCallback {
    lateinit var binding: ActivityResultScanBinding
    /**
     * Set only when ads are loaded, so it can stay uninitialized; the gate checks isInitialized
     * before relying on it.
     */
    lateinit var interstitialAdClass: InterstitialAdManager
    lateinit var appopenClass: AppOpenAdManager
    @JvmField
    var scanResult: String? = null

    companion object {
        /**
         * Code 0 closes the screen, and 3 and 4 select copy and share in onAdFinished. Any other
         * code only reloads ads and restores the views.
         */
        const val DEFAULT_ACTION_CODE = 0
        private const val ACTION_COPY = 3
        private const val ACTION_SHARE = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appopenClass = AppOpenAdManager(this, this)
        scanResult = intent.getStringExtra("scanResult")
        binding.resultText.text = scanResult
        binding.toolbaractivities.toolbarTitle.text = getString(R.string.scan_result)
        binding.toolbaractivities.backButton.setOnClickListener(ClickActionListener2(this, 3))
        binding.openBtn.setOnClickListener(MenuClickListener(this, 3))
        binding.copyBtn.setOnClickListener(ClickActionListener(this, 2))
        binding.shareBtn.setOnClickListener(ScanActionClickListener(this, 1))
        binding.homeBtn.setOnClickListener(NavigationClickListener(this, 4))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the loading overlay is visible an ad is already on its way, so back is
                // ignored instead of starting a second gate.
                if (binding.adLoading.visibility != View.VISIBLE) {
                    showAdThen(DEFAULT_ACTION_CODE)
                }
            }
        })
        val prefs = AppPreferences.getInstance(this)
        // Without both no purchase and a network, no ad is loaded here and interstitialAdClass
        // stays unset. Any loading error is printed and the screen opens without ads.
        if (!prefs.isAppPurchased && AdConfig.isNetworkAvailable(this)) {
            try {
                appopenClass.fetchAd(prefs.splashAppOpenAD.toString())
                interstitialAdClass = InterstitialAdManager(this, this, prefs.dashboardIntAD.toString())
                NativeAdLoader(this, binding.frame, prefs.resultScanAD.toString(), prefs.resultScanNativeCTAIntAD, binding.viewid)
                BannerAdLoader().loadBanner(this, binding.bannerframe, prefs.resultScanBannerAD.toString(), binding.viewidbanner)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The ad gate of this screen, with the runnables' result-scan steps; every path ends in onAdFinished. */
    fun showAdThen(code: Int) {
        val prefs = AppPreferences.getInstance(this)
        // Trace with counterAD 3, appOpenAdCounterAD 2 and both counters at 1. The first call
        // matches neither, so both counters become 2 and the action runs. The second call matches
        // app-open, which resets appOpenCounter to 1. The third call advances the counters to 3
        // and 2. The fourth call matches the interstitial.
        if (prefs.counterAD == AdConfig.interstitialCounter) {
            if (prefs.isAppPurchased || prefs.dashboardIntAD == "" || !AdConfig.isNetworkAvailable(this)
                || !this::interstitialAdClass.isInitialized
            ) {
                onAdFinished(code)
            } else if (InterstitialAdManager.interstitialAd != null) {
                binding.adLoading.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(HideAdRunnable(this, code, 1), 500)
            } else {
                binding.adLoading.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(DelayedAdShowRunnable(this, code, 2), 3500)
            }
            // The counter resets even when the ad was skipped because of a purchase, an empty ad
            // unit or no network.
            AdConfig.interstitialCounter = 1
        } else if (prefs.appOpenAdCounterAD == AdConfig.appOpenCounter) {
            if (prefs.isAppPurchased || prefs.splashAppOpenAD == "" || !AdConfig.isNetworkAvailable(this)) {
                onAdFinished(code)
            } else if (AppOpenAdManager.appOpenAd != null) {
                binding.adLoading.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(AdActionRunnable(this, code, 1), 2000)
            } else {
                binding.adLoading.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(ActionRunnable2(this, code, 3), 2500)
            }
            AdConfig.appOpenCounter = 1
        } else {
            // Neither frequency is due, so both counters advance and the action runs with no ad.
            AdConfig.appOpenCounter++
            AdConfig.interstitialCounter++
            onAdFinished(code)
        }
    }

    override fun onAdFinished(code: Int) {
        // HideAdRunnable hides the whole screen before the interstitial.
        binding.root.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE
        // Reloads ads for the next gate, with no network check, unlike onCreate. This also sets
        // interstitialAdClass if onCreate skipped it.
        if (!AppPreferences.getInstance(this).isAppPurchased) {
            try {
                appopenClass.fetchAd(AppPreferences.getInstance(this).splashAppOpenAD.toString())
                interstitialAdClass =
                    InterstitialAdManager(this, this, AppPreferences.getInstance(this).dashboardIntAD.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        when (code) {
            // Returns the screen's own launch intent, marked back = true, as the result before
            // closing.
            DEFAULT_ACTION_CODE -> {
                intent.putExtra("back", "true")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            ACTION_COPY -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is labelled with the scan_result string and holds the decoded text.
                clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.scan_result), scanResult))
                Toast.makeText(this, getString(R.string.scan_copied), Toast.LENGTH_SHORT).show()
            }
            ACTION_SHARE -> {
                // Opens the system chooser, so the user picks the app that receives the text.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, scanResult)
                startActivity(Intent.createChooser(send, getString(R.string.scan_result)))
            }
        }
    }
}
