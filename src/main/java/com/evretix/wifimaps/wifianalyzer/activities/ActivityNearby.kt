/*
 * Shows a fixed list of place categories and opens a Google Maps search for a tapped one around
 * the device's coordinates. The coordinates live in companion fields, filled from the last known
 * GPS location or from live updates. Taps and back actions go through showAdThenOpen, which uses
 * the shared AdConfig counters to choose an interstitial, an app-open ad or no ad. onAdFinished,
 * which is also the ad-callback override, does the navigation. onCreate must run first, because it
 * creates the location manager, the list and the ad managers that later calls use.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import network.NetworkUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import app.dialogs.CloseDialogClickListener
import app.dialogs.WifiDialogs
import app.dialogs.LocationSettingsClickListener
import app.dialogs.AdConfig.interstitialCounter as adCounter
import app.dialogs.AdConfig.appOpenCounter
import app.dialogs.AdConfig.isNetworkAvailable as isAdAllowed
import ads.AppOpenAdManager
import ads.AppOpenAdManager.AppOpenCallback
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.InterstitialAdManager.InterstitialCallback
import ads.NativeAdLoader
import app.actions.AdShowTask
import app.actions.DelayedAction
import app.actions.DelayedAdActionTask
import app.actions.DelayedAdShow
import app.actions.PermissionDialogClickListener
import app.actions.PermissionRationaleClickListener
import app.wifi.ui.NearbyAdapter
import databinding.ActivityNearbyBinding
import listeners.ItemClickCallback
import models.NearbyItem
import base.ActionTarget

/**
 * Is both the list's click callback and the callback target of the interstitial and app-open
 * managers, so ad results and row taps all come back into this activity.
 */
