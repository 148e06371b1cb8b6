/*
 * Runs the Wi-Fi dashboard screen. It shows the current connection, lists nearby networks from
 * scan broadcasts, and opens feature screens behind an interstitial-ad gate. onCreate builds the
 * binding, the preferences singleton, the click listeners and the ad manager, then calls
 * initWifiScan; ScanResultReceiver rebuilds the network list for the adapter.
 * ConnectionStateReceiver drives the connection card through updateConnectionView and persists the
 * last SSID. Feature taps set isNavigating, call scheduleRefresh and go through
 * showInterstitialThenOpen, which ends in onAdFinished mapping a request code to an Intent.
 * Receivers are registered in onResume/onStart and unregistered in onPause/onStop.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.color.MaterialColors
import com.google.android.material.elevation.ElevationOverlayProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.evretix.wifimaps.wifianalyzer.R
import databinding.ActivityDashboardBinding
import com.evretix.wifimaps.wifianalyzer.module.ui.activities.ActivityAppUsage
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import ads.InterstitialAdManager
import app.actions.ActivityNavClickListener
import app.actions.AdActionRunnable
import app.actions.ClickActionListener2
import app.actions.DashboardActionListener
import app.actions.DashboardClickListener
import app.actions.DashboardDelayedTask
import app.actions.DashboardPermissionClickListener
import app.actions.MenuClickListener
import app.actions.PermissionDialogClickListener
import app.actions.SignalClickListener
import app.actions.SettingsClickListener
import app.actions.WifiSettingsClickListener
import adapters.PasswordRequiredAdapter
import listeners.AdCompletionListener
import app.ui.clicks.ApplyClickListener
import app.ui.clicks.NavigationClickListener
import app.dialogs.AdConfig
import app.dialogs.ConnectedMenu
import app.dialogs.WifiDialogs
import app.dialogs.PasswordRequiredMenu
import app.dialogs.RateOurAppSheet
import helpers.AppSetupHelper
import models.WifiNetworkItem
import outcomes.SpeedResultCallback
import ui.callbacks.DashboardResultHandler
import results.SignalResultCallback
import selnezo.WifiDialogClickListener
import selnezo.SelneZoClickListener
import base.ActionTarget
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

/**
 * onAdFinished is the single exit of the ad gate: showInterstitialThenOpen calls it directly
 * whenever no ad is shown, and it is declared as an override so the ad side can call it with the
 * same request code once an ad completes.
 */
