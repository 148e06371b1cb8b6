/*
 * Shows the size of files that match the scan patterns, and puts a possible interstitial or
 * app-open ad in front of leaving the screen or starting the clean step. onCreate sets up the ads
 * and the toolbar title from the "scan_result" extra. After 1.5 s it runs runCleanup on IO through
 * ActivityJunkFilesCoroutine. runCleanup builds a FileFilterLoader, which refills the shared
 * filterPatterns and residualPatterns lists, then awaits startScanAsync and posts the total on the
 * main thread. The back and clean actions go through showAdThenProceedOnNavigate, which chooses an
 * ad from the AdConfig counters. Every path, shown ad or skipped, ends in showAdThenProceed,
 * either directly or through onAdFinished.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import app.dialogs.AdConfig
import base.ActionTarget
import databinding.JunkFilesBinding
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements both ad callbacks so the ad managers can report back through onAdFinished with the
 * action code that was passed to them.
 */
class ActivityJunkFiles : ActionTarget(),
    InterstitialAdManager.InterstitialCallback, AppOpenAdManager.AppOpenCallback {
    /**
     * Assigned in onCreate only when the user is not ad-free, and reassigned in showAdThenProceed.
     * The show calls in showAdThenProceedOnNavigate run only on branches where isAdFree() returned
     * false.
     */
    lateinit var interstitialAd: InterstitialAdManager
    lateinit var appOpenAd: AppOpenAdManager
    lateinit var binding: JunkFilesBinding
    /**
     * Set by the clean button before navigating. showAdThenProceed starts the cleanup for action 1
     * only when this is true.
     */
    private var cleanupRequested = false
    /**
     * Once true, later action-1 calls do nothing, so the clean step runs at most once per activity
     * instance.
     */
    private var navigated = false
    private var timestamp = 0L
    /**
     * Called by either ad manager after its ad, with the action it was given. It forwards to the
     * same code used when no ad is shown.
     */
    override fun onAdFinished(targetAction: Int) {
        showAdThenProceed(targetAction)
    }

    /**
     * Replaced in onCreate from the intent extra, then copied onto the scanner in runCleanup.
     */
    private var scanType: String = "junkBol"

    /**
     * Shared end of every navigation. It hides the ad-loading overlay, prefetches the next
     * app-open ad, and rebuilds the interstitial manager. Action 0 clears isCleaning and finishes
     * the activity. Action 1 launches runCleanup with progress mode on and switches to the result
     * layout, but only the first time and only after the clean button.
     */
    fun showAdThenProceed(targetAction: Int) {
        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE
        try {
            if (!AppPreferences.getInstance(this).isAdFree()) {
                try {
                    appOpenAd.fetchAd(
                        AppPreferences.getInstance(this).getAppOpenAdId().toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Creates the AppPreferences singleton from the app-name preference file when it is
            // missing, so the instance!! read below has a value.
            if (AppPreferences.instance == null) {
                AppPreferences.preferences =
                    getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
                AppPreferences.instance = AppPreferences()
            }
            interstitialAd = InterstitialAdManager(
                this,
                this,
                AppPreferences.instance!!.getInterstitialAdId().toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (targetAction == 0) {
            // isCleaning lives in the companion and outlives this instance, so it is cleared on
            // exit.
            if (isCleaning) {
                isCleaning = false
            }

            finish()
        } else if (targetAction == 1) {
            if (!navigated) {
                navigated = true
                if (cleanupRequested) {
                    try {
                        if (!isCleaning) {
                            println("presssss is null")
                            Log.d("checckc", "clean: $isCleaning")
                            // runCleanup runs on IO and switches to Main itself before touching
                            // views.
                            lifecycleScope.launch(Dispatchers.IO) {
                                runCleanup(this@ActivityJunkFiles, true)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The result layout is shown at once, without waiting for the launched scan.
                    binding.resultLayout.visibility = View.VISIBLE
                    binding.analyzeLayout.visibility = View.GONE
                }
                Handler(Looper.getMainLooper()).postDelayed({
                }, 1500L)
            }

        }
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.parseColor("#244769")
        binding = JunkFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created unconditionally because showAdThenProceed and the app-open branch read this
        // lateinit property.
        appOpenAd = AppOpenAdManager(this, this)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        try {
            firebaseAnalytics.logEvent("WifiActivityJunkFiles", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("checckc", "onCreate: $isCleaning")


        if (!AppPreferences.getInstance(this).isAdFree()) {
            try {
                appOpenAd.fetchAd(
                    AppPreferences.getInstance(this).getAppOpenAdId().toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
            if (!AppPreferences.getInstance(this).isAdFree()) {
                try {
                    interstitialAd = InterstitialAdManager(
                        this,
                        this,
                        AppPreferences.getInstance(this).getInterstitialAdId().toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        // The native ad loads only when the user is not ad-free and Wi-Fi is enabled. In every
        // other case its frame and companion view are hidden.
        if (!AppPreferences.getInstance(this).isAdFree()) {
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wifiManager.isWifiEnabled) {
                try {
                    NativeAdLoader(
                        this,
                        binding.frame,
                        AppPreferences.getInstance(this).getCleanerResultNativeAd().toString(),
                        AppPreferences.getInstance(this).getCleanerResultNativeCtaInt(),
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
        // Same rule as the native ad, applied to the banner container and its companion view.
        if (!AppPreferences.getInstance(this).isAdFree()) {
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wifiManager.isWifiEnabled) {
                try {
                    val bannerAdLoader = BannerAdLoader()
                    bannerAdLoader.loadBanner(
                        this,
                        binding.bannerframe,
                        AppPreferences.getInstance(this).getCleanerResultBannerAd().toString(),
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
        // getStringExtra gives null when the extra is absent, and toString turns that into "null".
        // "null" is not "", so it reaches the else branch and the title becomes the clear-cache
        // string.
        scanType = intent.getStringExtra("scan_result").toString()
        if (scanType != "") {
            when (scanType) {
                "apkBol" ->
                    binding.toolbaractivities.toolbarTitle.text =
                        getString(R.string.apkfile)

                "junkBol" ->
                    binding.toolbaractivities.toolbarTitle.text =
                        getString(R.string.junkfile)

                "resiDualBol" ->
                    binding.toolbaractivities.toolbarTitle.text =
                        getString(R.string.residualfile)
                "adspamBol" ->
                    binding.toolbaractivities.toolbarTitle.text =
                        getString(R.string.adspamfile)
                "unusedBol" ->
                    binding.toolbaractivities.toolbarTitle.text =
                        getString(R.string.unusedfile)
                else ->
                    binding.toolbaractivities.toolbarTitle.text =
                        getString(R.string.clearcache)

            }

        } else {
            // Reached only when the extra is exactly the empty string. scanType then becomes
            // "Clear Cache", which runCleanup passes to the scanner.
            scanType = "Clear Cache"
            binding.toolbaractivities.toolbarTitle.text = "Clear Cache"
        }

        binding.toolbaractivities.backButton.setOnClickListener {
            showAdThenProceedOnNavigate(0)
        }
            // The first scan starts 1.5 s after creation, on IO, with progress mode off.
            Handler(Looper.getMainLooper()).postDelayed({
                lifecycleScope.launch(Dispatchers.IO) {
                    ActivityJunkFilesCoroutine(this@ActivityJunkFiles)()
                }
            }, 1500L)



        // The flag must be set before navigating, because showAdThenProceed(1) checks it, possibly
        // only after an ad finishes.
        binding.cleanBtn.setOnClickListener {
            cleanupRequested = true
            showAdThenProceedOnNavigate(1)
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is ignored while the ad-loading overlay is visible, so a second
                    // navigation cannot start while an ad is pending.
                    if (binding.adLoading.visibility != View.VISIBLE) {
                        showAdThenProceedOnNavigate(0)
                    }
                }
            })
    }


    /**
     * Chooses an ad from the counters. If the interstitial frequency equals interstitialCounter,
     * the interstitial path runs and that counter resets to 1. Otherwise, if the app-open
     * frequency equals appOpenCounter, the app-open path runs and that counter resets. Otherwise
     * both counters advance and navigation proceeds at once. Example with frequencies 3 and 5 and
     * both counters at 1: the first call makes them 2 and 2, the second makes them 3 and 3, and
     * the third shows an interstitial, resetting its counter to 1 while appOpenCounter stays at 3.
     */
    private fun showAdThenProceedOnNavigate(targetAction: Int) {
        if (AppPreferences.getInstance(this).getInterstitialFrequency() == AdConfig.interstitialCounter) {
            try {
                // When the user is ad-free, has no ad id, or has no network, navigation proceeds
                // directly without showing an ad.
                if (AppPreferences.getInstance(this).isAdFree() ||
                    AppPreferences.getInstance(this).getInterstitialAdId() == "" ||
                    !AdConfig.isNetworkAvailable(this)
                ) {
                    showAdThenProceed(targetAction)
                } else {
                    // The overlay is shown before asking for the ad. The wait is 0.5 s when
                    // InterstitialAdManager already holds an ad, and 3.5 s otherwise.
                    if (InterstitialAdManager.interstitialAd != null) {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler().postDelayed({
                            interstitialAd.showInterstitialAd(targetAction)
                        }, 500L)
                    } else {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler().postDelayed({
                            interstitialAd.showInterstitialAd(targetAction)
                        }, 3500L)
                    }
                }
            } catch (e: Exception) {
                // Any exception falls back to proceeding without an ad, so navigation is not
                // blocked.
                showAdThenProceed(targetAction)
                e.printStackTrace()
            }
            // Reset after every attempt on this branch, whether an ad was shown or skipped.
            AdConfig.interstitialCounter = 1
        } else {
            val frequency = AppPreferences.getInstance(this).getAppOpenFrequency()
            val counter = AdConfig.appOpenCounter
            if (frequency == counter) {
                if (AppPreferences.getInstance(this).isAdFree() ||
                    AppPreferences.getInstance(this).getAppOpenAdId() == "" ||
                    !AdConfig.isNetworkAvailable(this)
                ) {
                    showAdThenProceed(targetAction)
                } else {
                    // Same pattern as the interstitial branch, with waits of 2 s when an app-open
                    // ad is cached and 2.5 s otherwise.
                    if (AppOpenAdManager.appOpenAd != null) {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler(Looper.getMainLooper()).postDelayed({
                            appOpenAd.showAppOpenAd(targetAction)
                        }, 2000L)
                    } else {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler(Looper.getMainLooper()).postDelayed({
                            appOpenAd.showAppOpenAd(targetAction)
                        }, 2500L)
                    }
                }
                AdConfig.appOpenCounter = 1
            } else {
                // Neither ad is due, so both counters move one step toward their frequencies.
                AdConfig.appOpenCounter = counter + 1
                AdConfig.interstitialCounter++
                showAdThenProceed(targetAction)
            }
        }
    }


    /**
     * State shared by all instances: the cleaning flag, the size formatter, the regex lists
     * rebuilt before each scan, and the whitelist cache.
     */
    companion object {
        var isCleaning = false
        @JvmField val helper = CleanerHelper()
        /**
         * Cleared and refilled by buildFilters on every runCleanup, so repeated scans do not pile
         * up duplicate entries.
         */
        val filterPatterns: ArrayList<String> = ArrayList()
        val residualPatterns: ArrayList<String> = ArrayList()
        @JvmField val protectedPaths: Array<String> = arrayOf(
            "backup",
            "copy",
            "copies",
            "backups",
            "important",
            "do_not_edit",
            "system/bin/",
            "system/lib/",
            "system/app/",
            "data/data/"
        )

        /**
         * Filled once by loadWhitelist and reused afterwards.
         */
        private var whitelistEntries: ArrayList<String> = ArrayList()

       /**
        * Builds a scanner with force and showProgress both set to progressRequested, fills both
        * pattern lists, and copies the activity's scanType onto it. It then awaits
        * startScanAsync(scanner, 500) on IO and shows the total on Main. Any exception is only
        * printed, so the result views stay unchanged when the scan fails.
        */
       suspend fun runCleanup(activity: ActivityJunkFiles, progressRequested: Boolean) {
            try {
                val scanner = activity.FileFilterLoader(activity)
                scanner.force = progressRequested
                scanner.showProgress = progressRequested
                scanner.enabled = true
                scanner.context = activity
                scanner.buildFilters()
                scanner.buildResidualFilters()
                scanner.scanType = activity.scanType
                val root = ActivityJunkModule.externalStorageDir
                val files = root?.listFiles()
                if (files == null) {
                    activity.runOnUiThread {
                    }
                }

                // ---- run scan in background using async ----
                val foundFilesSize = CoroutineScope(Dispatchers.IO).async {
                    startScanAsync(scanner, 500)
                }.await()
                withContext(Dispatchers.Main) {
                    showResult(activity, foundFilesSize.toLong())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Must run on the main thread because it writes views. For example, 1,572,864 bytes gives
         * the label "(1.5 MB)" and the found text "1.5 MB" plus a newline and "Found".
         */
        private fun showResult(activity: ActivityJunkFiles, foundFilesSize: Long) {
            activity.binding.clearReasult.text = helper.formatSizeLabel(foundFilesSize)
            activity.binding.clearReasult.visibility = View.VISIBLE
            activity.binding.progressResult.visibility = View.GONE
            activity.binding.cleaningText.visibility = View.GONE
            activity.binding.junkClear.visibility = View.VISIBLE
            activity.binding.resultAnim.visibility = View.VISIBLE
            activity.binding.junkClear.visibility = View.VISIBLE
            // The progress text is refreshed at most once a second during the scan: show the final total.
            val found = helper.formatSize(foundFilesSize)
            activity.binding.foundTextView.text = found.first + found.second

        }

        /**
         * Reads the whitelist set only while the cache is empty, so later calls return the first
         * result even when given other preferences. A null argument leaves the cache empty, so the
         * next call tries again. Entries that are exactly "[" or "]" are dropped.
         */
        fun loadWhitelist(sharedPreferences: SharedPreferences?): List<String> {
            if (whitelistEntries.isEmpty()) {
                try {
                    if (sharedPreferences != null) {
                        whitelistEntries = ArrayList(sharedPreferences.getStringSet("whitelist", setOf()))
                    }
                    whitelistEntries.remove("[")
                    whitelistEntries.remove("]")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return whitelistEntries
        }
    }

    class CleanerHelper {

        /**
         * Uses strict thresholds and binary units, and DecimalFormat "#.##" keeps at most two
         * decimals with no trailing zeros. For example, 1,572,864 is greater than 1,048,576 and
         * gives ("1.5", " MB\nFound"), while exactly 1024 gives ("1024", " B\nFound").
         */
        fun formatSize(size: Long): Pair<String, String> {
            val format: NumberFormat = DecimalFormat("#.##")

            val resultString: Pair<String, String> = when {
                size > 1073741824 -> {
                    val gig = (size.toDouble()) / (1073741824) // Convert to GB
                    val collapseText = " GB\n" + "Found"
                    Pair(format.format(gig), collapseText)
                }

                size > 1048576 -> {
                    val meg = (size.toDouble()) / (1048576) // Convert to MB
                    val collapseText = " MB\n" + "Found"
                    Pair(format.format(meg), collapseText)
                }

                size > 1024 -> {
                    val kb = (size.toDouble()) / (1024) // Convert to KB
                    val collapseText = " KB\n" + "Found"
                    Pair(format.format(kb), collapseText)
                }

                else -> {
                    val kb = size.toDouble() // Bytes
                    val collapseText = " B\n" + "Found"
                    Pair(format.format(kb), collapseText)
                }
            }

            return resultString
        }
        /**
         * Uses the same thresholds as formatSize but returns one string in parentheses, without
         * the newline and "Found". For example, 2048 gives "(2 KB)".
         */
        fun formatSizeLabel(size: Long): String {
            val format = DecimalFormat("#.##")
            return when {
                size > 1_073_741_824 -> {
                    // GB
                    val gig = size / 1_073_741_824.0
                    "(${format.format(gig)} GB)"
                }

                size > 1_048_576 -> {
                    // MB
                    val meg = size / 1_048_576.0
                    "(${format.format(meg)} MB)"
                }

                size > 1024 -> {
                    // KB
                    val kb = size / 1024.0
                    "(${format.format(kb)} KB)"
                }

                else -> {
                    // Bytes
                    "(${format.format(size.toDouble())} B)"
                }
            }
        }


    }

    /**
     * An inner class, so runIfDue can reach the activity's binding. The constructor argument must
     * not be null because of the !! in init, and it is separate from the context property, which
     * must be set before the build methods run.
     */
    inner class FileFilterLoader(context: Context?) {
        var context: Context? = null
        var resources: Resources? = null

        var count = 0
        /**
         * Running byte total that runIfDue formats into the progress text.
         */
        var size: Long = 0
        var force = false
        var showProgress = false
        var enabled = false
        var scanType = "junkBol"
        var lastUpdate: Long = 0
        val updateInterval = 1000L

        init {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context!!)
            loadWhitelist(prefs)
        }



        /**
         * Throttles the progress text to one update per updateInterval. With lastUpdate at 0, the
         * first call always updates. The result is Unit on both branches.
         */
        suspend fun runIfDue(): Any {
            val now = System.currentTimeMillis()
            val result = if (now - lastUpdate > updateInterval) {
                lastUpdate = now
                val sizeText = helper.formatSize(size)
                withContext(Dispatchers.Main) {
                    binding.foundTextView.text = sizeText.first + sizeText.second
                }
            } else Unit
            return result

        }
        /**
         * Escapes dots and requires at least one character before the suffix. ".log" becomes
         * ".+\.log$", which matches "a.log" but not a bare ".log".
         */
        private fun endsWithPattern(value: String) = ".+" + value.replace(".", "\\.") + "$"
        /**
         * Matches the value as a whole path segment between / or \ separators, or at the end.
         * "cache" matches "/sdcard/cache/x" and "/sdcard/cache" but not "/sdcard/mycache". The
         * value is inserted unescaped, so it is read as a regex.
         */
        private fun folderPattern(value: String) = ".*(\\\\|/)" + value + "(\\\\|/|$).*"
        /**
         * Combines the generic and aggressive folder and file arrays, plus ".apk", into the shared
         * filterPatterns list. It returns this so calls can be chained.
         */
        fun buildFilters(): FileFilterLoader {
            val foldersIn = ArrayList<String>()
            val filesIn = ArrayList<String>()

            resources = context!!.resources

            // generic
            foldersIn.addAll(resources!!.getStringArray(R.array.generic_filter_folders).toList())
            filesIn.addAll(resources!!.getStringArray(R.array.generic_filter_files).toList())

            // aggressive
            foldersIn.addAll(resources!!.getStringArray(R.array.aggressive_filter_folders).toList())
            filesIn.addAll(resources!!.getStringArray(R.array.aggressive_filter_files).toList())


            // build patterns and apk pattern
            filterPatterns.clear()
            for (folder in foldersIn) filterPatterns.add(folderPattern(folder))
            for (file in filesIn) filterPatterns.add(endsWithPattern(file))
            filterPatterns.add(endsWithPattern(".apk"))

            return this
        }

        /**
         * Like buildFilters but uses only the generic arrays, then adds fixed suffix patterns to
         * residualPatterns.
         */
        fun buildResidualFilters(): FileFilterLoader {
            val resFolders = ArrayList<String>()
            val resFiles = ArrayList<String>()
            resources = context!!.resources

            resFolders.addAll(resources!!.getStringArray(R.array.generic_filter_folders).toList())
            resFiles.addAll(resources!!.getStringArray(R.array.generic_filter_files).toList())

            residualPatterns.clear()
            for (folder in resFolders) residualPatterns.add(folderPattern(folder))
            for (file in resFiles) residualPatterns.add(endsWithPattern(file))


            residualPatterns.add(endsWithPattern(".apk"))

            residualPatterns.add(endsWithPattern(".cache"))
            residualPatterns.add(endsWithPattern(".log"))
            residualPatterns.add(endsWithPattern(".temp"))
            residualPatterns.add(endsWithPattern(".tmp"))
            residualPatterns.add(endsWithPattern("..nomedia"))


            return this
        }




    }
}
