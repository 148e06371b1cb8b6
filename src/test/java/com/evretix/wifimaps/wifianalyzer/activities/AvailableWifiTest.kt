/*
 * Feeds ActivityAvailableWifi a shadow Wi-Fi world built in @Before. That world has location and
 * Wi-Fi-state permissions granted, GPS on, a connected network named Home, five scan results, a
 * saved Office configuration, and an active Wi-Fi connection with internet. The tests then check
 * the list the screen builds, its network callback, how often a row's sheet can open, and the back
 * result. start drains the main looper so the list is filled before any assert. The shared
 * ConnectivityManager shadow lets the tests read the registered callbacks directly.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.location.LocationManager
import android.widget.FrameLayout
import app.wifi.ui.PasswordAdapter
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import models.WifiNetworkItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/** The available Wi-Fi screen with shadow scan results and a connected network. */
@RunWith(RobolectricTestRunner::class)
class AvailableWifiTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Every scan uses 2437 MHz and -50 dBm, which is why each expected row carries "2437" and
     * "-50" as strings.
     */
    private fun scan(ssid: String, caps: String) = ScanResult().apply {
        SSID = ssid; capabilities = caps; frequency = 2437; level = -50
    }

    @Before
    fun nearbyNetworks() {
        // The preferences singleton is reset so values from an earlier test in the same process
        // are not read.
        AppPreferences.instance = null
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home") })
        // The scans include the connected SSID, a second open Cafe and an empty SSID. Only Cafe
        // and Office are expected as rows, so the screen must drop the connected network,
        // duplicates and blank names.
        shadowOf(wifi).setScanResults(listOf(scan("Home", "[WPA2-PSK-CCMP][ESS]"), scan("Cafe", "[ESS]"),
            scan("Office", "[WPA2-PSK-CCMP][ESS]"), scan("Cafe", "[ESS]"), scan("", "[ESS]")))
        // The SSID is quoted, as configurations store it. That makes Office the only row whose
        // second flag is true.
        wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Office\"" })
        // The active network info and its internet capability give the callback below a connected
        // Wi-Fi network to report.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    private fun start(): ActivityAvailableWifi {
        val screen = Robolectric.buildActivity(ActivityAvailableWifi::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun listsScannedNetworksWithFlagsAndConnectedCard() {
        val screen = start()
        // The set comparison ignores order, and the item count on the next line rules out a
        // duplicate that the set would have hidden.
        assertEquals(setOf(WifiNetworkItem("Cafe", "2437", "-50", false, false, "[ESS]"),
            WifiNetworkItem("Office", "2437", "-50", true, true, "[WPA2-PSK-CCMP][ESS]")),
            screen.passwordRequiredAdapter.items.toSet())
        assertEquals(2, screen.binding.recyclerView.adapter!!.itemCount)

        // ConnectivityManager calls back on its own thread
        val callback = screen.networkCallback!!
        // join waits until the callback has run on its own thread, so anything it posted is queued
        // before idle() runs it on the main thread.
        Thread { callback.onAvailable(cm.activeNetwork!!) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Home", screen.binding.textConnectedCard.text.toString())
        assertEquals(screen.getString(R.string.connected), screen.binding.connectedtext.text.toString())
    }

    @Test
    fun eachResumeHoldsOneNetworkCallbackAndDestroyReleasesIt() {
        val controller = Robolectric.buildActivity(ActivityAvailableWifi::class.java).setup()
        // setup() resumes once and this line adds two more resumes. A count of 1 therefore means
        // each pause releases the callback its resume registered.
        controller.pause().resume().pause().resume()
        assertEquals(1, shadowOf(cm).networkCallbacks.size)
        controller.pause().stop().destroy()
        assertEquals(0, shadowOf(cm).networkCallbacks.size)
    }

    @Test
    fun rowOpensNetworkSheetOncePerSecond() {
        val screen = start()
        val adapter = screen.passwordRequiredAdapter
        // The holder is created and bound by hand, with a bare FrameLayout as its parent, so the
        // click path runs without a layout pass of the list.
        val row = adapter.onCreateViewHolder(FrameLayout(screen), 0) as PasswordAdapter.PasswordViewHolder
        adapter.onBindViewHolder(row, 0)
        row.binding.iconMenuCard.performClick()
        // The second tap comes at the same looper time as the first, so only one sheet is
        // expected. After one second of looper time, a third tap opens another.
        row.binding.iconMenuCard.performClick()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is BottomSheetDialog })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.binding.iconMenuCard.performClick()
        assertEquals(2, ShadowDialog.getShownDialogs().count { it is BottomSheetDialog })
    }

    @Test
    fun backReturnsOkWithBackExtra() {
        val screen = start()
        // Back is expected to set RESULT_OK with back="true" and finish the screen, once the
        // looper has run.
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("true", shadowOf(screen).resultIntent.getStringExtra("back"))
        assertTrue(screen.isFinishing)
    }
}
