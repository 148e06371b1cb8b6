/*
 * Handles activity results for two dashboard screens, and the constructor's type chooses which
 * one. For type 1 it re-checks fine location permission after the launched activity returns. If
 * the permission is still missing, it shows the permission dialog again with the screen's
 * usageLauncher; otherwise it dismisses the shared dialog. For any other type, a RESULT_OK
 * carrying a "back" extra of "true" makes it restore the native and banner ads. It loads them only
 * when the app is not purchased, Wi-Fi is on and the ad views are hidden, and it hides those views
 * in every other case.
 */
package ui.callbacks

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.wifi.WifiManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ads.BannerAdLoader
import ads.NativeAdLoader
import app.dialogs.WifiDialogs
import androidx.core.content.ContextCompat
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences

/**
 * The type of instance depends on how this object is used. For type 1 it must be an
 * ActivityDashboard, for any other type an ActivityNewDashboard. A different class throws
 * ClassCastException.
 */
class DashboardResultHandler(private val instance: Any, val type: Int) :
    ActivityResultCallback<ActivityResult> {
    /**
     * Each branch casts instance to its screen class, so that screen's binding and usageLauncher
     * can be used inside the with block.
     */
    override fun onActivityResult(p0: ActivityResult) {
        when (type) {
            1 -> {
                with(instance as ActivityDashboard) {
                    p0 as ActivityResult
                    // When the user returns still without ACCESS_FINE_LOCATION, the dialog
                    // reappears, pointing them again at usageLauncher.
                    if (ContextCompat.checkSelfPermission(instance, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        WifiDialogs.showPermissionDialog(instance,
                            "Permission Required",
                            "This application need to use some permissions,\n" + "you can grant them in the application settings.",
                            usageLauncher)
                    } else {
                        WifiDialogs.permissionDialog?.dismiss()

                    }


                }
            }
            else ->
            {
                with(instance as ActivityNewDashboard) {
                    p0 as ActivityResult
                    if (p0.resultCode == Activity.RESULT_OK) {
                        try {
                            val data: Intent? = p0.data
                            if (data != null) {
                                // getStringExtra returns null when the extra is missing, and
                                // toString turns that into "null". A missing extra therefore never
                                // equals "true" and does nothing.
                                val backValue: String = data.getStringExtra("back").toString()
                                if (backValue == "true") {


                                    // The native ad and banner blocks below each check purchase
                                    // and Wi-Fi state on their own, so one can be hidden while the
                                    // other loads.
                                    if (!AppPreferences.getInstance(instance).isAppPurchased) {
                                        val wifiManager = instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                        if (wifiManager.isWifiEnabled) {
                                            // Loading needs both the native frame and its
                                            // companion view to be GONE, so a repeated result does
                                            // not start a second load while an ad is showing.
                                            if (binding.frame.visibility == View.GONE) {
                                                if (binding.viewid.visibility == View.GONE) {
                                                    try {
                                                        NativeAdLoader(instance,
                                                            binding.frame,
                                                            AppPreferences.getInstance(instance).dashboardNativeAD.toString(),
                                                            AppPreferences.getInstance(instance).dashboardNativeCTAIntAD,
                                                            binding.viewid)
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            }
                                        } else {
                                            // With Wi-Fi off, the native slot and its companion
                                            // view are hidden instead of loaded.
                                            binding.frame.visibility = View.GONE
                                            binding.viewid.visibility = View.GONE
                                        }
                                    } else {
                                        // Purchased apps never show the native ad.
                                        binding.frame.visibility = View.GONE
                                        binding.viewid.visibility = View.GONE
                                    }


                                    if (!AppPreferences.getInstance(instance).isAppPurchased) {
                                        val wifiManager = instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                        if (wifiManager.isWifiEnabled) {
                                            if (binding.bannerframe.visibility == View.GONE) {
                                                if (binding.viewidbanner.visibility == View.GONE) {
                                                    try {
                                                        val bannerAdLoader = BannerAdLoader()
                                                        // The companion view is made visible before the
                                                        // load, so a later result fails the GONE check above
                                                        // and skips reloading.
                                                        binding.viewidbanner.visibility = View.VISIBLE
                                                        bannerAdLoader.loadBanner(instance, binding.bannerframe, AppPreferences.getInstance(instance).dashboardBannerAD.toString(), binding.viewidbanner)
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            }
                                        } else {
                                            // With Wi-Fi off, the banner frame and its companion
                                            // view are hidden.
                                            binding.bannerframe.visibility = View.GONE
                                            binding.viewidbanner.visibility = View.GONE
                                        }

                                    } else {
                                        // Purchased apps never show the banner.
                                        binding.bannerframe.visibility = View.GONE
                                        binding.viewidbanner.visibility = View.GONE
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            // Any failure in reading the result or touching the views is printed
                            // and otherwise ignored, so the callback never throws back to the
                            // caller.
                            e.printStackTrace()
                        }
                    }

                }
            }
        }
    }
}
