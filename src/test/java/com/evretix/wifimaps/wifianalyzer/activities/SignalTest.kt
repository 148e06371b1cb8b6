/*
 * Checks the signal screen for the connected network and for a scanned row passed in extras, plus
 * the report carried to the result screen. connect loads a shadow WifiInfo into the WifiManager.
 * The tests read the views only after wifiAvailable has reported Wi-Fi to the screen's network
 * callbacks. Quality labels follow RSSI bands, and the frequency shows in GHz with one decimal.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.time.Duration

/** Signal details of the connected or a scanned network, and the saved report on the result screen. */
@RunWith(RobolectricTestRunner::class)
class SignalTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshPrefs() {
        AppPreferences.instance = null
    }

    /**
     * Replaces the WifiManager's connection info. The band test calls it again while the screen is
     * open, then reports availability again.
     */
    private fun connect(rssi: Int, frequency: Int) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeNet")
        shadowOf(info).setRssi(rssi)
        shadowOf(info).setLinkSpeed(144)
        shadowOf(info).setFrequency(frequency)
        // The access point's address is shown, not the device's own (a fixed placeholder on Android 6+).
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff")
        shadowOf(info).setMacAddress("02:00:00:00:00:00")
        // The IPv4 bytes built into an InetAddress; the screen shows them in dotted form.
        shadowOf(info).setInetAddress(InetAddress.getByAddress(byteArrayOf(192.toByte(), 168.toByte(), 1, 23)))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    /**
     * Each pair becomes a string extra. connectedSsid selects the connected network; scanSsid,
     * with frequency, level and clickid, selects a scanned row.
     */
    private fun open(vararg extras: Pair<String, String>): ActivitySignal {
        val intent = Intent(app, ActivitySignal::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(ActivitySignal::class.java, intent).setup().get()
    }

    /** The system reports Wi-Fi available to the registered callback. */
    private fun wifiAvailable() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every registered callback receives onAvailable with a fake network, then three seconds
        // of idle let the posted view updates run.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun connectedNetworkShowsItsValuesAndTheResultScreenTheSavedReport() {
        connect(-70, 5180)
        val signal = open("connectedSsid" to "HomeNet")
        wifiAvailable()
        val b = signal.binding
        assertEquals("HomeNet", b.ssidView.text.toString())
        assertEquals("Signal strength: -70 dBm", b.strengthView.text.toString())
        assertEquals("Good", b.qualityView.text.toString())
        assertEquals("144 Mbps", b.speedView.text.toString())
        assertEquals("aa:bb:cc:dd:ee:ff", b.macView.text.toString())
        // 5180 MHz divided by 1000 is 5.18, shown as 5.2 GHz.
        assertEquals("5.2 GHz", b.frequencyView.text.toString())
        assertEquals("192.168.1.23", b.ipAddressText.text.toString())

        b.clickButton.performClick()
        val next = shadowOf(signal).nextStartedActivity
        assertEquals(ActivitySignalResult::class.java.name, next.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The screen finishes about a second after starting the result screen, with back set to
        // "true".
        assertTrue(signal.isFinishing)
        assertEquals("true", shadowOf(signal).resultIntent.getStringExtra("back"))

        val r = Robolectric.buildActivity(ActivitySignalResult::class.java, next).setup().get().binding
        // The result screen shows the same values, with strength as bare dBm and no label prefix.
        assertEquals(listOf("HomeNet", "-70 dBm", "Good", "144 Mbps", "aa:bb:cc:dd:ee:ff", "5.2 GHz", "192.168.1.23"),
            listOf(r.ssidValue, r.dbmValue, r.strengthValue, r.speedValue, r.macValue, r.frequencyValue, r.ipValue)
                .map { it.text.toString() })
    }

    @Test
    fun aScannedRowShowsThatRowsValuesAndBackReturnsToTheDashboard() {
        connect(-50, 2412)
        // The scanned values override the connection: -80 dBm at 2437 MHz, not -50 at 2412.
        val signal = open("scanSsid" to "Cafe", "scanFrequency" to "2437", "scanLevelSignal" to "-80", "clickid" to "1")
        wifiAvailable()
        val b = signal.binding
        assertEquals("Cafe", b.ssidView.text.toString())
        assertEquals("Signal strength: -80 dBm", b.strengthView.text.toString())
        assertEquals("Fine", b.qualityView.text.toString())
        assertEquals("2.4 GHz", b.frequencyView.text.toString())
        // A scanned row has no link speed, so "-" is saved under SpeedSignal.
        assertEquals("-", AppPreferences.getInstance(signal).getString("SpeedSignal", ""))

        signal.onBackPressedDispatcher.onBackPressed()
        assertTrue(signal.isFinishing)
        assertEquals("true", shadowOf(signal).resultIntent.getStringExtra("back"))
    }

    @Test
    fun qualityLabelAndBandFollowTheLevelAndFrequency() {
        // Values on both sides of each band edge: -63/-64 split Excellent from Good, -73/-74 Good
        // from Fine, and -83/-84 Fine from Weak.
        val cases = listOf(-40 to "Excellent", -63 to "Excellent", -64 to "Good", -73 to "Good", -74 to "Fine",
            -83 to "Fine", -84 to "Weak", -95 to "Weak")
        connect(-40, 2412)
        val signal = open("connectedSsid" to "HomeNet")
        for ((rssi, label) in cases) {
            // Levels below -70 use 5745 MHz, which shows as 5.7 GHz; the rest use 2412 MHz, which
            // shows as 2.4 GHz.
            connect(rssi, if (rssi < -70) 5745 else 2412)
            wifiAvailable()
            // The rssi is the failure message, naming the case that broke.
            assertEquals("$rssi dBm", label, signal.binding.qualityView.text.toString())
            assertEquals(if (rssi < -70) "5.7 GHz" else "2.4 GHz", signal.binding.frequencyView.text.toString())
        }
        // A scanned row is graded by the same bands.
        val scanned = open("scanSsid" to "Cafe", "scanFrequency" to "5180", "scanLevelSignal" to "-84", "clickid" to "1")
        wifiAvailable()
        assertEquals("Weak", scanned.binding.qualityView.text.toString())
        // 5180 MHz again rounds to 5.2 GHz.
        assertEquals("5.2 GHz", scanned.binding.frequencyView.text.toString())
    }
}