class ActivityNearby : ActionTarget(), ItemClickCallback,
    InterstitialCallback, AppOpenCallback {

    lateinit var binding: ActivityNearbyBinding
    @JvmField var counter = 0

    /**
     * Assigned only through onCreate when the app is not purchased, and again in every
     * onAdFinished.
     */
    lateinit var interstitialAdClass: InterstitialAdManager
    lateinit var appopenClass: AppOpenAdManager
    var nearbyList = ArrayList<NearbyItem>()
    lateinit var nearByAdapter: NearbyAdapter
    private lateinit var locationManager: LocationManager
    /**
     * Shared by every instance and by NearbyLocationListener. Both stay 0.0 until a location
     * arrives, and map searches are built from whatever they hold at that moment.
     */
    companion object {
        var latitude: Double = 0.0
        var longitude: Double = 0.0
    }

    /**
     * Identifies this screen's permission request, so onRequestPermissionsResult ignores results
     * for other codes.
     */
    @JvmField val permissionRequestCode = 1
    /**
     * Created once per activity, so the same listener that is registered for updates is the one
     * removed in onDestroy.
     */
    private val locationListener = NearbyLocationListener()

    // Launcher for activities started for a result
    @JvmField
    var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.parseColor("#244769")

        binding = ActivityNearbyBinding.inflate(layoutInflater)

        setContentView(binding.root)

        appopenClass = AppOpenAdManager(this, this)

        val firebaseAnalytics: FirebaseAnalytics =
            FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()

        try {
            // The event is sent with an empty bundle, and a failure is only printed so the screen
            // still opens.
            firebaseAnalytics.logEvent("WifiActivityNearby", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.toolbaractivities.toolbarTitle.text = getString(R.string.nearbyonboard)
        // While the loading overlay is visible an ad is already pending, so the tap is ignored
        // rather than starting a second ad sequence. Here -1 means "go back" rather than a row.
        binding.toolbaractivities.backButton.setOnClickListener {
            if (binding.adLoading.visibility != View.VISIBLE) {
                showAdThenOpen(-1)
            }
        }

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Only the GPS provider is checked, matching fetchLastLocation, which reads only GPS.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val message =
                getString(R.string.please_enable_current_location)

            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setTitle(getString(R.string.enable_location))
            alertDialogBuilder.setMessage(message)
            alertDialogBuilder.setPositiveButton(getString(R.string.goto_setting), LocationSettingsClickListener(this))
            alertDialogBuilder.setNegativeButton(
                getString(R.string.cancel),
                CloseDialogClickListener.INSTANCE
            )

            // The dialog is kept in a shared static field so code outside this activity can reach
            // it. Cancel uses the shared single listener instance.
            WifiDialogs.locationDialog = alertDialogBuilder.create()
            WifiDialogs.locationDialog?.show()
        } else {
            // the permission is asked once, below: a second request while the first is open is answered "denied"
        }

        // Both steps share one try, so an exception from the permission step also skips building
        // the list.
        try {
            checkLocationPermission()
            setupRecyclerView()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            try {
                appopenClass.fetchAd(
                    AppPreferences.getInstance(this).getSplashAppOpenAD().toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The native ad loads only when Wi-Fi is enabled. Otherwise, or when the app is purchased,
        // its frame and divider are hidden so no empty space remains.
        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            val manager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (manager.isWifiEnabled) {
                try {
                    // A null prf throws inside the try and is only printed. Missing keys give an
                    // empty ad id and 0 as defaults.
                    NativeAdLoader(
                        this, binding.frame, AppPreferences.getInstance(this).prf!!.getString("NearbyAD", "").toString(), AppPreferences.getInstance(this).prf!!.getInt(
                            "NearNativeCTAIntAD", 0), binding.viewid)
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
            val connectivityManager =
                this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // The banner needs both a non-null active network and NetworkUtils reporting online.
            // Either failing collapses the banner area.
            if (networkInfo != null && NetworkUtils.isOnline(connectivityManager)) {
                try {
                    val ba = BannerAdLoader()
                    ba.loadBanner(this, binding.bannerframe, AppPreferences.getInstance(this).prf!!.getString("NearbyBannerAD", "").toString(), binding.viewidbanner)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else {
                binding.bannerframe.visibility = View.GONE
                binding.viewidbanner.visibility = View.GONE
            }
        } else {
            binding.bannerframe.visibility = View.GONE
            binding.viewidbanner.visibility = View.GONE
        }

        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            try {
                interstitialAdClass = InterstitialAdManager(
                    this, this, AppPreferences.getInstance(
                        this
                    ).getDashboardIntAD().toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Gives the system back gesture the same guard and path as the toolbar button.
        val callback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.adLoading.visibility != View.VISIBLE) {
                    showAdThenOpen(-1)
                }
            }
        }
        this@ActivityNearby.onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * The interstitial check runs first, so if both counters match only the interstitial path
     * runs. Only the no-ad branch advances the counters. Example: stored interstitial step 3,
     * adCounter 2, app-open not matching: the first call raises adCounter to 3 and navigates at
     * once, the next call matches and resets adCounter to 1.
     */
    fun showAdThenOpen(type: Int) {
        if (AppPreferences.getInstance(this).getCounterAD().equals(adCounter)) {
            try {
                // Purchased, an empty ad id or ads not allowed all navigate immediately, yet the
                // counter below is still reset to 1.
                if (AppPreferences.getInstance(this).isAppPurchased() || AppPreferences.getInstance(this).getDashboardIntAD().equals("") || !isAdAllowed(this)) {
                    onAdFinished(type)
                } else {
                    // A loaded ad is shown after a short delay. Without one, a longer wait is
                    // given, and both tasks receive this activity and the target type.
                    if (InterstitialAdManager.interstitialAd != null) {
                        binding.adLoading.visibility = View.VISIBLE
                        val showAdTask = DelayedAdShow(this, type, 1)
                        Handler().postDelayed(showAdTask, 500)
                    } else {
                        binding.adLoading.visibility = View.VISIBLE
                        val showAdTask = AdShowTask(this, type, 0)
                        Handler().postDelayed(showAdTask, 3500)
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any failure while starting the ad sequence still performs the navigation, so the
                // user is never left on the screen.
                onAdFinished(type)
                e.printStackTrace()
            }
            adCounter = 1
        } else if (AppPreferences.getInstance(this).getAppOpenAdCounterAD().equals(
                appOpenCounter)) {
            // The same skip rules as the interstitial branch, checked against the app-open ad id,
            // and appOpenCounter is reset whichever way it goes.
            if (AppPreferences.getInstance(this).isAppPurchased() || AppPreferences.getInstance(this).getSplashAppOpenAD().equals("") || !isAdAllowed(this)){
                onAdFinished(type)
            } else {
                if (AppOpenAdManager.appOpenAd != null) {
                    binding.adLoading.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed(DelayedAdActionTask(this, type, 1), 2000)
                } else {
                    binding.adLoading.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, type, 1), 2500)
                }
            }
            appOpenCounter = 1
        } else {
            // Both counters move together only here. The ad branches reset one counter and leave
            // the other unchanged.
            appOpenCounter += 1
            adCounter += 1
            onAdFinished(type)
        }
    }

    /**
     * The row order fixes the positions 0 to 8 that onItemClick passes on and that onAdFinished
     * uses to index nearbyList. -1 is kept for "back".
     */
    private fun setupRecyclerView() {
        nearbyList.add(NearbyItem(R.drawable.hotel, "HotelBg", getString(R.string.hotel)))
        nearbyList.add(NearbyItem(R.drawable.cafe, "CafeBg", getString(R.string.cafe)))
        nearbyList.add(NearbyItem(R.drawable.airport, "AirportBg", getString(R.string.airport)))
        nearbyList.add(NearbyItem(R.drawable.busstation, "BusStationBg", getString(R.string.busstation)))
        nearbyList.add(NearbyItem(R.drawable.casino, "CasinoBg", getString(R.string.casino)))
        nearbyList.add(NearbyItem(R.drawable.gym, "GymBg", getString(R.string.gym)))
        nearbyList.add(NearbyItem(R.drawable.library, "LibraryBg", getString(R.string.library)))
        nearbyList.add(NearbyItem(R.drawable.theater, "TheaterBg", getString(R.string.theater)))
        nearbyList.add(NearbyItem(R.drawable.nightclub, "NightClubBg", getString(R.string.nightclub)))

        nearByAdapter = NearbyAdapter(nearbyList, this, this)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ActivityNearby)
            // The list never changes size after this, since all nine items are added before the
            // adapter is attached.
            setHasFixedSize(true)
            adapter = nearByAdapter
        }
    }

    /**
     * Restores the main layout and hides the overlay, requests a fresh app-open ad and recreates
     * the interstitial manager so the next showAdThenOpen has ads to use, then acts on type.
     */
    override fun onAdFinished(type: Int) {
        //finish with ad
        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE


        try {
            if (!AppPreferences.getInstance(this).isAppPurchased()) {
                try {
                    appopenClass.fetchAd(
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
            interstitialAdClass = InterstitialAdManager(
                this, this, AppPreferences.getInstance(
                    this
                ).getDashboardIntAD().toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (type == -1) {
            // The "back" extra is put on the intent this activity was started with, and that
            // intent is returned as the result.
            intent.putExtra("back", "true")
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // A position outside 0 to 8 would throw here, outside the try below.
            val item = nearbyList[type]
            val place = item.title
            try {
                // Example: latitude 12.5, longitude 77.6 and title "Cafe" give
                // geo:12.5,77.6?q=Cafe. With no location yet the search centres on 0.0,0.0.
                val mapUri = Uri.parse("geo:$latitude,$longitude?q=$place")
                val mapIntent = Intent(Intent.ACTION_VIEW, mapUri)
                // Limits the intent to the Google Maps app, so resolveActivity returns null when
                // it is not installed and a toast is shown instead of a chooser.
                mapIntent.setPackage("com.google.android.apps.maps")

                if (mapIntent.resolveActivity(packageManager) != null) {
                    startActivity(mapIntent)
                } else {
                    Toast.makeText(this, getString(R.string.noapp_canhandle), Toast.LENGTH_SHORT)
                    .show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A tap on a row (type = its position) goes through the counter logic before the map opens,
     * rather than opening it directly.
     */
    override fun onItemClick(type: Int) {
        showAdThenOpen(type)
    }

    /**
     * The lint warning is suppressed because the fine-location check inside already guards both
     * location calls. Without that permission nothing happens.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation()  {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (location != null) {
                    latitude = location.latitude
                    longitude = location.longitude
                    Log.d("nearbb", "latitude: $latitude")
                    Log.d("ncbcbb", "longitude: $longitude")
                } else {
                    // With zero time and distance, every GPS update is delivered to the listener
                    // until onDestroy removes it.
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        0,
                        0f,
                        locationListener
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Live GPS updates, asked for when there was no last fix, end with the screen.
        locationManager.removeUpdates(locationListener)
    }

    /**
     * Being a nested, not inner, class, it holds no reference to the activity and only writes the
     * shared companion coordinates.
     */
    class NearbyLocationListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            latitude = location.latitude
            longitude = location.longitude
        }

        /**
         * These callbacks are left empty. Only position changes matter.
         */
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * When the permission is already granted the location is read at once. Otherwise the read
     * waits for onRequestPermissionsResult.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                permissionRequestCode
            )
        } else {
            fetchLastLocation()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // An empty result array, as when the request is interrupted, counts as denied, and the
            // toast and the explanation dialog are both shown.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLastLocation()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.permission_denied), Toast.LENGTH_SHORT
                ).show()

                // Explain to the user why the app needs this permission
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.permission_needed))
                    .setMessage(getString(R.string.duetosystemlimitation))
                    .setPositiveButton(getString(R.string.ok), PermissionDialogClickListener(this, 1))
                    .setNegativeButton("Cancel", PermissionRationaleClickListener(this))
                    .create()
                    .show()
            }
        }
    }
}
