/*
 * Hosts the cleaner options screen: it sets up ads based on purchase state and whether the Wi-Fi
 * radio is on, and hands this activity plus a number to each option button's listener. Every
 * navigation goes through onNavigationRequest. It compares the shared AdConfig counters with
 * preference values to decide between showing a loading overlay and posting a delayed ad runnable,
 * or continuing straight away. onAdFinished then prefetches the next ads and acts on the note.
 * Note 0 finishes with a result, and notes 1 to 5 start one cleaning run guarded by isCleaning.
 * The companion's junkFiles list and ActivityJunkFiles.isCleaning are state shared beyond this
 * instance.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.actions.ActionDispatcher
import app.actions.ActionRunnable
import app.actions.ActionRunnable2
import app.actions.AdOrNavigateRunnable
import app.actions.AppOpenActionTask
import app.actions.ClickActionListener
import app.actions.ClickActionListener2
import app.actions.DashboardDelayedTask
import app.actions.MenuClickListener
import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import app.dialogs.AdConfig
import databinding.ActivityJunkModuleBinding
import base.ActionTarget
import java.io.File
import kotlinx.coroutines.launch
import app.ui.clicks.ApplyClickListener
import app.ui.clicks.NavigationClickListener

/**
 * Implements both ad callback interfaces so the ad managers, which receive this activity as their
 * callback, can report back to it.
 */
