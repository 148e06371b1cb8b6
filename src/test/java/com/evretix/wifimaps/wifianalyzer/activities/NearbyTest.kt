/*
 * Tests the nearby places screen with a shadowed package manager and location service. Setup
 * registers a maps activity that handles geo view intents and turns on the GPS provider. Each test
 * then sets or omits a last known location and grants or withholds fine location. Rows are tapped
 * through the adapter to read the intent the screen starts. Permission answers are delivered by
 * calling onRequestPermissionsResult with the request the shadow recorded.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.FrameLayout
import app.wifi.ui.NearbyAdapter
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Nearby places: a tap on a place type opens the maps search around the last fix. */
@RunWith(RobolectricTestRunner::class)
class NearbyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun mapsInstalledAndGpsOn() {
        // Resets the preferences singleton so earlier tests leave no state behind.
        AppPreferences.instance = null
        // Registers an activity with a VIEW filter for the geo scheme, so the package manager can
        // resolve the screen's maps intent.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo")
        })
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Seeds the GPS provider's last known location, which the screen reads to build the query
     * coordinates.
     */
    private fun fix(lat: Double, lon: Double) = shadowOf(locations).setLastKnownLocation(
        LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })

    /**
     * Creates and binds a standalone row outside any RecyclerView, clicks it, drains the main
     * looper and returns the activity intent the screen started.
     */
    private fun tap(screen: ActivityNearby, position: Int): Intent {
        val adapter = screen.nearByAdapter
        val row = adapter.onCreateViewHolder(FrameLayout(screen), 0) as NearbyAdapter.NearbyViewHolder
        adapter.onBindViewHolder(row, position)
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun tapOpensMapsSearchForThatPlaceAtLastFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        fix(48.85, 2.35)
        val screen = Robolectric.buildActivity(ActivityNearby::class.java).setup().get()
        // Nine place types are listed. The asserted queries show that position 1 is the cafe and
        // position 5 is the gym.
        assertEquals(9, screen.nearByAdapter.itemCount)
        val maps = tap(screen, 1)
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("com.google.android.apps.maps", maps.`package`)
        // The URI is geo:lat,lon?q= followed by the place label, built here from the seeded 48.85,
        // 2.35.
        assertEquals("geo:48.85,2.35?q=" + screen.getString(R.string.cafe), maps.data.toString())
    }

    @Test
    fun withoutALastFixLiveUpdatesLastAsLongAsTheScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = Robolectric.buildActivity(ActivityNearby::class.java).setup()
        // With no last known location the screen keeps one GPS update listener; destroying it must
        // remove that listener again.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
        controller.pause().stop().destroy()
        assertEquals(0, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
    }

    @Test
    fun withoutPermissionAskedOnceThenGrantUsesTheFix() {
        fix(-33.9, 18.4)
        val screen = Robolectric.buildActivity(ActivityNearby::class.java).setup().get()
        // Fine location was not granted, so the screen requests it on start.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // No toast appears while the request is still open.
        assertNull(ShadowToast.getLatestToast())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The grant is applied before the callback, so any permission check the screen makes
        // afterwards sees it as granted.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The coordinates come from the location seeded before the screen opened, now readable
        // after the grant.
        assertEquals("geo:-33.9,18.4?q=" + screen.getString(R.string.gym), tap(screen, 5).data.toString())
    }

    @Test
    fun deniedPermissionShowsToastAndRationale() {
        val screen = Robolectric.buildActivity(ActivityNearby::class.java).setup().get()
        val request = shadowOf(screen).lastRequestedPermission
        // A denial must show both a toast and a dialog explaining the system limitation.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(screen.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())
        assertEquals(screen.getString(R.string.duetosystemlimitation),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