open class ActivityDashboard : ActionTarget(), AdCompletionListener,
    InterstitialAdManager.InterstitialCallback {
    lateinit var binding: ActivityDashboardBinding
    lateinit var passwordRequiredAdapter: PasswordRequiredAdapter
    lateinit var wifiManager: WifiManager
    /**
     * Created in onCreate, registered in onResume for supplicant-state and network-state
     * broadcasts, and unregistered in onPause, so it only updates the card while the screen is in
     * the foreground.
     */
    lateinit var wifiGetDataReceiver: ConnectionStateReceiver
    var unusedCount = 0
    @JvmField var counter = 0
    var resultText: String? = null
    /**
     * Read only by RefreshTimerRunnable: a non-null lastResult lets it write the "minutes ago"
     * label and reschedule itself, and lastUpdateTime is the reference point for that age.
     */
    var lastResult: String? = null
    var lastUpdateTime: Date? = null
    /**
     * Overwritten for every scan result in the loop, so after a broadcast it holds the security
     * flag of the last result processed.
     */
    var currentSecured: Boolean? = null
    /**
     * Starts true and is set false by ConnectionStateReceiver once a changed NetworkInfo arrives;
     * RefreshTimerRunnable stops itself as soon as it sees false.
     */
    var isConnecting = true
    /**
     * Quote-stripped SSID written on each connected network-state broadcast; passed to the QR and
     * signal screens and compared in onResume to detect a network change.
     */
    var connectedSsid = ""
    var lastSsid = ""
    /**
     * Set to 1 at the start of every network-state broadcast, 2 when Wi-Fi is on but not
     * connected, and 3 in the changed-info path when Wi-Fi is off.
     */
    var connectionState = 1
    var lastUpdateText = ""
    /**
     * toString of the NetworkInfo recorded by ConnectionStateReceiver; while it is empty every
     * broadcast takes that receiver's recording branch.
     */
    var lastNetworkInfo = ""
    @JvmField
    var isNavigating = false
    var rateDialog: RateOurAppSheet? = null
    var dataHelper: ConnectedMenu? = null
    var securityTypeResolver: PasswordRequiredMenu? = null
    lateinit var interstitialAdClass: InterstitialAdManager
    /**
     * These launchers are field initialisers because registerForActivityResult must run before the
     * activity reaches STARTED; registering later in a click handler would throw.
     */
    var signalLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SignalResultCallback(this, 1)
    )
    @JvmField
    var usageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DashboardResultHandler(this, 1)
    )
    var speedLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SpeedResultCallback(this, 4)
    )
    // The feature screens' back=true results reload the native and banner slots.
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DashboardResultHandler(this, 0)
    )
    /**
     * SSIDs already added during the current broadcast, used to keep one row per network name;
     * cleared at the start of each broadcast.
     */
    var foundSsids = ArrayList<String?>()
    /**
     * Insertion-ordered set handed to the adapter, so rows keep the order of the scan results.
     */
    val scanResults = LinkedHashSet<WifiNetworkItem>()
    /**
     * Main-thread handler that posts refreshTimer; onResume removes that callback through the same
     * handler.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val refreshTimer: Runnable = RefreshTimerRunnable()

    /**
     * Caps how often the interstitial appears. The stored "DashboardCounterINTAD" value is the
     * threshold and AdConfig.dashboardCounter counts taps. Example with threshold 3 and counter 1:
     * the first tap sees 1≠3, sets the counter to 2 and opens; the second sets it to 3 and opens;
     * the third matches, goes down the ad path and resets the counter to 1.
     */
    fun showInterstitialThenOpen(requestCode: Int) {
        // The AppPreferences singleton is created lazily here and wherever it is read, so each
        // caller works no matter which one runs first.
        if (AppPreferences.instance == null) {
            AppPreferences.preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
            AppPreferences.instance = AppPreferences()
        }
        val startCounter = AppPreferences.preferences!!
            .getInt("DashboardCounterINTAD", 0)
        val totalCounter = AdConfig.dashboardCounter
        if (startCounter == totalCounter) {
            try {
                if (AppPreferences.instance == null) {
                    AppPreferences.preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
                    AppPreferences.instance = AppPreferences()
                }
                // An empty interstitial id or a false canShowAds skips the ad and opens the target
                // screen immediately.
                if ((AppPreferences.instance!!).getInterstitialAdId() == "" || !AdConfig.canShowAds(this)) {
                    onAdFinished(requestCode)
                } else {
                    val adManager = interstitialAdClass
                    // With an ad already loaded it is shown; otherwise the main layout is swapped
                    // for the loading overlay and AdActionRunnable retries with the same request
                    // code after 3500 ms. onAdFinished swaps the views back.
                    if (InterstitialAdManager.interstitialAd != null) {
                        adManager.showAd(requestCode)
                    } else {
                        binding.mainLayout.visibility = View.GONE
                        binding.adLoading.visibility = View.VISIBLE
                        Handler().postDelayed(AdActionRunnable(this, requestCode, 0), 3500)
                    }
                }
            } catch (ex: Exception) {
                // Any failure in the ad path, including reading interstitialAdClass when onCreate
                // failed to set it, falls back to opening the screen directly.
                onAdFinished(requestCode)
                ex.printStackTrace()
            }
            // The counter resets whenever the threshold matched, even if the ad failed or is still
            // loading.
            AdConfig.dashboardCounter = 1
        } else {
            AdConfig.dashboardCounter = totalCounter + 1
            onAdFinished(requestCode)
        }
    }

    /**
     * A scan starts only when fine location is granted, the GPS provider is enabled and Wi-Fi is
     * on. Without the permission it asks with request code 1, handled in
     * onRequestPermissionsResult. With location off it shows a dialog. With Wi-Fi off it does
     * nothing, so the list stays empty.
     */
    fun initWifiScan() {
        wifiManager =
            applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            val manager: LocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (wifiManager.isWifiEnabled) {
                    val filter = IntentFilter("android.net.wifi.SCAN_RESULTS")
                    registerReceiver(scanResultReceiver, filter)
                    wifiManager.startScan()
                }
            } else {
                WifiDialogs.showLocationDialog(
                    this,
                    "Please enable location to access available Wi-Fi."
                )
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        }
    }

    /**
     * Restores the main layout first so a tap that waited on the ad overlay leaves the screen
     * usable, then maps the request code: 0 shows the rate dialog, 5 and 6 use their own
     * launchers, the rest go through resultLauncher, and an unknown code opens nothing.
     */
    override fun onAdFinished(requestCode: Int) {
        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE
        val intent: Intent?
        when (requestCode) {
            0 -> {
                rateDialog?.showRateDialog(this)
                return
            }

            1 -> intent = Intent(this, ActivityPasswordGenerator::class.java)

            2 -> {
                intent = Intent(this, ActivityQRCode::class.java)
                intent.putExtra("connectedSsid", connectedSsid)
            }

            3 -> intent = Intent(this, ActivityScan::class.java)

            4 -> intent = Intent(this, ActivityNearby::class.java)

            5 -> {
                intent = Intent(this, ActivitySignal::class.java)
                intent.putExtra("connectedSsid", connectedSsid)
                signalLauncher.launch(intent)
                return
            }

            6 -> {
                intent = Intent(this, ActivitySpeed::class.java)
                intent.putExtra("timerValue", true)
                speedLauncher.launch(intent)
                return
            }

            20 -> {
                // Code 20 sends users without usage access to the system usage-access settings
                // page, and only opens the app-usage screen once access is granted.
                intent = if (!AppSetupHelper.hasUsageAccess(this)) {
                    Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                } else {
                    Intent(this, ActivityAppUsage::class.java)
                }
            }

            7 -> intent = Intent(this, ActivityAvailableWifi::class.java)

            8 -> intent = Intent(this, ActivityJunkModule::class.java)

            else -> return
        }
        resultLauncher.launch(intent)
    }

    /**
     * Adapter callback for a tapped network row; it opens the password menu with that row's SSID,
     * frequency, level and security/saved flags, guarded by isNavigating like the feature cards.
     */
    override fun onItemSelected(item: WifiNetworkItem) {
        if (!isNavigating) {
            isNavigating = true
            scheduleRefresh()
            securityTypeResolver?.showPasswordMenu(
                this, item.ssid, item.frequency, item.level,
                item.isSecured, item.isSaved
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation bar gets colorSurface with the elevation overlay for the level-2
        // elevation applied, so it matches elevated surfaces rather than the flat surface colour.
        val dimension: Float = getResources().getDimension(R.dimen.m3_sys_elevation_level2)
        val surfaceColor: Int = ElevationOverlayProvider(this).compositeOverlay(
            MaterialColors.getColor(
                this,
                R.attr.colorSurface, 0
            ), dimension
        )
        getWindow().setStatusBarColor(Color.parseColor("#FFB4DDFD"))
        getWindow().setNavigationBarColor(surfaceColor)
        wifiGetDataReceiver = ConnectionStateReceiver()
        // The binding must be inflated before any later step touches binding, including the click
        // wiring and the adapter.
        binding = ActivityDashboardBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        // Below API 23 the nearby card is shown and the data-usage card hidden; from API 23 on it
        // is the reverse.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.nearByItem.visibility = View.VISIBLE
            binding.dataUsageItem.visibility = View.GONE
        } else {
            binding.dataUsageItem.visibility = View.VISIBLE
            binding.nearByItem.visibility = View.GONE
        }
        if (AppPreferences.instance == null) {
            AppPreferences.preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
            AppPreferences.instance = AppPreferences()
        }
        val prefs = AppPreferences.preferences!!
        // FirstTimeUser is written as true on every create of this screen.
        prefs.edit().putBoolean("FirstTimeUser", true).apply()
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        try {
            mFirebaseAnalytics.logEvent("WifiActivityDashboard", bundle)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Placeholder until ConnectionStateReceiver reports a network.
        binding.textConnectedCard.text = "unknown-ssid"
        rateDialog = RateOurAppSheet()
        dataHelper = ConnectedMenu()
        securityTypeResolver = PasswordRequiredMenu()
        try {
            // Scan broadcasts are delivered on the main thread, so the receiver cannot run before
            // onCreate returns and passwordRequiredAdapter below is set up.
            initWifiScan()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        passwordRequiredAdapter =
            PasswordRequiredAdapter(this)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setAdapter(passwordRequiredAdapter)
        // Each card hands this activity and a mode number to its own listener class; only the
        // all-Wi-Fi and junk items are wired inline below.
        binding.toolbar1.menu.setOnClickListener(
            ActivityNavClickListener(this, 0)
        )
        binding.passwordGenerateItem.setOnClickListener(
            DashboardClickListener(this, 0)
        )
        binding.wifiQrShareItem.setOnClickListener(
            SignalClickListener(this, 0)
        )
        binding.scanItem.setOnClickListener(
            SelneZoClickListener(this, 1)
        )
        binding.nearByItem.setOnClickListener(
            DashboardActionListener(this, 0)
        )
        binding.dataUsageItem.setOnClickListener(
            WifiDialogClickListener(this, 1)
        )
        binding.signalCard.setOnClickListener(
            ClickActionListener2(this, 0)
        )
        binding.speedCard.setOnClickListener(
            NavigationClickListener(this, 1)
        )
        binding.iconConMenuCard.setOnClickListener(
            ApplyClickListener(this, 1)
        )
        // Inline handlers follow the same guard pattern as the other cards and enter the ad gate
        // with request codes 7 and 8.
        binding.allWifiItem.setOnClickListener { if (!isNavigating) { isNavigating = true; scheduleRefresh(); showInterstitialThenOpen(7) } }
        binding.junkItem.setOnClickListener { if (!isNavigating) { isNavigating = true; scheduleRefresh(); showInterstitialThenOpen(8) } }
        try {
            if (AppPreferences.instance == null) {
                AppPreferences.preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
                AppPreferences.instance = AppPreferences()
            }
            // If construction throws, interstitialAdClass stays uninitialised; the catch in
            // showInterstitialThenOpen then opens screens without ads.
            interstitialAdClass = InterstitialAdManager(
                this, this,
                (AppPreferences.instance!!).getInterstitialAdId().toString()
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        binding.getAccessText.setOnClickListener(
            MenuClickListener(
                this, 0
            )
        )
    }

    /**
     * Dismisses the permission dialog so it does not outlive the pause, then unregisters the
     * receivers registered in onResume.
     */
    override fun onPause() {
        super.onPause()
        WifiDialogs.permissionDialog?.dismiss()
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; if
            // the first call fails, the second is skipped by the same catch.
            unregisterReceiver(wifiGetDataReceiver)
            unregisterReceiver(scanResultReceiver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Request code 1 comes from initWifiScan. A grant registers the scan receiver but does not
     * start a scan itself, and an empty grantResults, as from a cancelled request, changes
     * nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val filter = IntentFilter("android.net.wifi.SCAN_RESULTS")
                    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    registerReceiver(scanResultReceiver, filter)
                } else {
                    // A denial shows a dialog whose OK and Cancel actions are handled by their own
                    // listener classes.
                    AlertDialog.Builder(this)
                        .setTitle("Permission Needed")
                        .setMessage("Permission is needed to access files from your device...")
                        .setPositiveButton(
                            "OK",
                            DashboardPermissionClickListener(
                                this
                            )
                        )
                        .setNegativeButton(
                            "Cancel",
                            PermissionDialogClickListener(
                                this, 0
                            )
                        )
                        .create()
                        .show()
                }
            }
        }
    }

    /**
     * Both receivers are registered on every resume and paired with onPause, so broadcasts only
     * reach the UI while the screen is in front.
     */
    protected override fun onResume() {
        super.onResume()
        registerReceiver(
            wifiGetDataReceiver, IntentFilter().apply {
                addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            })
        val filter = IntentFilter("android.net.wifi.SCAN_RESULTS")
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        registerReceiver(scanResultReceiver, filter)
        WifiDialogs.wifiSettingsDialog?.dismiss()
        WifiDialogs.permissionDialog?.dismiss()
        val manager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo? = manager.connectionInfo
        // Only the Wi-Fi-off case is set here; switching back to the data panel is left to
        // ConnectionStateReceiver.
        if (!manager.isWifiEnabled) {
            binding.showDataConstraint.visibility = View.GONE
            binding.wifiDisconnectedConstraint.visibility = View.VISIBLE
        }
        try {
            // getSSID wraps UTF-8 names in double quotes, so "\"Home\"" becomes Home before the
            // comparison; a null WifiInfo throws here and is caught below.
            var currentSsid: String = wifiInfo!!.ssid
            if (currentSsid.startsWith("\"") && currentSsid.endsWith("\"")) {
                currentSsid = currentSsid.substring(1, currentSsid.length - 1)
            }
            // If the network changed since the last connected broadcast, the speed and signal
            // labels reset and the minute timer stops.
            if (currentSsid != connectedSsid) {
                binding.descSpeedCard.text = "Transmission Rate"
                binding.descSignalCard.text = "Transmission Rate"
                binding.updateTextSpeedCard.text = "Update"
                mainHandler.removeCallbacks(refreshTimer)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Posts DashboardDelayedTask one second later on a fresh main-looper Handler, so
     * mainHandler.removeCallbacks cannot cancel it.
     */
    fun scheduleRefresh() {
        Handler(Looper.getMainLooper()).postDelayed(
            DashboardDelayedTask(this, 0),
            1000
        )
    }

    override fun onBackPressed() {
        // Back is ignored while the ad loading overlay has replaced the main layout; otherwise the
        // exit dialog is shown instead of finishing.
        if (binding.adLoading.visibility == View.VISIBLE) {
            if (binding.mainLayout.visibility == View.GONE) return
        }
        rateDialog?.showExitDialog(this)
    }

    /**
     * wifiStateReceiver lives from onStart to onStop, a wider window than the receivers tied to
     * onResume and onPause.
     */
    override fun onStart() {
        super.onStart()
        val wifiFilter: IntentFilter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
        registerReceiver(wifiStateReceiver, wifiFilter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(wifiStateReceiver)
    }

    /**
     * Created at construction so the register and unregister calls always receive the same
     * instances.
     */
    val wifiStateReceiver: BroadcastReceiver = WifiStateReceiver()
    val scanResultReceiver: BroadcastReceiver = ScanResultReceiver()

    private inner class WifiStateReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)

            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                wifiManager.isWifiEnabled
            }
        }
    }

    /**
     * Rebuilds the network list from scratch on every scan broadcast and always ends by handing
     * the set to the adapter.
     */
    private inner class ScanResultReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            // Cleared before the permission check, so a revoked permission leaves the adapter with
            // an empty list.
            scanResults.clear()
            foundSsids.clear()
            if (ContextCompat.checkSelfPermission(
                    this@ActivityDashboard,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    if (wifiManager.isWifiEnabled) {
                        val wifiInfo: WifiInfo = wifiManager.connectionInfo
                        WifiConfiguration()
                        // All quotes are stripped so the connected network's name can be compared
                        // with scan-result SSIDs and left out of the list.
                        val currentSsid: String = wifiInfo.ssid.replace("\"", "")
                        val uniqueList: MutableSet<ScanResult> = HashSet<ScanResult>()
                        // This local list shadows the field; the field is reached below through
                        // this@ActivityDashboard.
                        val scanResults = wifiManager.scanResults
                        Log.d("ncbc", "onReceiveasd: $scanResults")
                        try {
                            if (scanResults.isNotEmpty()) {
                                binding.getAccessText.visibility = View.GONE
                                binding.recyclerView.visibility = View.VISIBLE
                                for (result in scanResults) {
                                    if (!uniqueList.contains(result)) {
                                        uniqueList.add(result)
                                        val frequency = result.frequency.toString()
                                        val rssi = result.level.toString()
                                        val ssid = result.SSID
                                        // securityTypeOf's value 1 marks an open network; any
                                        // other value, including the 0 used when the resolver is
                                        // null, is treated as secured.
                                        val securityType =
                                            securityTypeResolver?.securityTypeOf(result.capabilities) ?: 0
                                        currentSecured = !(securityType == 1)
                                        // Hidden networks (empty SSID) and the connected network
                                        // are skipped. foundSsids keeps the first result per name,
                                        // so two access points named Cafe on different bands give
                                        // one row, the one earlier in the scan.
                                        if (ssid != currentSsid && ssid != "") {
                                            if (!foundSsids.contains(ssid)) {
                                                foundSsids.add(ssid)
                                                val isSecured = currentSecured!!
                                                // The saved flag comes from isSsidConfigured, which
                                                // needs the configured-network list rather than
                                                // anything in the scan result.
                                                val isSaved = isSsidConfigured(
                                                    this@ActivityDashboard,
                                                    ssid
                                                )
                                                this@ActivityDashboard.scanResults
                                                    .add(
                                                        WifiNetworkItem(
                                                            ssid,
                                                            frequency,
                                                            rssi,
                                                            isSecured,
                                                            isSaved,
                                                            result.capabilities
                                                        )
                                                    )
                                            }
                                        }
                                    }
                                }
                            } else {
                                // An empty scan swaps the list for getAccessText.
                                binding.recyclerView.visibility = View.GONE
                                binding.getAccessText.visibility = View.VISIBLE
                            }
                        } catch (ne: NullPointerException) {
                            ne.printStackTrace()
                        }
                    }
                } catch (se: SecurityException) {
                    se.printStackTrace()
                }
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.getAccessText.visibility = View.VISIBLE
            }
            passwordRequiredAdapter.setItems(scanResults)
        }
    }

    /**
     * A broadcast whose NetworkInfo text matches lastNetworkInfo, or the first one while
     * lastNetworkInfo is empty, takes the else branch, which records that text. A different text
     * takes the first branch, which clears isConnecting. In both, a connected network falls
     * through to the SSID update at the end. Wi-Fi on without a connection shows the last stored
     * SSID and returns, and Wi-Fi off shows the disconnected panel and returns.
     */
    inner class ConnectionStateReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    connectionState = 1
                    // A missing extra yields null, and Kotlin's toString on null gives "null", so
                    // the comparison below still works.
                    val networkInfo = intent.getParcelableExtra<NetworkInfo>("networkInfo")
                    if (networkInfo.toString() != lastNetworkInfo && lastNetworkInfo != "") {
                        isConnecting = false
                        if (networkInfo != null && networkInfo.isConnected) {
                            binding.showDataConstraint.visibility = View.VISIBLE
                            binding.wifiDisconnectedConstraint.visibility = View.GONE
                        } else if (wifiManager.isWifiEnabled) {
                            isConnecting = false
                            binding.descSpeedCard.text = "Transmission Rate"
                            binding.descSignalCard.text = "Transmission Rate"
                            binding.updateTextSpeedCard.text = "Update"
                            binding.showDataConstraint.visibility = View.VISIBLE
                            binding.wifiDisconnectedConstraint.visibility = View.GONE
                            connectionState = 2
                            val lastConnected = getSharedPreferences(
                                "MyPrefs",
                                Context.MODE_PRIVATE
                            )
                                .getString("lastConnectedSSID", "")
                            // With nothing stored the empty default reaches updateConnectionView's
                            // empty-SSID branch, which shows "Wifi is Off".
                            if (lastConnected != null) {
                                lastSsid = lastConnected
                                updateConnectionView(this@ActivityDashboard, lastSsid, false)
                            }
                            return
                        } else {
                            connectionState = 3
                            binding.wifiDisconnectedConstraint.visibility = View.VISIBLE
                            binding.showDataConstraint.visibility = View.GONE
                            // The turn-on panel is rewired on every such broadcast, so its
                            // listener is always the one set by the latest branch taken.
                            findViewById<ConstraintLayout>(R.id.turnOnWifi).setOnClickListener(
                                SettingsClickListener(
                                    this@ActivityDashboard, 0
                                )
                            )
                            // "unknown-ssid" is non-empty, so updateConnectionView takes its "Not
                            // connected" branch rather than the empty-SSID one.
                            updateConnectionView(this@ActivityDashboard, "unknown-ssid", false)
                            return
                        }
                    } else {
                        lastNetworkInfo =
                            intent.getParcelableExtra<NetworkInfo>("networkInfo").toString()
                        if (networkInfo != null && networkInfo.isConnected) {
                            binding.showDataConstraint.visibility = View.VISIBLE
                            binding.wifiDisconnectedConstraint.visibility = View.GONE
                        } else if (wifiManager.isWifiEnabled) {
                            binding.descSpeedCard.text = "Transmission Rate"
                            binding.descSignalCard.text = "Transmission Rate"
                            binding.updateTextSpeedCard.text = "Update"
                            binding.showDataConstraint.visibility = View.VISIBLE
                            binding.wifiDisconnectedConstraint.visibility = View.GONE
                            connectionState = 2
                            val lastConnected = getSharedPreferences(
                                "MyPrefs",
                                Context.MODE_PRIVATE
                            )
                                .getString("lastConnectedSSID", "")
                            if (lastConnected != null) {
                                lastSsid = lastConnected
                                updateConnectionView(this@ActivityDashboard, lastSsid, false)
                            }
                            return
                        } else {
                            binding.wifiDisconnectedConstraint.visibility = View.VISIBLE
                            binding.showDataConstraint.visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.turnOnWifi).setOnClickListener(
                                WifiSettingsClickListener(
                                    this@ActivityDashboard
                                )
                            )
                            updateConnectionView(this@ActivityDashboard, "unknown-ssid", false)
                            return
                        }
                    }
                    // Only the connected case reaches here; the SSID is read fresh from
                    // WifiManager and stripped of quotes.
                    connectedSsid = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                        .connectionInfo.ssid
                        .replace("\"", "")
                    updateConnectionView(this@ActivityDashboard, connectedSsid, true)
                    val editor = getSharedPreferences(
                        "MyPrefs",
                        Context.MODE_PRIVATE
                    ).edit()
                    // Persisted so the Wi-Fi-on-but-disconnected path can later show the last
                    // network name.
                    editor.putString("lastConnectedSSID", connectedSsid)
                    editor.apply()
                }

                WifiManager.SUPPLICANT_STATE_CHANGED_ACTION -> intent.getIntExtra(
                    WifiManager.EXTRA_SUPPLICANT_ERROR,
                    -1
                )
            }
        }
    }

    /**
     * Refreshes the "last updated" label once a minute. When isConnecting is false it stops itself
     * and resets the labels. Otherwise it computes the whole minutes since lastUpdateTime: 90000
     * ms gives 1, "1 minute ago", and 150000 ms gives 2, "2 minutes ago".
     */
    private inner class RefreshTimerRunnable : Runnable {
        public override fun run() {
            wifiManager.connectionInfo
            if (!isConnecting) {
                mainHandler.removeCallbacks(this)
                binding.descSpeedCard.text = "Transmission Rate"
                binding.descSignalCard.text = "Transmission Rate"
                binding.updateTextSpeedCard.text = "Update"
                return
            }
            val now = Date()
            // A null lastUpdateTime counts as zero elapsed time and so shows "Just now".
            val timeAgo = if (lastUpdateTime != null) now.time - lastUpdateTime!!.time else 0L
            val minutesAgo = TimeUnit.MILLISECONDS.toMinutes(timeAgo)
            lastUpdateText = when (minutesAgo) {
                0L -> {
                    "Just now"
                }

                1L -> {
                    "1 minute ago"
                }

                else -> {
                    "$minutesAgo minutes ago"
                }
            }
            // The label is written and the runnable reposts itself only while lastResult is set;
            // otherwise the chain ends here.
            if (lastResult != null) {
                binding.updateTextSpeedCard.text = lastUpdateText
                mainHandler.postDelayed(this, TimeUnit.MINUTES.toMillis(1))
            }
        }
    }

    companion object {
        const val ZERO = 0
        /**
         * Returns true only when ACCESS_WIFI_STATE is granted and a configured network's SSID
         * equals the name wrapped in double quotes, so Cafe matches a stored "\"Cafe\"". A null
         * list or any exception gives false.
         */
        fun isSsidConfigured(
            activity: ActivityDashboard,
            ssidToCheck: String?
        ): Boolean {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_WIFI_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
            try {
                val wifiManager = activity.wifiManager
                val configuredNetworks = wifiManager.configuredNetworks ?: return false
                for (config in configuredNetworks) {
                    val configuredSsid: String? = config.SSID
                    if (configuredSsid != null && configuredSsid == "\"$ssidToCheck\"") {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Sets the connection card and toolbar for three cases. Connected shows the SSID with a
         * tick. A non-empty SSID while not connected shows it without the tick as "Not connected".
         * An empty SSID shows "unknown-ssid" with "Wifi is Off". The tick's visibility is left
         * unchanged in the empty case, and both non-connected cases use the disconnect icon.
         */
        fun updateConnectionView(
            activity: ActivityDashboard,
            ssid: String, isConnected: Boolean
        ) {
            Log.d("ccc", "onReceivedasd: $ssid")
            if (isConnected) {
                activity.binding.textConnectedCard.text = ssid
                activity.binding.iconTickCard.visibility = View.VISIBLE
                activity.binding.connectedtext.text = "Connected"
                activity.binding.toolbar1.appbarTitle.text = "Connected"
                activity.binding.toolbar1.appbarTitle.setTextColor(-0x1000000)
                activity.binding.toolbar1.appbarMenu.setImageResource(R.drawable.mainwifi)
            } else {
                if (ssid != "") {
                    activity.binding.textConnectedCard.text = ssid
                    activity.binding.iconTickCard.visibility = View.INVISIBLE
                    activity.binding.connectedtext.text = "Not connected"
                    activity.binding.toolbar1.appbarTitle.text = "Disconnected"
                    activity.binding.toolbar1.appbarTitle.setTextColor(Color.GRAY)
                } else {
                    activity.binding.textConnectedCard.text = "unknown-ssid"
                    activity.binding.connectedtext.text = "Disconnected"
                    activity.binding.toolbar1.appbarTitle.text = "Wifi is Off"
                    activity.binding.toolbar1.appbarTitle.setTextColor(Color.GRAY)
                }
                activity.binding.toolbar1.appbarMenu.setImageResource(R.drawable.wifi_disconnect)
            }
        }
    }
}
