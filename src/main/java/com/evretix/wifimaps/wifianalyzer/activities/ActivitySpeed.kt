/*
 * Runs a network speed screen. On creation it checks connectivity, animates a gauge through
 * delayed main-thread posts and starts the speed test after five seconds. Unless the app is
 * purchased, it also loads native, banner, app-open and interstitial ads. Back presses go through
 * a handler that counts exits in shared AdConfig counters; when a counter reaches its configured
 * value, the handler shows an interstitial or app-open ad before leaving. Skipped or timed-out ad
 * waits end in onAdFinished, which restores the layout, refetches ads and closes the screen only
 * for id 0.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import network.NetworkUtils
import app.dialogs.AdConfig
import app.dialogs.RatingViewModel
import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader
import app.actions.ActivityNavClickListener
import app.actions.SpeedTestRunnable
import app.actions.SpeedTextUpdater
import com.google.android.gms.location.FusedLocationProviderClient
import base.ActionTarget
import databinding.ActivitySpeedBinding

/**
 * Implements both ad callback types, so the managers built here with this as their callback can
 * report back to this screen.
 */
class ActivitySpeed : ActionTarget(), InterstitialAdManager.InterstitialCallback, AppOpenAdManager.AppOpenCallback {
    lateinit var binding: ActivitySpeedBinding

    lateinit var fusedLocationClient: FusedLocationProviderClient
    var viewModel: RatingViewModel? = null

    @JvmField var isActive = false
    var adUnitId = ""

    val pingCount = 10
    var testUrl = "https://www.bbc.com/"
    // The latency and download probes' URLs: settings, like testUrl, that a run can point elsewhere.
    var latencyUrl = "https://images.pexels.com/photos/672630/pexels-photo-672630.jpeg?auto=compress&cs=tinysrgb&w=1600"
    /**
     * Copies latencyUrl's initial string at construction, so a later reassignment of latencyUrl
     * does not change downloadUrl.
     */
    var downloadUrl = latencyUrl

    lateinit var interstitialAdClass: InterstitialAdManager
    lateinit var appopenClass: AppOpenAdManager
    companion object{
        /**
         * Only this id makes onAdFinished close the screen. The back handler passes a literal 0
         * for the same effect, while timeouts pass 2 and ad shows pass 1.
         */
        const val defaultMode = 0
    }

