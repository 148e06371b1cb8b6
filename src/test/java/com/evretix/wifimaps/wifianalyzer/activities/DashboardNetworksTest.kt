/*
 * Checks how ActivityNewDashboard turns the Wi-Fi manager's scan results into its nearby list. It
 * also follows a secured row's sheet through the password dialog to the manual-connect dialog.
 * networksAround grants permissions, turns GPS on, connects HomeNet, saves Office and loads six
 * scans, including a duplicate and a blank SSID. dashboard() then sends the network-state and
 * scan-results broadcasts and drains the looper, so the card and the list reflect those scans
 * before any assert.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACCESS_WIFI_STATE
import android.Manifest.permission.CHANGE_WIFI_STATE
import android.app.Application
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.dialogs.WifiDialogs
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import models.WifiNetworkItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo

/** The dashboard's nearby-network list from the Wi-Fi manager's scan results, and a row's sheet. */
@RunWith(RobolectricTestRunner::class)
class DashboardNetworksTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(WifiManager::class.java)

    /**
     * Every scan shares one BSSID, level -55 and 2412 MHz, so rows here differ only by SSID and
     * capabilities.
     */
    private fun scan(ssid: String, caps: String) = ShadowScanResult.newInstance(ssid, "02:00:00:00:00:01", caps, -55, 2412)

    @Before
    fun networksAround() {
        AppPreferences.instance = null
        // The static dialog is cleared so that the !! below finds only a dialog shown by this
        // test.
        WifiDialogs.wifiSettingsDialog = null
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_WIFI_STATE, CHANGE_WIFI_STATE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        wifi.isWifiEnabled = true
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeNet")
        shadowOf(wifi).setConnectionInfo(info)
        // Office is the only saved network, so only its row is expected with isSaved true.
        wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Office\"" })
        // Six scans go in. HomeNet is the connected network, Cafe appears twice and one SSID is
        // empty, so exactly three rows are expected: Cafe, Office and Lab.
        shadowOf(wifi).setScanResults(listOf(scan("HomeNet", "[WPA2-PSK-CCMP][ESS]"), scan("Cafe", "[ESS]"),
            scan("Cafe", "[ESS]"), scan("Office", "[WPA2-PSK-CCMP][ESS]"), scan("Lab", "[WEP][ESS]"), scan("", "[ESS]")))
    }

    private fun dashboard(): ActivityNewDashboard {
        val activity = Robolectric.buildActivity(ActivityNewDashboard::class.java).setup().get()
        val connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        activity.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected))
        // The network-state broadcast fills the card. The scan-results broadcast that follows is
        // what makes the dashboard read the scan list.
        activity.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun cardShowsConnectedSsidAndListHoldsOtherNetworksOnceWithFlags() {
        val activity = dashboard()
        assertEquals("HomeNet", activity.binding.textConnectedCard.text.toString())
        assertEquals("Connected", activity.binding.connectedtext.text.toString())
        // The connected SSID is also expected in the MyPrefs file, under lastConnectedSSID.
        assertEquals("HomeNet", app.getSharedPreferences("MyPrefs", 0).getString("lastConnectedSSID", null))
        val rows = activity.passwordRequiredAdapter.items.map { it as WifiNetworkItem }.associateBy { it.ssid }
        assertEquals(3, activity.passwordRequiredAdapter.itemCount)
        assertEquals(setOf("Cafe", "Office", "Lab"), rows.keys)
        // Capabilities decide isSecured. [ESS] alone counts as open, while both WPA2-PSK and WEP
        // count as secured.
        assertEquals(listOf(false, false), rows.getValue("Cafe").let { listOf(it.isSecured, it.isSaved) })
        assertEquals(listOf(true, true), rows.getValue("Office").let { listOf(it.isSecured, it.isSaved) })
        assertEquals(listOf(true, false), rows.getValue("Lab").let { listOf(it.isSecured, it.isSaved) })
    }

    @Test
    fun securedRowSheetTakesOnlyPasswordsOfEightOrMoreToTheManualConnectDialog() {
        val activity = dashboard()
        val list = activity.binding.recyclerView
        // The list is measured 1080 px wide with unbounded height and then laid out, so every row
        // gets a holder and Lab's position can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        val lab = activity.passwordRequiredAdapter.items.indexOfFirst { (it as WifiNetworkItem).ssid == "Lab" }
        list.findViewHolderForAdapterPosition(lab)!!.itemView.findViewById<View>(R.id.iconMenuCard).performClick()

        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Lab", sheet.findViewById<TextView>(R.id.conText)!!.text.toString())
        // For Lab, connectOurAppBtn is hidden, which leaves the password route as the only way on.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.connectOurAppBtn)!!.visibility)
        sheet.findViewById<View>(R.id.inputPassConnOurAppBtn)!!.performClick()
        // Tapping the password button closes the sheet, so the password dialog becomes the latest
        // dialog.
        assertFalse(sheet.isShowing)

        val box = ShadowDialog.getLatestDialog()
        val field = box.findViewById<EditText>(R.id.editInputPassword)
        val connect = box.findViewById<TextView>(R.id.connectbtn)
        // Seven characters leave connect disabled, and a click keeps the dialog open. Eight
        // characters enable it, and a click closes the dialog.
        field.setText("1234567")
        assertFalse(connect.isEnabled)
        connect.performClick()
        assertTrue(box.isShowing)
        field.setText("12345678")
        assertTrue(connect.isEnabled)
        connect.performClick()
        assertFalse(box.isShowing)
        // API 29 and up: the system no longer lets an app join a network, so the manual-connect dialog shows.
        val manual = WifiDialogs.wifiSettingsDialog!!
        assertTrue(manual.isShowing)
        assertEquals(activity.getString(R.string.manualtoconnection), manual.findViewById<TextView>(R.id.wifiSettingTag).text.toString())
    }
}
