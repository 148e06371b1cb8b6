/*
 * Shows signal details for a Wi-Fi network once one is available, and sends back and continue
 * through an ad gate. onCreate reads the intent extras, prepares the ad managers unless the app is
 * purchased, and registers SignalNetworkCallback for Wi-Fi transport. onDestroy unregisters that
 * callback, so the two calls stay paired. showAdThenProceed uses the shared AdConfig counters to
 * decide whether an interstitial, an app-open ad or nothing comes first, and then either calls
 * onAdFinished directly or posts a delayed runnable with the code. onAdFinished returns
 * back="true" for code 0, and opens ActivitySignalResult for any other code.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import network.NetworkUtils
import app.dialogs.AdConfig
import ads.AppOpenAdManager
import ads.InterstitialAdManager
import app.actions.DelayedAdOrFinishRunnable
import app.actions.DelayedNavigationRunnable
import app.actions.FinishWithResultRunnable
import app.actions.SignalNetworkCallback
import app.actions.SignalSpeedActionTask
import base.ActionTarget
import databinding.ActivitySignalBinding

/**
 * Signal details of the connected Wi-Fi network (extra connectedSsid, from the dashboard's signal
 * card) or of a scanned one (extras scanSsid, scanFrequency, scanLevelSignal and clickid "1", from
 * the network sheet). Once Wi-Fi is available, SignalNetworkCallback reads the connection and its
 * runnables fill the views and save the report; continue leads to ActivitySignalResult.
 */
class ActivitySignal : ActionTarget(), InterstitialAdManager.InterstitialCallback, AppOpenAdManager.AppOpenCallback {
    lateinit var binding: ActivitySignalBinding
    lateinit var interstitialAdClass: InterstitialAdManager
    lateinit var appopenClass: AppOpenAdManager
    /**
     * Kept as a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private lateinit var networkCallback: SignalNetworkCallback

    /** The band in GHz (frequency / 1000), shown as "%.1f GHz". */
    @JvmField var stateFlag = 0.0
    /** The quality label of the signal level: excellent, good, fine or weak. */
    @JvmField var unusedText = ""
    /** Set once the values are on screen. */
    @JvmField var fetchEnabled = false
    @JvmField var connectedSsid: String? = null
    @JvmField var clickId: String? = null
    @JvmField var scanSsid: String? = null
    @JvmField var scanLevelSignal: String? = null
    @JvmField var scanFrequency: String? = null
    @JvmField var ipAddress = ""

    companion object {
        /**
         * Code 0 means back: onAdFinished returns to the caller. Any other code, with continue
         * using 1, opens the result screen.
         */
        const val DEFAULT_FLAG = 0

        /**
         * Only the second context is used to get the ConnectivityManager; the answer is whatever
         * NetworkUtils.isConnected reports for it.
         */
        @JvmStatic
        fun isNetworkConnected(activity: Context, context: Context): Boolean =
            NetworkUtils.isConnected(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before the back callback or onAdFinished read loadingLayout or
        // root.
        binding = ActivitySignalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        connectedSsid = intent.getStringExtra("connectedSsid")
        clickId = intent.getStringExtra("clickid")
        scanSsid = intent.getStringExtra("scanSsid")
        scanFrequency = intent.getStringExtra("scanFrequency")
        scanLevelSignal = intent.getStringExtra("scanLevelSignal")
        val prefs = AppPreferences.getInstance(this)
        // Created for every user, so appopenClass is always set.
        appopenClass = AppOpenAdManager(this, this)
        // When the app is purchased, nothing is fetched and interstitialAdClass is never assigned,
        // so code must not read it in that state.
        if (!prefs.isAppPurchased()) {
            appopenClass.fetchAd(prefs.splashAppOpenAD.toString())
            interstitialAdClass = InterstitialAdManager(this, this, prefs.dashboardIntAD.toString())
        }
        networkCallback = SignalNetworkCallback(this)
        // Only networks with Wi-Fi transport reach the callback, and only between this
        // registration and onDestroy.
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(request, networkCallback)
        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is ignored while the ad overlay is up.
                if (binding.loadingLayout.visibility != View.VISIBLE) showAdThenProceed(DEFAULT_FLAG)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(networkCallback)
    }

    /** The ad gate of back (0) and continue (1), paced by the same counters as the speed screen's back. */
    fun showAdThenProceed(code: Int) {
        val prefs = AppPreferences.getInstance(this)
        val handler = Handler(Looper.getMainLooper())
        // The interstitial turn is due when adCounter reaches counterAD. For example, with
        // counterAD 3 and adCounter 1, and no app-open turn due, two calls fall to the last branch
        // and raise adCounter to 3. The third call takes this branch and resets it to 1.
        if (AdConfig.adCounter == prefs.counterAD) {
            // No ad if the app is purchased, no interstitial id is set, or there is no network;
            // the screen proceeds at once.
            if (prefs.isAppPurchased() || prefs.dashboardIntAD == "" || !AdConfig.isNetworkAvailable(this)) {
                onAdFinished(code)
            } else {
                // While the overlay is visible, back is ignored, so the pending ad step cannot be
                // started twice.
                binding.loadingLayout.visibility = View.VISIBLE
                if (InterstitialAdManager.interstitialAd != null) {
                    // A loaded interstitial gets a 500 ms pause. Without one, the other runnable
                    // runs after 3500 ms.
                    handler.postDelayed(DelayedNavigationRunnable(this, code, 1), 500)
                } else {
                    handler.postDelayed(DelayedAdOrFinishRunnable(this, code, 1), 3500)
                }
            }
            // Reset even when no ad was shown, so the next interstitial turn is at least counterAD
            // − 1 calls away.
            AdConfig.adCounter = 1
        } else if (prefs.appOpenAdCounterAD == AdConfig.appOpenAdCounter) {
            if (prefs.isAppPurchased() || prefs.splashAppOpenAD == "" || !AdConfig.isNetworkAvailable(this)) {
                onAdFinished(code)
            } else {
                binding.loadingLayout.visibility = View.VISIBLE
                if (AppOpenAdManager.appOpenAd != null) {
                    // A loaded app-open ad gets 2000 ms before SignalSpeedActionTask runs. Without
                    // one, the screen simply proceeds after 2500 ms.
                    handler.postDelayed(SignalSpeedActionTask(this, code, 0), 2000)
                } else {
                    handler.postDelayed({ onAdFinished(code) }, 2500)
                }
            }
            // adCounter is not advanced on this branch, so an app-open turn pushes the next
            // interstitial turn back by one call.
            AdConfig.appOpenAdCounter = 1
        } else {
            // Neither turn is due, so both counters advance and the screen proceeds without an ad.
            AdConfig.appOpenAdCounter += 1
            AdConfig.adCounter += 1
            onAdFinished(code)
        }
    }

    override fun onAdFinished(id: Int) {
        // Restores the content and hides the overlay before acting on the code; hiding the overlay
        // also lets back work again.
        binding.root.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        if (id == DEFAULT_FLAG) {
            // The launching intent is reused as the result data, with back set to "true".
            intent.putExtra("back", "true")
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // As the speed screen does: open the result, then close with back="true" for the dashboard.
            val result = Intent(this, ActivitySignalResult::class.java)
            startActivity(result)
            Handler(Looper.getMainLooper()).postDelayed(FinishWithResultRunnable(result, this), 1000)
        }
    }
}
