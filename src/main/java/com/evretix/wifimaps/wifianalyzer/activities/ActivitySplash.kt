/*
 * Runs the splash screen: it fetches remote ad settings, stores them in AppPreferences, shows one
 * native ad slot and preloads either an app-open or an interstitial ad before moving on to the
 * next screen. onCreate starts the remote config fetch, and its completion listener calls
 * applyRemoteConfig, which parses four JSON config strings and hands the splash one to
 * applySplashConfig to pick the native slot and begin loading the full-screen ad. Later,
 * scheduleSplashNavigation for app-open ads or showSplashInterstitial for interstitials waits
 * briefly and shows the ad if it is ready. The appOpenAd field is shared state: fetchAd's load
 * callback sets it, and showLoadedAd reads and clears it. Purchase state read from AppPreferences
 * skips ad loading and display along these paths.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.FullScreenContentCallback
import app.sidesheet.DispatchRunnable
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.Localiztion.LocalizationActivity
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import app.dialogs.AdConfig
import org.json.JSONException
import org.json.JSONObject
import ads.InterstitialAdManager
import ads.NativeAdLoader
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import base.ActionTarget
import app.actions.AdDelayRunnable
import app.actions.ProgressAnimator
import app.actions.SplashClickListener
import databinding.SplashBinding
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Splash activity that also serves as the InterstitialCallback passed to InterstitialAdManager, so
 * that manager can call back into this activity; onAdFinished is the shared exit that leaves the
 * splash.
 */
class ActivitySplash : ActionTarget(), InterstitialAdManager.InterstitialCallback {
    lateinit var binding: SplashBinding
    var pendingCode: Int = defaultCode
    lateinit var interstitialAdClass: InterstitialAdManager
    /**
     * Set only by fetchAd's onAdLoaded and cleared by showLoadedAd, so a non-null value means an
     * app-open ad has loaded and has not yet been shown or failed.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * Kept as a field so the load callback object created in fetchAd stays referenced while
     * AppOpenAd.load runs.
     */
    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Tag used by the app-open ad logs in fetchAd and showLoadedAd.
     */
    val LOG_TAG = "AppOpenManager"

