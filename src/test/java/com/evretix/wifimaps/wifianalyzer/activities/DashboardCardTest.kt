/*
 * Builds ActivityNewDashboard under Robolectric and follows three routes. The first goes from the
 * connection card's menu sheet to the speed screen and back with a stored result. The second goes
 * from a denied location permission through its dialogs to the app's settings. The third goes from
 * the location-off dialog to location settings. freshState clears the AppPreferences singleton and
 * WifiDialogs' static dialogs, so a dialog left from an earlier test is never found in place of a
 * new one. Permission and GPS state are set before dashboard(), because the dialogs asserted here
 * appear as the dashboard starts.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.dialogs.WifiDialogs
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration
import java.util.Date

/** The connection card's menu and refresh text, and the location permission and location-off routes. */
@RunWith(RobolectricTestRunner::class)
class DashboardCardTest {
    private val app = RuntimeEnvironment.getApplication()
    private val gps = app.getSystemService(LocationManager::class.java)

    /**
     * setup() drives the activity through create, start and resume.
     */
    private fun dashboard() = Robolectric.buildActivity(ActivityNewDashboard::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun freshState() {
        AppPreferences.instance = null
        WifiDialogs.wifiSettingsDialog = null
        WifiDialogs.permissionDialog = null
    }

    @Test
    fun cardMenuOpensConnectedSheetAndASpeedResultRefreshesTheCard() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val wifi = app.getSystemService(WifiManager::class.java)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeNet")
        shadowOf(wifi).setConnectionInfo(info)
        val activity = dashboard()
        // The broadcast carries a connected Wi-Fi NetworkInfo, so the card is filled from the
        // shadow WifiInfo. idle() runs what the receiver posted.
        activity.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)))
        idle()

        activity.binding.iconConMenuCard.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("HomeNet", sheet.findViewById<TextView>(R.id.conWifiText)!!.text.toString())
        sheet.findViewById<View>(R.id.speedOurAppBtn)!!.performClick()
        // The speed screen is started for result, and its request intent is kept for receiveResult
        // below.
        val speed = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ActivitySpeed::class.java.name, speed.component!!.className)

        // getInstance sets the static preferences that the next line edits. commit writes the
        // value at once, so the result handler reads "42.00".
        AppPreferences.getInstance(activity)
        AppPreferences.preferences!!.edit().putString("SpeedMbps", "42.00").commit()
        // RESULT_OK with back="true" is what makes the dashboard reread the stored speed and stamp
        // the card "Just now".
        shadowOf(activity).receiveResult(speed, Activity.RESULT_OK, Intent().putExtra("back", "true"))
        idle()
        assertEquals("42.00 Mbps", activity.binding.descSpeedCard.text.toString())
        assertEquals("Just now", activity.binding.updateTextSpeedCard.text.toString())
        activity.lastUpdateTime = Date(System.currentTimeMillis() - 125_000) // the result is two minutes old
        // The update time is set 125 s back and a minute of looper time runs, so any refresh
        // scheduled in that minute rewrites the label. 125 s is two whole minutes, which gives "2
        // minutes ago".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals("2 minutes ago", activity.binding.updateTextSpeedCard.text.toString())
    }

    @Test
    fun deniedLocationAsksAgainOnceThenOffersTheSettings() {
        val activity = dashboard()
        // With no permission granted, the dashboard asks for fine location as soon as it is
        // created.
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        // A denial for request code 1 is passed in directly, as the system would deliver it.
        activity.onRequestPermissionsResult(1, arrayOf(ACCESS_FINE_LOCATION), denied)
        val first = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Permission Needed", shadowOf(first).title)
        // The positive button of the first rationale raises counterIntAD to 1 and asks again, this
        // time for three permissions.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, AppPreferences.getInstance(activity).counterIntAD)
        assertEquals(3, shadowOf(activity).lastRequestedPermission.requestedPermissions.size)

        // A second denial, with the counter now at 1, leads to the custom permission dialog. Its
        // settingBtn opens the app-details settings for result.
        activity.onRequestPermissionsResult(1, arrayOf(ACCESS_FINE_LOCATION), denied)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val dialog = WifiDialogs.permissionDialog!!
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.settingBtn).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun locationOffShowsTheLocationDialogWithTheSettingsRoute() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // The permission is granted but GPS is off, so only the location dialog is expected. Its
        // positive button opens the location-source settings.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val activity = dashboard()
        val dialog = WifiDialogs.locationDialog!!
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