class ActivityJunkModule : ActionTarget(), InterstitialAdManager.InterstitialCallback,
    AppOpenAdManager.AppOpenCallback {
    /**
     * Assigned in onCreate before any listener is attached, so every later use sees an inflated
     * binding.
     */
    lateinit var binding: ActivityJunkModuleBinding
    /**
     * Assigned in onCreate only for non-purchasers, and reassigned on every onAdFinished call.
     */
    lateinit var interstitialAd: InterstitialAdManager
    lateinit var appOpenAd: AppOpenAdManager
    /**
     * Set true when onAdFinished starts a run for notes 1 to 5. While it is true, further requests
     * for those notes return without posting anything.
     */
    var isCleaning = false
    var junkKey = "junkBol"
    var unusedKey = "unusedBol"
    var resiDualKey = "resiDualBol"
    @JvmField
    var adspamKey = "adspamBol"
    var apkKey = "apkBol"

    /**
     * Bound to the main looper, so every task posted through it runs on the UI thread in posting
     * order and delay.
     */
    var mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#244769")
        binding = ActivityJunkModuleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created for every user, unlike the interstitial, because onAdFinished calls fetchAd on
        // it and it must exist before that runs.
        appOpenAd = AppOpenAdManager(this, this)
        // Log an analytics event for this screen
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        // Wrapped so that an analytics failure cannot abort screen setup.
        try {
            firebaseAnalytics.logEvent("WifiActivityJunkModule", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If construction throws here, the exception is only printed and the lateinit field stays
        // unassigned until onAdFinished sets it.
        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            try {
                interstitialAd =
                    InterstitialAdManager(
                        this,
                        this,
                        AppPreferences.getInstance(this).getDashBoardIntAd().toString()
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            val wifiManager =
                applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // This checks whether the Wi-Fi radio is enabled, not whether there is a working
            // connection. When it is off, or the app is purchased, both the frame and viewid are
            // hidden so no empty ad slot remains.
            if (wifiManager.isWifiEnabled) {
                try {
                    NativeAdLoader(
                        this,
                        binding.frame,
                        AppPreferences.getInstance(this).getCleanerAD().toString(),
                        AppPreferences.getInstance(this).getCleanerNativeCTAIntAD(),
                        binding.viewid
                    )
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

        if (!AppPreferences.getInstance(this).isAppPurchased()) {

            val wifiManager: WifiManager =
                applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Same rule as the native ad, applied to bannerframe and viewidbanner.
            if (wifiManager.isWifiEnabled) {
                try {
                    val bannerAd = BannerAdLoader()
                    bannerAd.loadBanner(
                        this,
                        binding.bannerframe,
                        AppPreferences.getInstance(this).getCleanerBannerAD()
                            .toString(),
                        binding.viewidbanner
                    )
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

        binding.toolbaractivities.toolbarTitle.text = getString(R.string.cleaner_page_title)

        // Routes through onNavigationRequest(0), so leaving the screen may show an ad before
        // finishing.
        binding.toolbaractivities.backButton.setOnClickListener { onNavigationRequest(0) }

        // Each listener gets this activity and a number. How that number is used is up to the
        // listener classes.
        binding.junkBtn.setOnClickListener(ClickActionListener2(this, 1))

        binding.unUsedBtn.setOnClickListener(ApplyClickListener(this, 2))

        binding.resiDualBtn.setOnClickListener(NavigationClickListener(this, 2))

        binding.adSpamBtm.setOnClickListener(MenuClickListener(this, 1))

        binding.apkBtn.setOnClickListener(ClickActionListener(this, 0))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are ignored while the adLoading overlay is showing, so a second
                // navigation cannot start while a delayed runnable is still pending.
                if (binding.adLoading.visibility != View.VISIBLE) {
                    onNavigationRequest(0)
                }
            }
        })

        // Builds a LoadDataTask and invokes it on the IO dispatcher. Because it runs in
        // lifecycleScope, the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { LoadDataTask()() }
    }

    // Shows an interstitial or app-open ad depending on the counters, then navigates
    fun onNavigationRequest(note: Int) {
        // Example with getCounterAD 3, getAppOpenAdCounterAD 2 and both counters at 1. Call 1
        // matches nothing, so both counters rise to 2. Call 2 takes the app-open path and resets
        // appOpenCounter to 1. Call 3 raises the counters to 3 and 2. Call 4 takes the
        // interstitial path.
        if (AdConfig.interstitialCounter == AppPreferences.getInstance(this).getCounterAD()) {
            try {
                // An ad is skipped when the user has purchased, no ad id is configured, or there
                // is no network.
                if (AppPreferences.getInstance(this).isAppPurchased() ||
                    AppPreferences.getInstance(this).getDashBoardIntAd() == "" ||
                    !AdConfig.isNetworkAvailable(this)
                ) {
                    onAdFinished(note)
                } else {

                    // A loaded interstitial gets a 500 ms delay and an unloaded one gets 3500 ms.
                    // Both show the overlay first. The no-argument Handler uses the calling
                    // thread's looper, which is the UI thread for click and back events.
                    if (InterstitialAdManager.interstitialAd != null) {
                        binding.adLoading.visibility = View.VISIBLE


                        Handler().postDelayed(
                            AdOrNavigateRunnable(
                                this,
                                note,
                                1
                            ), 500
                        )

                    } else {
                        binding.adLoading.visibility = View.VISIBLE


                        Handler().postDelayed(
                            ActionRunnable2(
                                this,
                                note,
                                1
                            ), 3500
                        )

                    }
                }
            } catch (e: Exception) {
                // Any failure here still calls onAdFinished, so navigation is never blocked.
                onAdFinished(note)

                e.printStackTrace()
            }
            // Reset whether or not an ad was shown, so the count starts again after every
            // interstitial attempt.
            AdConfig.interstitialCounter = 1
        } else {

            if (AppPreferences.getInstance(this).getAppOpenAdCounterAD() == AdConfig.appOpenCounter) {
                if (AppPreferences.getInstance(this).isAppPurchased() ||
                    AppPreferences.getInstance(this).getSplashAppOpenAD() == "" ||
                    !AdConfig.isNetworkAvailable(this)
                ) {
                    onAdFinished(note)

                } else {
                    var handler: Handler

                    // A loaded app-open ad gets a 2000 ms delay and an unloaded one gets 2500 ms.
                    if (AppOpenAdManager.appOpenAd != null) {
                        binding.adLoading.visibility = View.VISIBLE
                        handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(
                            AppOpenActionTask(
                                this, note, 1
                            ), 2000
                        )
                    } else {

                        binding.adLoading.visibility = View.VISIBLE

                        handler = Handler(Looper.getMainLooper())

                        handler.postDelayed(
                            ActionDispatcher(
                                this,
                                note,
                                1
                            ), 2500
                        )
                    }
                }
                // Reset after the app-open attempt. interstitialCounter is left unchanged on this
                // path.
                AdConfig.appOpenCounter = 1
            } else {
                // Neither threshold was reached, so both counters advance and navigation continues
                // with no ad.
                AdConfig.appOpenCounter++
                AdConfig.interstitialCounter++
                onAdFinished(note)
            }
        }
    }

    /**
     * Restores the main layout and hides the overlay first, so the screen is usable again even if
     * the note does nothing further.
     */
    override fun onAdFinished(note: Int) {
        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE
        try {
            if (!AppPreferences.getInstance(this).isAppPurchased()) {
                try {
                    appOpenAd.fetchAd(
                        AppPreferences.getInstance(this).getSplashAppOpenAD().toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Runs for purchasers too, replacing any earlier instance on every call.
            interstitialAd = InterstitialAdManager(
                this,
                this,
                AppPreferences.getInstance(this).getDashBoardIntAd().toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        when (note) {
            0 -> {
                // Clears the shared cleaning flag and returns RESULT_OK through the launching
                // intent with the extra back set to "true".
                ActivityJunkFiles.isCleaning = false
                intent.putExtra("back", "true")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            1 -> {
                if (isCleaning) return
                isCleaning = true
                // scheduleDelayedAction posts JunkModuleTask(0) at 800 ms and the note's own task
                // is posted at 500 ms, so the note task always runs about 300 ms earlier on
                // mainHandler.
                scheduleDelayedAction()

                mainHandler.postDelayed(
                    JunkModuleTask(
                        this, 1
                    ), 500L
                )
            }

            2 -> {
                if (isCleaning) return
                isCleaning = true
                scheduleDelayedAction()

                // Execute after 500ms
                mainHandler.postDelayed(
                    JunkModuleTask(
                        this, 2
                    ), 500L
                )

            }

            3 -> {
                if (isCleaning) return
                isCleaning = true
                scheduleDelayedAction()

                mainHandler.postDelayed(
                    JunkModuleTask(
                        this, 3
                    ), 500L
                )
            }

            4 -> {
                if (isCleaning) return
                isCleaning = true
                scheduleDelayedAction()
                // Note 4 uses DashboardDelayedTask with 1 in place of JunkModuleTask, with the
                // same guard and timing.
                mainHandler.postDelayed(
                    DashboardDelayedTask(
                        this, 1
                    ), 500L
                )
            }

            5 -> {
                if (isCleaning) return
                isCleaning = true
                scheduleDelayedAction()
                // Note 5 uses ActionRunnable with 0, with the same guard and timing.
                mainHandler.postDelayed(ActionRunnable(this, 0), 500L)
            }

        }
    }

    /**
     * Every cleaning note calls this right before posting its own task, which fixes the 800 ms
     * follow-up after it.
     */
    fun scheduleDelayedAction() {
        mainHandler.postDelayed(
            JunkModuleTask(
                this, 0
            ), 800L
        )
    }

    companion object {
        /**
         * Resolved once when the class is loaded and shared by all instances. junkFiles likewise
         * lasts as long as the process, not the activity.
         */
        val externalStorageDir: File? = Environment.getExternalStorageDirectory()
        var junkFiles = mutableListOf<File>()
    }
}
