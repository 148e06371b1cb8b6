/*
 * Reacts to network-state broadcasts for a dashboard screen by reading the NetworkInfo extra and
 * choosing one of three paths: connected, Wi-Fi on but disconnected, or Wi-Fi off. onReceive picks
 * the handler by comparing the extra's string form with lastSsid, then launches it on the main
 * thread through lifecycleScope. Each handler shows contentLayout, hides progressBar and passes an
 * SSID plus flags to updateConnectionStatus, while also updating stateCode. A successful
 * connection stores the SSID under lastConnectedSSID in MyPrefs so the disconnected path can show
 * it later.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.evretix.wifimaps.wifianalyzer.R
import databinding.ActivityDashboardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.AppOpenAdManager
import app.actions.ActivityNavClickListener
import app.actions.DashboardClickListener
import base.ActionTarget
import models.DashboardItem

class ActivityNewDashboard : ActivityDashboard() {
    @JvmField val dashboardItems = ArrayList<DashboardItem>()
    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appopenClass: AppOpenAdManager
    /**
     * Holds the SSID read from MyPrefs the last time the Wi-Fi-on-but-disconnected path ran.
     */
    private var lastStatus: String? = ""
    /**
     * Starts at 0 and is set to 1 on every broadcast. It becomes 2 when Wi-Fi is on but not
     * connected, and 3 when Wi-Fi is off, which only handleNetworkState sets.
     */
    private var stateCode: Int = 0

    // Handles a network state change broadcast
    fun onReceive(intent: Intent, context: Context) {
        stateCode= 1
        val networkInfo = intent.getParcelableExtra<NetworkInfo>(
            WifiManager.EXTRA_NETWORK_INFO
        )
        // A string template turns a null NetworkInfo into "null", so a missing extra still
        // compares. A state that differs from a non-empty lastSsid goes to handleNetworkState. An
        // empty lastSsid, or a repeat of the same state, takes the else branch, which is the only
        // place lastSsid is written.
        if (("$networkInfo") != lastSsid&& lastSsid!="")
        {
            lifecycleScope.launch(Dispatchers.Main) {
                handleNetworkState(networkInfo, context)
            }
        }
        else {
            // Reads the extra again and stores its string form, so a later broadcast with a
            // different state takes the first branch.
            lastSsid = "${intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)}"
            if (networkInfo != null && networkInfo.isConnected) {
                lifecycleScope.launch(Dispatchers.Main) {
                    handleConnectedWifi(context)
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    handleWifiDisabled()
                }
            }
        }
    }
    /**
     * Used for the connected case: it reports the current SSID as connected and persists it for
     * the disconnected path.
     */
    private fun handleConnectedWifi(context: Context) {
        try {
            if (isInternetConnected(context)) {
                binding.contentLayout.visibility=View.VISIBLE
                binding.progressBar.visibility=View.GONE
                wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // WifiManager wraps UTF-8 SSIDs in double quotes. For example, "\"Home\"" becomes
                // Home before it is reported and saved.
                connectedSsid = wifiManager.connectionInfo.ssid.replace("\"", "")
                updateConnectionStatus(connectedSsid ?: "", isConnected = true, noInternet = false)
                val sharedPreferences: SharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putString("lastConnectedSSID", connectedSsid)
                // apply writes to disk asynchronously, but later getSharedPreferences reads in
                // this process see the new value at once.
                editor.apply()

            }else {
                Log.d("21452", "onReceive: has no Internet Access")
                connectedSsid = wifiManager.connectionInfo.ssid.replace("\"", "")
                updateConnectionStatus(connectedSsid ?: "", isConnected = true, noInternet = true)
            }
        } catch (e: Exception) {
            // Any failure is only logged, and the views keep whatever visibility they already had.
            e.printStackTrace()
        }
    }

    /**
     * Runs for a non-connected state and branches on whether Wi-Fi is enabled, not only on it
     * being disabled.
     */
    private fun handleWifiDisabled() {
        try {
            if (wifiManager.isWifiEnabled) {
                binding.contentLayout.visibility=View.VISIBLE
                binding.progressBar.visibility=View.GONE

                stateCode = 2
                val sharedPreferences: SharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
                val savedSsid = sharedPreferences.getString("lastConnectedSSID", "")
                // The "" default means an absent key still yields a non-null value, so an empty
                // SSID is reported as-is.
                if (savedSsid != null) {
                    lastStatus = savedSsid
                    updateConnectionStatus(savedSsid, isConnected = false, noInternet = false)
                }

            }else{
                binding.contentLayout.visibility=View.VISIBLE
                binding.progressBar.visibility=View.GONE

                    binding.noWifiLayout.visibility=View.GONE
                // Registers the click handler on each pass through this path; each registration
                // replaces the previous listener.
                findViewById<ConstraintLayout>(R.id.turnOnWifi).setOnClickListener(
                    ActivityNavClickListener(
                        this,
                        1
                    )
                )
                updateConnectionStatus("unknown-ssid", isConnected = false, noInternet = false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Runs when the broadcast state differs from lastSsid. It mirrors the other two handlers but
     * branches on the NetworkInfo it is given.
     */
    private fun handleNetworkState(networkInfo: NetworkInfo?, context: Context) {
        try {
            if (networkInfo != null&&networkInfo.isConnected) {
                if (isInternetConnected(context)) {
                    binding.contentLayout.visibility=View.VISIBLE
                    binding.progressBar.visibility=View.GONE

                        // Takes a fresh WifiManager from applicationContext here instead of
                        // reading the wifiManager field.
                        val wifiInfo =
                            (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
                    connectedSsid = wifiInfo. ssid.replace("\"", "")

                    updateConnectionStatus(connectedSsid ?: "", isConnected = true, noInternet = false)

                    val sharedPreferences: SharedPreferences =
                        getSharedPreferences("MyPrefs", MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putString("lastConnectedSSID", connectedSsid)
                    editor.apply()

                }else {
                     connectedSsid = wifiManager.connectionInfo.ssid.replace("\"", "")
                    updateConnectionStatus(connectedSsid ?: "", isConnected = true, noInternet = true)
                }
            } else {
                if (wifiManager.isWifiEnabled) {
                    binding.contentLayout.visibility=View.VISIBLE
                    binding.progressBar.visibility=View.GONE

                    stateCode = 2
                    // Wi-Fi is on but not connected
                    val sharedPreferences: SharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
                    val savedSsid = sharedPreferences.getString("lastConnectedSSID", "")
                    if (savedSsid != null) {
                        lastStatus = savedSsid
                        updateConnectionStatus(savedSsid, isConnected = false, noInternet = false)
                    }
                } else {
                    stateCode = 3
                    binding.contentLayout.visibility=View.VISIBLE
                    binding.progressBar.visibility=View.GONE

                        binding.noWifiLayout.visibility=View.GONE
                        // Attaches DashboardClickListener, whereas handleWifiDisabled attaches
                        // ActivityNavClickListener with the same argument 1.
                        findViewById<ConstraintLayout>(R.id.turnOnWifi).setOnClickListener(
                            DashboardClickListener(this, 1)
                        )
                        updateConnectionStatus("unknown-ssid", isConnected = false, noInternet = false)
                }
            }
        } catch (e: Exception) {
                e.printStackTrace()
        }
    }

    private fun isInternetConnected(context: Context?): Boolean {
        return true
    }

    private fun updateConnectionStatus(ssid: String, isConnected: Boolean, noInternet: Boolean) {
    }

    companion object {
        /**
         * Matches the value stateCode starts with.
         */
        const val initialCode = 0
    }
}
