/*
 * Lists the Wi-Fi networks found by a scan, shows the currently connected network on a card, and
 * places ads for users who have not bought the app. onCreate sets up the ads, starts a scan, asks
 * for a Wi-Fi network callback and attaches the adapter. Scan broadcasts reach wifiScanReceiver,
 * which rebuilds wifiItems from scratch and hands the set to the adapter. A tap on an item opens
 * the password menu through PasswordRequiredMenu. A back press advances or resets the ad counters
 * held on AdConfig, and every exit path ends in onAdFinished, which reloads ads and finishes the
 * activity.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import app.actions.AppOpenActionTask
import app.actions.ActionDispatcher
import app.actions.ActionRunnable2
import app.actions.DelayedAdRunnable2
import app.actions.DialogClickListener
import app.actions.NavClickListener
import app.actions.PermissionDialogListener
import app.actions.PermissionResultCallback
import app.dialogs.AdConfig
import app.dialogs.WifiDialogs
import app.dialogs.PasswordRequiredMenu
import app.wifi.ui.PasswordAdapter
import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader
import listeners.AdCompletionListener
import databinding.ActivityAvailableWifiBinding
import tasks.RetryScanTask
import models.WifiNetworkItem
import network.NetworkUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.ActionTarget

/**
 * Also acts as the callback target for the ad managers, so their completion reaches onAdFinished
 * here.
 */