    companion object {
        /**
         * The code that every call in this class passes to onAdFinished.
         */
        const val defaultCode = 0

        /**
         * Reads the activated remote config values for splash, onboarding, language, dashboard and
         * the remaining screens, and copies each field into AppPreferences. It is called from the
         * fetchAndActivate completion listener in onCreate, with this activity and that task.
         */
        fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig, activity: ActivitySplash, task: Task<Boolean>) {
            // If the fetch failed, nothing is stored and no splash ad is loaded or shown by this
            // method, so both native slots keep their layout visibility.
            if (!task.isSuccessful) return

            // This starts another fetch whose task is not awaited, so the getString calls below
            // read the values that were active when this line ran.
            remoteConfig.fetchAndActivate()

            // The splash block comes first and goes through its own method, because besides
            // storing values it also changes view visibility and starts loading the full-screen
            // ad.
            val splashConfig = remoteConfig.getString(activity.getString(R.string.remote_config_ad_splash))
            applySplashConfig(activity, splashConfig)

            val onboardConfig = remoteConfig.getString(activity.getString(R.string.remote_config_ad_onboard))
            try {
                // Each block expects a JSON object whose "Ads_json" array holds at least one
                // object, for example {"Ads_json":[{...}]}. A missing key throws partway through,
                // so the preferences written before that key keep their new values and the rest of
                // the block is skipped.
                val onboardJsonObject = JSONObject(onboardConfig)
                val onboardJsonArray = onboardJsonObject.getJSONArray("Ads_json")
                // Only the first element of the array is read; any further elements are ignored.
                val singleObject: JSONObject = onboardJsonArray.getJSONObject(0)
                Log.d("adsfdsafdsaf", ": $singleObject")
                AppPreferences.getInstance(activity)
                    .onBoardNativeAD = singleObject.getString("admob_native_onboard")
                AppPreferences.getInstance(activity)
                    .onBoardNativeCTAIntAD = singleObject.getInt("admob_native_splash_CTA")
                AppPreferences.getInstance(activity)
                    .isBoardingSkipBTn = singleObject.getBoolean("show_skip")
                AppPreferences.getInstance(activity)
                    .isOnBoardControlYEs = singleObject.getBoolean("onboard_control")
            } catch (e: JSONException) {
                // A malformed onboarding block is logged and swallowed, so the language, dashboard
                // and remaining blocks below are still parsed.
                e.printStackTrace()
                Log.d("adsfdsafdsaf", "" + e.message)
            } catch (e: NullPointerException) {
                // A NullPointerException is caught too, so it ends only this block, like the
                // JSONException above.
                e.printStackTrace()
            }

            // Language screen ad config
            val languageConfig = remoteConfig.getString(activity.getString(R.string.remote_config_ad_language))
            try {
                // Same shape and failure rules as the onboarding block: an object holding an
                // "Ads_json" array, of which the first element is read.
                val languageJsonObject = JSONObject(languageConfig)
                val languageJsonArray = languageJsonObject.getJSONArray("Ads_json")
                val singleObject: JSONObject = languageJsonArray.getJSONObject(0)
                Log.d("adsfdsafdsaf", ": $singleObject")
                AppPreferences.getInstance(activity)
                    .localizationIntAD = singleObject.getString("admob_Int_language")
                AppPreferences.getInstance(activity)
                    .localizationIntControlADYes = singleObject.getBoolean("language_int_control")
                AppPreferences.getInstance(activity)
                    .languageNative = singleObject.getString("admob_native_Language")
                AppPreferences.getInstance(activity)
                    .languageNativeCTAInt = singleObject.getInt("admob_native_Language_CTA")
                AppPreferences.getInstance(activity)
                    .isFirstTimeControlYes = singleObject.getBoolean("firstTime_control")
                // isAllTimeControlYEs is read by onAdFinished to decide whether a first-time user
                // goes to LocalizationActivity or straight to the dashboard.
                AppPreferences.getInstance(activity)
                    .isAllTimeControlYEs = singleObject.getBoolean("allTime_control")
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.d("adsfdsafdsaf", "" + e.message)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            // Dashboard ad config
            val dashboardConfig = remoteConfig.getString(activity.getString(R.string.remote_config_ad_dashboard))
            try {
                // This block's "counter" key goes to dashboardCounterINTAD; the remaining-screens
                // block reads its own "counter" key into counterAD, so the two counters are kept
                // apart.
                val dashboardJsonObject = JSONObject(dashboardConfig)
                val dashboardJsonArray = dashboardJsonObject.getJSONArray("Ads_json")
                val singleObject: JSONObject = dashboardJsonArray.getJSONObject(0)
                Log.d("adsfdsafdsaf", ": $singleObject")
                AppPreferences.getInstance(activity)
                    .dashboardIntAD = singleObject.getString("admob_Int_dashboard")
                AppPreferences.getInstance(activity)
                    .dashboardNativeAD = singleObject.getString("admob_native_dashboard")
                AppPreferences.getInstance(activity)
                    .dashboardCounterINTAD = singleObject.getInt("counter")
                AppPreferences.getInstance(activity)
                    .dashboardNativeCTAIntAD = singleObject.getInt("admob_native_dashboard_CTA")
                AppPreferences.getInstance(activity)
                    .dashboardRecycleOneNativeAD = singleObject.getString("admob_native_dashboard_recyclerOne")
                AppPreferences.getInstance(activity)
                    .dashboardRecycleOneCTAIntAD = singleObject.getInt("admob_native_dashboard_recyclerOne_CTA")
                AppPreferences.getInstance(activity)
                    .dashboardRecycleTwoNativeAD = singleObject.getString("admob_native_dashboard_recyclerTwo")
                AppPreferences.getInstance(activity)
                    .dashboardRecycleTwoCTAIntAD = singleObject.getInt("admob_native_dashboard_recyclerTwo_CTA")
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.d("adsfdsafdsaf", "" + e.message)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            // Ad config for the remaining feature screens
            val allKeyConfig = remoteConfig.getString(activity.getString(R.string.remote_config_ad))
            try {
                // The largest block, read key by key in order. For example, if "admob_native_Qr"
                // were missing, nearbyAD, nearNativeCTAIntAD, passwordGeneratorAD and
                // passwordNativeCTAIntAD would already be written, and every key from the QR
                // entries onward would keep its earlier value.
                val allKeyJsonObject = JSONObject(allKeyConfig)
                val allKeyJsonArray = allKeyJsonObject.getJSONArray("Ads_json")
                val singleObject: JSONObject = allKeyJsonArray.getJSONObject(0)
                Log.d("adsfdsafdsaf", ": $singleObject")
                AppPreferences.getInstance(activity)
                    .nearbyAD = singleObject.getString("admob_native_nearby")

                AppPreferences.getInstance(activity)
                    .nearNativeCTAIntAD = singleObject.getInt("admob_native_Near_CTA_int")
                AppPreferences.getInstance(activity)
                    .passwordGeneratorAD = singleObject.getString("admob_native_passwardgenerator")
                AppPreferences.getInstance(activity)
                    .passwordNativeCTAIntAD = singleObject.getInt("admob_native_PasswordGenerator_CTA_int")
                AppPreferences.getInstance(activity)
                    .qrCodeAD = singleObject.getString("admob_native_Qr")
                AppPreferences.getInstance(activity)
                    .qrCodeCTAIntAD = singleObject.getInt("admob_native_QR_CTA_int")
                AppPreferences.getInstance(activity)
                    .resultScanAD = singleObject.getString("admob_native_resultScan")
                AppPreferences.getInstance(activity)
                    .resultScanNativeCTAIntAD = singleObject.getInt("admob_native_ResultScan_CTA_int")
                AppPreferences.getInstance(activity)
                    .scanAD = singleObject.getString("admob_native_scan")
                AppPreferences.getInstance(activity)
                    .scanNativeCTAIntAD = singleObject.getInt("admob_native_scan_CTA_int")
                AppPreferences.getInstance(activity)
                    .signalAD = singleObject.getString("admob_native_signal")
                AppPreferences.getInstance(activity)
                    .signalNativeCTAIntAD = singleObject.getInt("admob_native_signal_CTA_int")
                AppPreferences.getInstance(activity)
                    .speedAD = singleObject.getString("admob_native_speed")
                AppPreferences.getInstance(activity)
                    .speedNativeCTAIntAD = singleObject.getInt("admob_native_speed_CTA_int")
                AppPreferences.getInstance(activity)
                    .sessionFragmentNativeAD = singleObject.getString("admob_native_AppUsage_session")
                AppPreferences.getInstance(activity)
                    .typeFragmentNativeAD = singleObject.getString("admob_native_AppUsage_type")
                AppPreferences.getInstance(activity)
                    .sessionNativeCTAIntAD = singleObject.getInt("admob_native_AppUsage_session_CTA_int")
                AppPreferences.getInstance(activity)
                    .typeNativeCTAIntAD = singleObject.getInt("admob_native_AppUsage_type_CTA_int")
                AppPreferences.getInstance(activity)
                    .appUsageAD = singleObject.getString("admob_native_AppUsage")
                AppPreferences.getInstance(activity)
                    .appUsageNativeCTAIntAD = singleObject.getInt("admob_native_AppUsage_CTA_int")
                AppPreferences.getInstance(activity)
                    .cleanerAD = singleObject.getString("admob_native_Cleaner")
                AppPreferences.getInstance(activity)
                    .cleanerNativeCTAIntAD = singleObject.getInt("admob_native_Cleanere_CTA_int")
                AppPreferences.getInstance(activity)
                    .cleanerResultNativeAD = singleObject.getString("admob_native_Cleaner_result")
                AppPreferences.getInstance(activity)
                    .cleanerResultNativeCTAIntAD = singleObject.getInt("admob_native_Cleanere_result_CTA_int")
                AppPreferences.getInstance(activity)
                    .counterAD = singleObject.getInt("counter")
                AppPreferences.getInstance(activity)
                    .dashboardBannerAD = singleObject.getString("admob_banner_dashboard")
                AppPreferences.getInstance(activity)
                    .nearbyBannerAD = singleObject.getString("admob_banner_nearby")
                AppPreferences.getInstance(activity)
                    .passwordGeneratorBannerAD = singleObject.getString("admob_banner_passwardgenerator")
                AppPreferences.getInstance(activity)
                    .qrCodeBannerAD = singleObject.getString("admob_banner_Qr")
                AppPreferences.getInstance(activity)
                    .resultScanBannerAD = singleObject.getString("admob_banner_resultScan")
                AppPreferences.getInstance(activity)
                    .signalBannerAD = singleObject.getString("admob_banner_signal")
                AppPreferences.getInstance(activity)
                    .scanBannerAD = singleObject.getString("admob_banner_scan")
                AppPreferences.getInstance(activity)
                    .speedBannerAD = singleObject.getString("admob_banner_speed")
                AppPreferences.getInstance(activity)
                    .appUsageBannerAD = singleObject.getString("admob_banner_Appusage")
                AppPreferences.getInstance(activity)
                    .cleanerBannerAD = singleObject.getString("admob_banner_Cleaner")
                AppPreferences.getInstance(activity)
                    .cleanerResultBannerAD = singleObject.getString("admob_banner_Cleaner_result")
                AppPreferences.getInstance(activity)
                    .sessionBannerAD = singleObject.getString("admob_banner_Appusage_session")
                AppPreferences.getInstance(activity)
                    .typeBannerAD = singleObject.getString("admob_banner_Appusage_type")
                // A general app-open unit id, kept separate from splashAppOpenAD, which is the one
                // the splash screen itself loads and checks.
                AppPreferences.getInstance(activity)
                    .appOpenADADMOB = singleObject.getString("admob_AppOpen")
                AppPreferences.getInstance(activity)
                    .isAppOpenLoadingAD = singleObject.getBoolean("admob_AppOpen_loading")
                AppPreferences.getInstance(activity)
                    .allWifiListBannerAD = singleObject.getString("admob_banner_allwifilist")
                AppPreferences.getInstance(activity)
                    .allWifiListAD = singleObject.getString("admob_native_allwifilist")
                AppPreferences.getInstance(activity)
                    .allWifiListNativeCTAIntAD = singleObject.getInt("admob_native_allwifilist_CTA_int")
                AppPreferences.getInstance(activity)
                    .resultSignalAD = singleObject.getString("admob_native_result_signal")
                AppPreferences.getInstance(activity)
                    .resultSignalNativeCTAIntAD = singleObject.getInt("admob_native_result_signal_CTA_int")
                AppPreferences.getInstance(activity)
                    .resultSpeedAD = singleObject.getString("admob_native_result_speed")
                AppPreferences.getInstance(activity)
                    .resultSpeedNativeCTAIntAD = singleObject.getInt("admob_native_result_speed_CTA_int")
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.d("adsfdsafdsaf", "" + e.message)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        // Stores the splash ad config, shows the matching native slot and loads the splash full-screen ad
        private fun applySplashConfig(activity: ActivitySplash, splashConfig: String) {

            // The first try stores the splash values and sets up the native slot. If it throws,
            // the method returns before the second try, so no full-screen ad is loaded.
            try {
                val splashJsonObject = JSONObject(splashConfig)
                val splashJsonArray = splashJsonObject.getJSONArray("Ads_json")
                val singleObject: JSONObject = splashJsonArray.getJSONObject(0)
                Log.d("adsfdsafdsaf", ": $singleObject")

                // All nine splash keys are stored before any view is touched, so a missing key
                // stops the method before the visibility changes and ad loads below.
                AppPreferences.getInstance(activity)
                    .splashIntAD = singleObject.getString("admob_Int_splash")
                AppPreferences.getInstance(activity)
                    .splashNativeAD = singleObject.getString("admob_native_splash")
                AppPreferences.getInstance(activity)
                    .splashNativeCTAIntAD = singleObject.getInt("admob_native_splash_CTA")
                AppPreferences.getInstance(activity)
                    .isSplashTopNativeAD = singleObject.getBoolean("SplashNativeTop")
                AppPreferences.getInstance(activity)
                    .isSplashBtnAD = singleObject.getBoolean("Btn_Control")
                AppPreferences.getInstance(activity)
                    .isSplashAppOpenControlAD = singleObject.getBoolean("Splash_Int_AppOpen")

                AppPreferences.getInstance(activity)
                    .splashAppOpenAD = singleObject.getString("admob_AppOpen_splash")
                AppPreferences.getInstance(activity)
                    .isAClick = singleObject.getBoolean("native_click_able")
                AppPreferences.getInstance(activity)
                    .appOpenAdCounterAD = singleObject.getInt("appopen_counter")

                // Purchasers see neither native slot; the second phase below also skips loading
                // the full-screen ad for them.
                if (AppPreferences.getInstance(activity).isAppPurchased) {
                    activity.binding.top.visibility = View.INVISIBLE
                    activity.binding.bottom.visibility = View.INVISIBLE
                } else {
                    // The native ad is requested only while Wi-Fi is enabled. Otherwise both slots
                    // are hidden and no native ad is requested, even on mobile data.
                    val wifiManager =
                        activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    if (wifiManager.isWifiEnabled()) {
                        try {
                            // Anything other than true for SplashNativeTop selects the bottom
                            // slot. Exactly one of top and bottom is made visible, and the native
                            // ad goes into the frame and loading view that belong to that slot.
                            if (AppPreferences.getInstance(activity)
                                    .isSplashTopNativeAD == true
                            ) {

                                activity.binding.top.visibility = View.VISIBLE
                                activity.binding.bottom.visibility = View.INVISIBLE
                                val splashNativeCTA =
                                    AppPreferences.getInstance(activity).splashNativeCTAIntAD
                                // If the CTA value is null, the slot is left visible but no native
                                // ad is requested for it.
                                if (splashNativeCTA != null) {
                                    // The loader gets the activity, the top frame, the stored
                                    // splash native unit id as a string, the CTA value as an Int
                                    // and the top loading view.
                                    NativeAdLoader(
                                        activity,
                                        activity.binding.frametop,
                                        AppPreferences.getInstance(activity)
                                            .splashNativeAD.toString(),
                                        splashNativeCTA.toInt(),
                                        activity.binding.nativeLoadingtop
                                    )
                                }
                            } else {

                                activity.binding.top.visibility = View.INVISIBLE
                                activity.binding.bottom.visibility = View.VISIBLE
                                val splashNativeCTA =
                                    AppPreferences.getInstance(activity).splashNativeCTAIntAD
                                if (splashNativeCTA != null) {
                                    // Same loader call as for the top slot, but pointed at the
                                    // bottom frame and its loading view.
                                    NativeAdLoader(
                                        activity,
                                        activity.binding.frame,
                                        AppPreferences.getInstance(activity)
                                            .splashNativeAD.toString(),
                                        splashNativeCTA.toInt(),
                                        activity.binding.nativeLoading
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // A failure while setting up the native ad is only printed; the method
                            // goes on to load the full-screen ad.
                            e.printStackTrace()
                        }
                    } else {
                        activity.binding.top.visibility = View.INVISIBLE
                        activity.binding.bottom.visibility = View.INVISIBLE
                    }
                }
            } catch (e: JSONException) {
                // Returning here means a bad splash block also stops the app-open or interstitial
                // load that follows.
                e.printStackTrace()
                Log.d("adsfdsafdsaf", "" + e.message)
                return
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return
            }

            // Second phase: for users who have not purchased, start loading exactly one kind of
            // splash full-screen ad.
            try {
                if (!AppPreferences.getInstance(activity).isAppPurchased) {
                    // Splash_Int_AppOpen chooses the ad type. True loads an app-open ad into
                    // appOpenAd; any other value builds the interstitial manager instead.
                    if (AppPreferences.getInstance(activity)
                            .isSplashAppOpenControlAD == true
                    ) {
                        activity.fetchAd(
                            AppPreferences.getInstance(activity)
                                .splashAppOpenAD.toString()
                        )
                    } else {
                        try {
                            // This is the only place interstitialAdClass is assigned. When the
                            // app-open path is chosen it stays uninitialized, and
                            // showSplashInterstitial then ends in its catch and goes straight to
                            // onAdFinished.
                            activity.interstitialAdClass =
                                InterstitialAdManager(
                                    activity,
                                    activity,
                                    AppPreferences.getInstance(activity)
                                        .splashIntAD.toString()
                                )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.d("adsfdsafdsaf", "" + e.message)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Inflates the view binding, then logs the screen event, starts the remote config fetch,
     * and wires the continue button and back handling.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#244769")

        // The binding must be set before applySplashConfig runs, because that method changes the
        // visibility of binding views.
        this.binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
                                                                            val firebaseAnalytics: FirebaseAnalytics =
                                                                                FirebaseAnalytics.getInstance(this)
                                                                            // The screen event is logged with an empty parameter
                                                                            // bundle.
                                                                            val eventBundle = Bundle()
                                                                            try {
                                                                                firebaseAnalytics.logEvent(
                                                                                    "WifiActivitySplash",
                                                                                    eventBundle,
                                                                                )
                                                                            } catch (e: Exception) {
                                                                                e.printStackTrace()
                                                                            }

                                                                            try {
                                                                                // A minimum fetch interval of 1 second lets nearly
                                                                                // every launch fetch fresh values instead of reusing
                                                                                // cached ones.
                                                                                val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
                                                                                settingsBuilder.setMinimumFetchIntervalInSeconds(1L)
                                                                                val settings = settingsBuilder.build()
                                                                                val mFirebaseRemoteConfig =
                                                                                    FirebaseRemoteConfig.getInstance()
                                                                                mFirebaseRemoteConfig.setConfigSettingsAsync(
                                                                                    settings
                                                                                )
                                                                                // Play Services Task listeners added without an
                                                                                // executor run on the main thread, so
                                                                                // applyRemoteConfig can change views directly.
                                                                                mFirebaseRemoteConfig.fetchAndActivate()
                                                                                    .addOnCompleteListener { task ->
                                                                                        applyRemoteConfig(
                                                                                            mFirebaseRemoteConfig,
                                                                                            this,
                                                                                            task
                                                                                        )
                                                                                    }
                                                                            } catch (e: Exception) {
                                                                                e.printStackTrace()
                                                                            }

                                                                            // The progress animation is launched on the IO
                                                                            // dispatcher, so it runs independently of the config
                                                                            // fetch above.
                                                                            CoroutineScope(Dispatchers.IO).launch {
                                                                                ProgressAnimator(
                                                                                    this@ActivitySplash
                                                                                ).animate()
                                                                            }

                                                                            // The continue button is handled by
                                                                            // SplashClickListener, which receives this activity
                                                                            // and the value 2.
                                                                            this.binding.continueBtn.setOnClickListener(
                                                                                SplashClickListener(
                                                                                    this,
                                                                                    2
                                                                                )
                                                                            )
                                                                            // Registers a callback whose handleOnBackPressed
                                                                            // does nothing, so the back button cannot leave the
                                                                            // splash screen.
                                                                            onBackPressedDispatcher.addCallback(
                                                                                BackPressCallback()
                                                                            )
                                                                            // Purchasers have both native ad slots hidden right
                                                                            // away, before the remote config arrives (4 is
                                                                            // View.INVISIBLE).
                                                                            if (AppPreferences.getInstance(
                                                                                    this
                                                                                ).isAppPurchased
                                                                            ) {
                                                                                this.binding.bottom.visibility = 4
                                                                                this.binding.top.visibility = 4
                                                                            }
                                                                            return
    }

    /**
     * Shows the splash app-open ad after a short delay, or navigates at once. Purchasers, an empty
     * stored unit id and no network all go straight to onAdFinished.
     */
    public fun scheduleSplashNavigation() {
        if (AppPreferences.getInstance(this).isAppPurchased) {
            onAdFinished(defaultCode)
            return
        }
        if (AppPreferences.getInstance(this).splashAppOpenAD == "" || !AdConfig.isNetworkAvailable(this)) {
            onAdFinished(defaultCode)
        } else {
            val handler: Handler
            val runnable: Runnable
            val delay: Long
            // The two branches differ only in the delay. If the ad has already loaded, it is shown
            // after 2000 ms; if it has not, the extra 500 ms (2500 ms in all) gives the load more
            // time, and showLoadedAd navigates without an ad if it is still null.
            if (this.appOpenAd != null) {
                binding.adLoading.visibility = View.VISIBLE
                handler = Handler(Looper.getMainLooper())
                runnable = Runnable { showLoadedAd() }
                delay = 2000L
            } else {
                binding.adLoading.visibility = View.VISIBLE
                handler = Handler(Looper.getMainLooper())
                runnable = Runnable { showLoadedAd() }
                delay = 2500L
            }
            // The runnable is posted to the main looper, so showLoadedAd and any navigation it
            // starts run on the UI thread.
            handler.postDelayed(runnable, delay)
        }
    }

    /**
     * Interstitial counterpart of scheduleSplashNavigation. It skips straight to onAdFinished for
     * purchasers, an empty stored interstitial id or no network, and otherwise shows the loading
     * view and posts a delayed runnable.
     */
    public fun showSplashInterstitial(code: Int) {
        try {
            if (AppPreferences.getInstance(this).isAppPurchased) {
                onAdFinished(defaultCode)
                return
            }
            if (AppPreferences.getInstance(this).splashIntAD == "" || !AdConfig.isNetworkAvailable(this)) {
                onAdFinished(defaultCode)
            } else {
                // Fails fast if the interstitial manager was never created
                interstitialAdClass
                // interstitialAd is read from InterstitialAdManager's companion rather than from
                // the instance, so it shows whether any interstitial is held there.
                if (InterstitialAdManager.interstitialAd != null) {
                    binding.adLoading.visibility = View.VISIBLE
                    // With an interstitial ready, the wait is only 500 ms; without one, the other
                    // branch posts a different runnable after 3500 ms.
                    Handler().postDelayed(AdDelayRunnable(this, 0, 4), 500L)
                } else {
                    binding.adLoading.visibility = View.VISIBLE
                    Handler().postDelayed(DispatchRunnable(this, 0, 6), 3500L)
                }
            }
        } catch (e: Exception) {
            // Any exception, including the uninitialized interstitialAdClass, leads straight to
            // onAdFinished, so the user is not left waiting on the splash screen.
            onAdFinished(defaultCode)
            e.printStackTrace()
        }
    }

    /**
     * Starts loading an app-open ad for the given unit id. On success the result is stored in
     * appOpenAd for showLoadedAd to use.
     */
    public fun fetchAd(str: String) {
        Log.d(this.LOG_TAG, "fetchAd Call")
        // An ad that is already loaded is kept as it is and no second request is made.
        if (this.appOpenAd != null) {
            return
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            // Failure is only logged, so appOpenAd stays null and showLoadedAd will then navigate
            // without an ad.
            public override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(this@ActivitySplash.LOG_TAG, "onAdFailedToLoad: $loadAdError")
            }

            public override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(
                    this@ActivitySplash.LOG_TAG,
                    "onAdLoaded: $ad"
                )
                // This assignment is what scheduleSplashNavigation and showLoadedAd check later;
                // the load only has until their delay ends to finish.
                this@ActivitySplash.appOpenAd = ad
            }
        }
        // Purchasers get no load request, so appOpenAd stays null for them.
        if (!AppPreferences.getInstance(this).isAppPurchased) {
            AppOpenAd.load(this, str, AdRequest.Builder().build(), loadCallback!!)
        }
    }

    /**
     * Shows the loaded app-open ad and moves on when it closes, or moves on at once if no ad is
     * loaded.
     */
    public fun showLoadedAd() {
        if (this.appOpenAd != null) {
            Log.d(this.LOG_TAG, "Will show ad.")
            // Dismissal and failure to show both clear appOpenAd and call onAdFinished, so the
            // screen advances whichever way the ad ends.
            val contentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    val splash = this@ActivitySplash
                    splash.appOpenAd = null
                    splash.onAdFinished(defaultCode)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    val splash = this@ActivitySplash
                    splash.appOpenAd = null
                    splash.onAdFinished(defaultCode)
                }

                override fun onAdShowedFullScreenContent() {
                }
            }
            // The callback is attached before show is called, so the dismiss and failure events
            // are caught.
            appOpenAd!!.setFullScreenContentCallback(contentCallback)
            // For a purchaser, the ad is not shown here and no callback fires, so this path does
            // not call onAdFinished.
            if (!AppPreferences.getInstance(this).isAppPurchased) {
                if (appOpenAd != null) {
                    appOpenAd?.show(this@ActivitySplash)
                }
            }
            return
        }

        // No loaded ad: appOpenAd is cleared and the next screen is opened directly.
        this.appOpenAd = null
        onAdFinished(defaultCode)
        Log.d(this.LOG_TAG, "Can not show ad.")
    }

    /**
     * Picks the next activity from preference flags, starts it and finishes the splash. The code
     * argument does not affect the choice.
     */
    override fun onAdFinished(code: Int) {
        try {
            // First-time users are routed by the remote flags: onboard_control leads to
            // onboarding; if it is off, allTime_control chooses between the language screen and
            // the dashboard.
            if (AppPreferences.getInstance(this).isFirstTimeUser) {
                if (AppPreferences.getInstance(this).isOnBoardControlYEs) {
                    val intent = Intent(
                        this@ActivitySplash,
                        ActivityOnBorard::class.java
                    )
                    startActivity(intent)
                } else {
                    val intent1 =
                        if (AppPreferences.getInstance(this).isAllTimeControlYEs) {
                            Intent(
                                this@ActivitySplash,
                                LocalizationActivity::class.java
                            ).apply {
                                // The extra tells LocalizationActivity that it was opened from the
                                // splash screen.
                                putExtra("comeFrom", "splash")
                            }
                        } else {
                            Intent(
                                this@ActivitySplash,
                                ActivityNewDashboard::class.java
                            )
                        }
                    startActivity(intent1)
                }
            } else {
                // Returning users are also sent to ActivityOnBorard.
                val intent =
                    Intent(
                        this@ActivitySplash,
                        ActivityOnBorard::class.java
                    )
                startActivity(intent)
            }
            // Finishing removes the splash from the back stack, so back from the next screen does
            // not return here. An exception from startActivity skips this call.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