    /**
     * Brings back the main layout that the back handler hid behind adLoading, then refetches an
     * app-open ad and builds a fresh interstitial manager so a later exit has ads ready.
     */
    override fun onAdFinished(id: Int) {
        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE
        try {
            // The outer try also covers the purchase check, so a failing preferences lookup is
            // only printed and the rest of the method still runs.
            if (!AppPreferences.getInstance(this).isAppPurchased()) {
                try {
                    appopenClass.fetchAd(AppPreferences.getInstance(this@ActivitySpeed).splashAppOpenAD.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Builds the AppPreferences singleton by hand when it is missing, using private shared
            // preferences named after app_name, so the instance!! below has a value.
            if (AppPreferences.instance == null) {
                AppPreferences.preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
                AppPreferences.instance = AppPreferences()
            }
            interstitialAdClass = InterstitialAdManager(this, this, AppPreferences.instance!!.dashboardIntAD.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (id == defaultMode) {
            isActive = false
            // Returns the activity's own launch intent as the result, carrying back="true" with
            // RESULT_OK.
            intent.putExtra("back", "true")
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#244769")
        binding = ActivitySpeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appopenClass = AppOpenAdManager(this, this)

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        try {
            mFirebaseAnalytics.logEvent("WifiActivitySpeed", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isActive = true
        // A fresh activity always has null here. ViewModelProvider then supplies the model scoped
        // to this activity.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(RatingViewModel::class.java)
        }

        // The three result rows start hidden.
        binding.resultNetworkLatency.visibility = View.GONE
        binding.resultJitter.visibility = View.GONE
        binding.resultPacketLossRate.visibility = View.GONE
        binding.toolbarSpeed.appbarTitle.text = getString(R.string.speeedonboard)
        binding.toolbarSpeed.appbarMenu.setImageResource(R.drawable.appbar_back)
        binding.toolbarSpeed.appbarMenu.setOnClickListener(ActivityNavClickListener(this, 2))
        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            try {
                appopenClass.fetchAd(AppPreferences.getInstance(this@ActivitySpeed).splashAppOpenAD.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // When the app is purchased, interstitialAdClass stays uninitialized here; the back
        // handler then takes the onAdFinished(0) branch without touching it.
        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            try {
                interstitialAdClass = InterstitialAdManager(this, this, AppPreferences.getInstance(this).dashboardIntAD.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The gauge and test run only when an active network exists and NetworkUtils also reports
        // it connected. Otherwise only a toast is shown.
        if (connectivityManager.activeNetworkInfo != null && NetworkUtils.isConnected(
                connectivityManager
            )){
            var e = 0

            // Gauge value rises from 0 to 1 and falls back to 0, one step every 4 ms
            while (e <= 2100) {
                // Worked values: e=525 gives 0.5 at 2100 ms, e=1050 peaks at 1.0 at 4200 ms,
                // e=1575 gives 0.5 again, and e=2100 ends at 0 at 8400 ms.
                val f = if (e <= 1050) {
                    e.toDouble() / 1050
                } else{
                    1 - (e - 1050).toDouble() / 1050
                }
                // Posts all 2101 updates up front, each with delay 4*e, so ordering comes from the
                // delays rather than from the loop.
                Handler(Looper.getMainLooper()).postDelayed(SpeedTextUpdater(f, this), (4 * e).toLong())
                e++
            }
            // Fires at 5000 ms, which is e=1250 on the falling half of the gauge (f ≈ 0.81), so
            // the test starts while the animation is still running.
            Handler(Looper.getMainLooper()).postDelayed(SpeedTestRunnable(this), 5000)
        } else {
            Toast.makeText(
                this,
                getString(R.string.failedtofind_wifiinfo),
                Toast.LENGTH_SHORT
            ).show()
        }

        // The native ad and its companion view are loaded only when unpurchased and online. Every
        // other case hides both views so no empty slot remains.
        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivityManager.activeNetworkInfo != null && NetworkUtils.isConnected(
                    connectivityManager
                )
            ) {
                try {
                    NativeAdLoader(this, binding.frame, AppPreferences.getInstance(this@ActivitySpeed).speedAD, AppPreferences.getInstance(this@ActivitySpeed).speedNativeCTAIntAD, binding.viewid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.frame.visibility = View.GONE
                binding.viewid.visibility = View.GONE
            }
        } else {
            binding.frame.visibility = View.GONE
            binding.viewid.visibility = View.GONE
        }
        // Follows the same rule as the native ad block, but for the banner frame and its companion
        // view.
        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivityManager.activeNetworkInfo != null && NetworkUtils.isConnected(
                    connectivityManager
                )
            ) {
                try {
                    BannerAdLoader().loadBanner(this, binding.bannerframe, AppPreferences.getInstance(this@ActivitySpeed).speedBannerAD, binding.viewidbanner)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.bannerframe.visibility = View.GONE
                binding.viewidbanner.visibility = View.GONE
            }
        } else {
            binding.bannerframe.visibility = View.GONE
            binding.viewidbanner.visibility = View.GONE
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Ignores presses while an ad wait is pending, so a second press cannot schedule
                // another show or close.
                if (binding.adLoading.visibility != View.VISIBLE) {

                    // Suppose counterAD is 3 and adCounter is 1. Two plain exits raise adCounter
                    // to 3, and the third back press takes this interstitial branch and resets
                    // adCounter to 1.
                    if (AdConfig.adCounter!! == AppPreferences.getInstance(this@ActivitySpeed).counterAD) {
                        try {
                            if (AppPreferences.getInstance(this@ActivitySpeed).isAppPurchased() || AppPreferences.getInstance(
                                    this@ActivitySpeed
                                ).dashboardIntAD == "" || !AdConfig.isOnline(this@ActivitySpeed)
                            ) {
                                onAdFinished(0)
                            } else {
                                // A loaded interstitial is shown with id 1 after 500 ms. Otherwise
                                // the spinner waits 3500 ms and onAdFinished(2) restores the
                                // layout without closing.
                                if (InterstitialAdManager.interstitialAd != null) {
                                    binding.adLoading.visibility = View.VISIBLE
                                    Handler().postDelayed({
                                        if (interstitialAdClass != null) {
                                            interstitialAdClass!!.showInterstitialAd(1)
                                        }
                                    },
                                        500L
                                    )
                                } else {
                                    binding.adLoading.visibility = View.VISIBLE
                                    Handler().postDelayed({ onAdFinished(2) },
                                        3500L
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while deciding or scheduling falls back to closing the
                            // screen immediately.
                            onAdFinished(0)
                            e.printStackTrace()
                        }
                        AdConfig.adCounter = 1
                    } else if (AppPreferences.getInstance(this@ActivitySpeed).appOpenAdCounterAD == AdConfig.appOpenAdCounter!!) {
                        if (AppPreferences.getInstance(this@ActivitySpeed)
                                .isAppPurchased() || AppPreferences.getInstance(this@ActivitySpeed)
                                .splashAppOpenAD == "" || !AdConfig.isOnline(
                                this@ActivitySpeed
                            )
                        ) {
                            onAdFinished(0)
                        } else {

                            if (AppOpenAdManager.appOpenAd != null) {
                                binding.adLoading.visibility = View.VISIBLE
                                // Shows the app-open ad after a 2000 ms spinner. With no ad
                                // loaded, it waits 2500 ms and calls onAdFinished(2), which keeps
                                // the screen open.
                                Handler(Looper.getMainLooper()).postDelayed({ appopenClass!!.showAppOpenAd(1) }, 2000)
                            } else {
                                binding.adLoading.visibility = View.VISIBLE
                                Handler(Looper.getMainLooper()).postDelayed({ onAdFinished(2) }, 2500)
                            }
                        }
                        AdConfig.appOpenAdCounter = 1
                    } else {
                        // A plain exit advances both counters together and then closes through
                        // onAdFinished(0).
                        AdConfig.appOpenAdCounter = AdConfig.appOpenAdCounter!! + 1
                        AdConfig.adCounter = AdConfig.adCounter!! + 1
                        onAdFinished(0)
                    }

                }
            }
        })
    }

    /**
     * Only calls the superclass, so this class releases no handlers or ad managers itself.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