class ActivityAvailableWifi : ActionTarget(),AdCompletionListener,
    InterstitialAdManager.InterstitialCallback, AppOpenAdManager.AppOpenCallback {
    /**
     * Inflated in onCreate; every view access, including those in the receiver and the network
     * callback, relies on onCreate having run first.
     */
    lateinit var binding: ActivityAvailableWifiBinding
    /**
     * Receives the rebuilt set from wifiScanReceiver through setItems after every scan broadcast.
     */
    lateinit var passwordRequiredAdapter: PasswordAdapter

    /**
     * Rebuilt on each broadcast; duplicates are kept out by checking seenSsids, not by the set's
     * own equality.
     */
    val wifiItems = mutableSetOf<WifiNetworkItem>()
    /**
     * SSIDs already added during the current broadcast. It is cleared together with wifiItems, so
     * the first result for an SSID wins.
     */
    var seenSsids = ArrayList<String>()
    /**
     * Matched in onRequestPermissionsResult to pick out the location request made by
     * startWifiScan.
     */
    val locationPermissionRequestCode = 1
    /**
     * Assigned in onCreate and again at the start of every startWifiScan call.
     */
    lateinit var wifiManager: WifiManager
    /**
     * Overwritten for each scan result. It is true unless securityTypeOf returns 1; with no parser
     * the type falls back to 0, so the network counts as secured.
     */
    var isSecured: Boolean? = null
    /**
     * Turns a capabilities string into a security type and shows the password menu for a tapped
     * network.
     */
    var securityParser: PasswordRequiredMenu? = null
    /**
     * Set on the first tap in onItemSelected; while it stays true, further taps are ignored.
     */
    var isClickHandled: Boolean = false
    @JvmField
    var counter: Int = 0
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Created in onCreate only for unpurchased users, and created again in onAdFinished. The back
     * handler checks isInitialized before using it.
     */
    lateinit var interstitialAdClass: InterstitialAdManager
    /**
     * Always created in onCreate, so onAdFinished can call fetchAd on it without an initialization
     * check.
     */
    lateinit var appopenClass: AppOpenAdManager

    // The app-settings screen opened by the permission dialogs; on return the permission is read again
    @JvmField
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this))

    companion object {
        // Read into unused locals by the ad runnables and the dialog listeners
        const val NO_FLAG = 0
        const val DEFAULT_CODE = 0
        const val defaultCode = 0
    }

    /**
     * The ad setup comes first, then the Wi-Fi manager, the scan and the network callback, and
     * last the adapter. Scan results arrive later by broadcast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvailableWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#244769")

        // App open splash ad initializing
        appopenClass = AppOpenAdManager(this, this)
        // Purchased users never fetch the app-open ad. A failing fetch is only logged.
        if (!AppPreferences.instance(this).isAppPurchased) try {
            appopenClass.fetchAd(
                AppPreferences
                    .instance(this).splashAppOpenAD.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Interstitial ad initializing

        if (!AppPreferences.instance(this).isAppPurchased) {

            try {
                interstitialAdClass =
                    InterstitialAdManager(
                        this,
                        this, AppPreferences.instance(this).dashboardIntAD.toString()
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The native ad loads only when a network is active and NetworkUtils reports it connected.
        // In every other case both its frame and the divider view are hidden.
        if (!AppPreferences.instance(this).isAppPurchased) {
            // Native ad loading
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            val isConnected: Boolean = activeNetwork != null && NetworkUtils.isActiveNetworkConnected(connectivityManager)
            if (isConnected) {
                try {
                    NativeAdLoader(this,
                        binding.frame,
                        AppPreferences.getInstance(this).allWifiListAD.toString(),
                        AppPreferences.getInstance(this).allWifiListNativeCTAIntAD,binding.viewid)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                binding.frame.visibility = View.GONE
                binding.viewid.visibility=View.GONE
    }

        } else {
            binding.frame.visibility = View.GONE
            binding.viewid.visibility=View.GONE
        }
        // Same connectivity rule as the native ad, applied to the bottom banner and its divider
        // view.
        if (!AppPreferences.instance(this).isAppPurchased) {
            // Banner bottom ad
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            val isConnected: Boolean = activeNetwork != null && NetworkUtils.isActiveNetworkConnected(connectivityManager)
            if (isConnected) {
                try {
                    BannerAdLoader().loadBanner(this,binding.bannerframe,AppPreferences.getInstance(this).allWifiListBannerAD.toString(),binding.viewidbanner)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                binding.bannerframe.visibility = View.GONE
                binding.viewidbanner.visibility = View.GONE
            }
        } else {
            binding.bannerframe.visibility = View.GONE
            binding.viewidbanner.visibility=View.GONE
        }
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        securityParser = PasswordRequiredMenu()
        binding.toolbaractivities.toolbarTitle.setText(getString(R.string.availablewifi))
        // Back button in the toolbar; the click is handled by NavClickListener with code 0.
        binding.toolbaractivities.backButton.setOnClickListener(NavClickListener(this,0))
        try {
            startWifiScan()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // onResume calls this again; each call first unregisters the callback from the previous
        // call.
        requestWifiNetwork()

        passwordRequiredAdapter = PasswordAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = passwordRequiredAdapter

        // Picks one path on each back press. When counterAD equals AdConfig.adCounterState, the
        // interstitial path runs and the state resets to 1. Otherwise, when the app-open counter
        // matches, the app-open path runs and that state resets. Otherwise both states go up by
        // one and the screen closes. For example, with counterAD 3 and a state of 1, the first two
        // exits only raise the state to 2 and then 3; the third exit shows the interstitial.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the loading overlay is visible a delayed task is already posted, so a
                // second press is dropped.
                if(binding.adLoading.visibility!=View.VISIBLE) {
                    if (AppPreferences.instance(this@ActivityAvailableWifi).counterAD == AdConfig.adCounterState) {
                        try {
                            // The interstitial is attempted only for unpurchased users who have a
                            // non-blank interstitial unit and pass AdConfig.isAdAllowed.
                            if (!AppPreferences.instance(this@ActivityAvailableWifi).isAppPurchased && AppPreferences
                                    .instance(this@ActivityAvailableWifi).dashboardIntAD
                                    .toString() != "" && AdConfig.isAdAllowed(this@ActivityAvailableWifi)
                            ) {
                                // Throwing here sends control to the catch block, whose
                                // onAdFinished(0) still closes the screen.
                                if (!this@ActivityAvailableWifi::interstitialAdClass.isInitialized) {
                                    throw UninitializedPropertyAccessException("interstitialAdClass")
                                }
                                // A loaded interstitial gets a 500 ms wait before its task runs;
                                // otherwise the longer wait below gives the ad time to arrive.
                                if (InterstitialAdManager.interstitialAd != null) {

                                    binding.adLoading.visibility = View.VISIBLE
                                    Handler().postDelayed(AppOpenActionTask(this@ActivityAvailableWifi, 0, 0), 500)
                                } else {
                                    binding.adLoading.visibility = View.VISIBLE
                                    Handler().postDelayed(ActionDispatcher(this@ActivityAvailableWifi, 0, 0), 3500) // 3.5-second delay
                                }
                            }else{
                                // The ad conditions failed, so the screen closes with no ad.
                                onAdFinished(0)
                            }
                        }
                        catch (e: Exception) {
                            onAdFinished(0)
                            e.printStackTrace()
                        }
                        // Runs after every interstitial-branch outcome, including the exception
                        // path, so counting starts over.
                        AdConfig.adCounterState = 1
                    }
                    else if(AppPreferences.instance(this@ActivityAvailableWifi).appOpenAdCounterAD== AdConfig.appOpenCounterState) {
                        if(!AppPreferences.instance(this@ActivityAvailableWifi).isAppPurchased && AppPreferences.instance(this@ActivityAvailableWifi).splashAppOpenAD.toString()!="" && AdConfig.isAdAllowed(this@ActivityAvailableWifi)) {
                            // A loaded app-open ad waits 2000 ms; an ad not yet loaded waits 2500
                            // ms.
                            if (AppOpenAdManager.appOpenAd != null) {

                                binding.adLoading.visibility = View.VISIBLE
                                Handler(Looper.getMainLooper()).postDelayed(ActionRunnable2(this@ActivityAvailableWifi, 0, 0), 2000)
                            }
                            else {
                                binding.adLoading.visibility = View.VISIBLE
                                Handler(Looper.getMainLooper()).postDelayed(DelayedAdRunnable2(this@ActivityAvailableWifi, 0, 0), 2500)
                            }
                        }
                        else{
                            onAdFinished(0)
                        }
                        AdConfig.appOpenCounterState = 1
                    }


                    else {
                        // Neither count was reached, so both advance by one; the values live on
                        // AdConfig and carry over to the next visit.
                        AdConfig.appOpenCounterState++
                        AdConfig.adCounterState++
                        onAdFinished(0)
                    }
                }
            }
        })
    }


    /**
     * Registered in startWifiScan, onResume and onRequestPermissionsResult, and unregistered in
     * onPause. Each broadcast rebuilds the list from the latest scanResults, including
     * NETWORK_STATE_CHANGED broadcasts that carry no new scan.
     */
    val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Both collections are cleared first so networks that have disappeared drop out of the
            // list.
            wifiItems.clear()
            seenSsids.clear()

            // Without fine location the empty-state text shows, and the adapter is given the empty
            // set below.
            if (ContextCompat.checkSelfPermission(this@ActivityAvailableWifi, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // With Wi-Fi off, the lists stay empty and the adapter is cleared, but view
                    // visibility is left unchanged.
                    if (wifiManager.isWifiEnabled) {
                        @Suppress("DEPRECATION") val currentNetworkInfo = wifiManager.connectionInfo
                        var connectedWifiConfig = WifiConfiguration()
                        // The connection info wraps the SSID in quotes and scan results do not, so
                        // the quotes are removed. For example, "\"Home\"" becomes Home, which can
                        // then equal ScanResult.SSID.
                        val connectedSsid: String = currentNetworkInfo.ssid.replace("\"", "")

                        // Skips a result that is already in this pass's set before any SSID check
                        // runs.
                        val scanResult = HashSet<ScanResult>()
                        val results = wifiManager.scanResults

                        Log.d("ncbc", "onReceiveasd: $results")
                        try {
                            // An empty result list swaps the RecyclerView for the empty-state
                            // text.
                            if (results.isNotEmpty()) {
                                binding.getAccessText.visibility = View.GONE
                                binding.recyclerView.visibility = View.VISIBLE

                                for (result in results) {
                                    if (!scanResult.contains(result)) {
                                        scanResult.add(result)
                                        val frequency = result.frequency.toString()
                                        val signalStrength = result.level.toString()
                                        val ssid = result.SSID
                                        // Type 1 is the only value treated as open.
                                        val securityType =
                                            securityParser?.securityTypeOf(result.capabilities)
                                                ?: 0
                                        isSecured =
                                            securityType != 1 // Determine if network is secured

                                        // Avoid connected Wi-Fi configuration items from being added
                                        if (ssid != connectedSsid) {
                                            // Blank SSIDs and repeats are skipped. A network seen
                                            // on both 2.4 and 5 GHz keeps only the frequency and
                                            // level of whichever result comes first.
                                            if (ssid != "" && !seenSsids.contains(ssid)) {
                                                seenSsids.add(ssid)
                                                // isSavedNetwork scans the configured-network list
                                                // once for each added item.
                                                wifiItems.add(
                                                    WifiNetworkItem(
                                                        ssid,
                                                        frequency,
                                                        signalStrength,
                                                        isSecured!!,
                                                        isSavedNetwork(ssid),
                                                        result.capabilities
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            } else {
                                binding.recyclerView.visibility = View.GONE
                                binding.getAccessText.visibility = View.VISIBLE
                            }

                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.getAccessText.visibility = View.VISIBLE
            }
            // Always called, so a denied permission, disabled Wi-Fi or empty scan leaves the
            // adapter empty rather than stale.
            passwordRequiredAdapter.setItems(wifiItems)
        }

    }

    /**
     * Configured networks store the SSID in quotes, so the comparison adds them. For example, Home
     * is matched against "\"Home\"". A null list, a missing permission or any exception all give
     * false.
     */
    @Suppress("DEPRECATION")
    fun isSavedNetwork(ssid: String): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_WIFI_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val wifiList = wifiManager.configuredNetworks
                if (wifiList != null) {
                    for (config in wifiList) {
                        val configSSID = config.SSID
                        if (configSSID != null && configSSID == ("\"" + ssid + "\"")) {
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * On grant the scan starts; on denial a dialog offers the settings screen through
     * PermissionDialogListener, or Cancel through DialogClickListener.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                isGranted ->
            if (isGranted) {
                try {

                    startWifiScan() // Permission granted, start Wi-Fi scanning
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                AlertDialog.Builder(this).setTitle("Permission Needed")
                    .setMessage("This permission is needed for finding available Wi-Fi connections.")
                    .setPositiveButton("OK", PermissionDialogListener(this))
                    .setNegativeButton("Cancel", DialogClickListener(this, 0)).create().show()
            }
        }
    /**
     * Passes three gates in order: fine location permission, then the GPS provider, then Wi-Fi
     * enabled. A missing permission triggers the system request, whose answer arrives in
     * onRequestPermissionsResult. GPS off shows the location dialog. Wi-Fi off does nothing.
     */
    fun startWifiScan() {
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Permission is already granted, continue with your logic
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked; other location providers do not count as enabled.
            val isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            if (isLocationEnabled) {
                // Location is enabled, start scanning
                if (wifiManager.isWifiEnabled) {
                    val filter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                    // The receiver is registered before startScan so the results broadcast is not
                    // missed.
                    registerReceiver(wifiScanReceiver, filter)
                    @Suppress("DEPRECATION") wifiManager.startScan()
                }
            } else {
                val address:String=getString(R.string.please_enablelocation)
                WifiDialogs.showLocationDialog(this ,address)
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                locationPermissionRequestCode
            )
        }
    }

    /**
     * Closes the location dialog and stops the receiver. The exception from unregistering a
     * receiver that is not registered is caught.
     */
    override fun onPause() {

        super.onPause()
        WifiDialogs.locationDialog?.dismiss()
        try {
            unregisterReceiver(wifiScanReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * An empty grantResults array, as when the request is cancelled, changes nothing. A grant
     * registers the receiver and retries the scan; a denial shows the settings dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val filter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).apply {
                        addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    }
                    registerReceiver(wifiScanReceiver, filter)
                    startWifiScan()
                } else {
                    AlertDialog.Builder(this).setTitle(getString(R.string.permission_needed))
                        .setMessage(getString(R.string.permission_needfiles))
                        .setPositiveButton(getString(R.string.ok), PermissionDialogListener(this))
                        .setNegativeButton(getString(R.string.cancel), DialogClickListener(this, 0)).create().show()
                }
            }
        }
    }

    /**
     * Each resume requests the network again, listens for both scan and network-state broadcasts,
     * and closes any Wi-Fi settings or location dialog still showing, for example after returning
     * from the system settings.
     */
    public override fun onResume() {
        super.onResume()
        requestWifiNetwork()
        val filter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION) // Add additional action
        registerReceiver(wifiScanReceiver, filter)
        WifiDialogs.wifiSettingsDialog?.dismiss()
        WifiDialogs.locationDialog?.dismiss()
    }

    /**
     * Only the first tap goes through. RetryScanTask is posted one second later and the password
     * menu opens straight away with the item's details.
     */
    override fun onItemSelected(wifiItem: WifiNetworkItem) {
        if(!isClickHandled) {
            isClickHandled = true

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(RetryScanTask(this,1), 1000)

            securityParser?.showPasswordMenu(
                this,
                wifiItem.ssid,
                wifiItem.frequency,
                wifiItem.level,
                wifiItem.isSecured,
                wifiItem.isSaved
            )

        }
    }

    /**
     * Asks the system for a Wi-Fi transport network; onAvailable then fills the connected card.
     * The previous callback is released first, so only one stays registered.
     */
    fun requestWifiNetwork() {
        try {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // The callback of an earlier resume is released before a new one is requested.
            networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
            val networkRequest = NetworkRequest.Builder().addTransportType(
                NetworkCapabilities.TRANSPORT_WIFI
            ).build()

            networkCallback = object : ConnectivityManager.NetworkCallback() {
                @SuppressLint("SetTextI18n")
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)

                    // Called on the ConnectivityManager thread: the card's views change on the main thread
                    runOnUiThread {
                    try {
                        val wifiManager =
                            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val connectionInfo = wifiManager.connectionInfo
                        val newSSID = connectionInfo.ssid.replace("\"", "")

                        // When AdConfig.isAdAllowed is false, the card shows a fixed placeholder
                        // SSID and "not connected", whatever the real state.
                        if(AdConfig.isAdAllowed(this@ActivityAvailableWifi)) {

                            // Checks internet capability on the active network, which need not be
                            // the Wi-Fi network just reported available.
                            if (isConnected(this@ActivityAvailableWifi)) {

                                binding.iconTickCard.visibility = View.VISIBLE
                                binding.textConnectedCard.text = newSSID
                                binding.connectedtext.text = getString(R.string.connected)


                            } else {

                                binding.textConnectedCard.text = newSSID
                                binding.connectedtext.text = getString(R.string.no_internet_access)
                                binding.iconTickCard.visibility = View.GONE
                            }
                        }else{
                            binding.textConnectedCard.text = "Unknown-ssid"
                            binding.connectedtext.text = getString(R.string.not_connected)
                            binding.iconTickCard.visibility = View.GONE
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    }
                }
            }

            // The cast is needed because the property is a nullable var, even though it was just
            // assigned.
            connectivityManager.requestNetwork(
                networkRequest, networkCallback as ConnectivityManager.NetworkCallback
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * From API 23 (M) on, the active network must report NET_CAPABILITY_INTERNET; older versions
     * use the deprecated NetworkInfo.isConnected. No active network gives false.
     */
    fun isConnected(context: Context): Boolean {
        var result = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            result =
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } else {
            @Suppress("DEPRECATION") val activeNetwork = connectivityManager.activeNetworkInfo
            result = activeNetwork?.isConnected == true
        }

        return result
    }

    /**
     * Releases the network callback. An IllegalArgumentException, thrown when the callback is not
     * registered, is only logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback?.let {
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every back path ends here. It shows the main layout, hides the overlay, prefetches the next
     * app-open ad for unpurchased users and creates a fresh interstitial manager. Only adState 0
     * closes the screen; other values keep the activity open.
     */
    override fun onAdFinished(adState: Int) {

        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE

        try {
            if(!AppPreferences.instance(this).isAppPurchased){
                try{
                    appopenClass.fetchAd(AppPreferences.instance(this).splashAppOpenAD.toString())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        try {
            interstitialAdClass =
                InterstitialAdManager(
                    this,
                    this, AppPreferences.instance(this).dashboardIntAD.toString()
                )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        if (adState == 0)
        {
            // The flag is stored as the string "true" on the activity's own launching intent,
            // which is then returned with RESULT_OK.
            intent.putExtra("back","true")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }
}
