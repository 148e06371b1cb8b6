/*
 * Runs the usage screen's two loaders synchronously by calling their steps directly, then reads
 * the rows left in ActivityAppUsage's static lists. The installed-apps loader runs first, so the
 * usage loader can match uids to names and the system flag. The buckets are: Wi-Fi Small 1000, Big
 * 4000, Sys 2000 and removed 300 bytes; mobile Big 100 and tethering 700 bytes.
 */
package com.evretix.wifimaps.wifianalyzer.module

import android.app.usage.NetworkStats.Bucket
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import com.evretix.wifimaps.wifianalyzer.module.ui.activities.ActivityAppUsage
import model.AppUsageEntry
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.UsageRepository

/** The usage rows of one period and network: order, shares, and the aggregate rows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStatsManager::class, ShadowStats::class])
class AppUsageLoaderTest {
    /**
     * JUnit makes a new instance for each test, so this install runs before every test and clears
     * the previous test's buckets.
     */
    private val app = ShadowStatsManager.install()

    @Before
    fun apps() {
        installApp("com.example.big", "Big", 10101)
        installApp("com.example.small", "Small", 10102)
        installApp("com.example.sys", "Sys", 10103, system = true)
        ActivityAppUsage.InstalledAppsLoader(app).doInBackground(arrayOf())
        ShadowStatsManager.buckets += listOf(Usage(TYPE_WIFI, 10102, 600, 400), Usage(TYPE_WIFI, 10101, 3000, 1000),
            Usage(TYPE_WIFI, 10103, 1500, 500), Usage(TYPE_WIFI, Bucket.UID_REMOVED, 200, 100),
            Usage(TYPE_MOBILE, 10101, 100, 0), Usage(TYPE_MOBILE, Bucket.UID_TETHERING, 600, 100))
    }

    private fun load(type: Int): List<AppUsageEntry> {
        ActivityAppUsage.DataUsageLoader(app, 10, type).apply { onPreExecute(); doInBackground(arrayOf()) }
        @Suppress("UNCHECKED_CAST")
        return ActivityAppUsage.summaryEntries as List<AppUsageEntry>
    }

    @Test
    fun wifiRowsAreLargestFirstWithSystemAndRemovedRows() {
        val rows = load(80)
        // Sys gets no row of its own. It is summed into System Apps, whose 2000 bytes sort it
        // between Big and Small.
        assertEquals(listOf("Big", "System Apps", "Small", "Removed Apps"), rows.map { it.appName })
        assertEquals(listOf(4000L, 2000L, 1000L, 300L), rows.map { it.receivedBytes + it.sentBytes })
        // Each share is the row's part of the network total (7300 bytes), doubled: 4000 → 109.
        assertEquals(listOf(109, 54, 27, 8), rows.map { it.percent })
        assertEquals(listOf(10, 80), listOf(rows[0].session, rows[0].type))
        assertEquals(listOf("Sys"), ActivityAppUsage.appUsageList.map { (it as AppUsageEntry).appName })
    }

    @Test
    fun mobileRowsAddTetheringAndSkipEmptyAggregates() {
        // Tethering's 700 bytes put it ahead of Big's 100. Small, System Apps and Removed Apps
        // have no mobile traffic and get no row.
        assertEquals(listOf("Tethering & Hotspot", "Big"), load(70).map { it.appName })
    }

    @Test
    fun repositoryKeepsOneRowPerPackage() {
        // A second run of the installed-apps loader, after the one in apps(), must not add
        // duplicate rows.
        ActivityAppUsage.InstalledAppsLoader(app).doInBackground(arrayOf())
        // The filter leaves out other installed packages, such as the app's own.
        val entries = UsageRepository(app).loadEntries().filter { it.packageName.startsWith("com.example.") }
        assertEquals(listOf("Big" to false, "Small" to false, "Sys" to true), entries.map { it.appName to it.isSystemApp })
    }
}
