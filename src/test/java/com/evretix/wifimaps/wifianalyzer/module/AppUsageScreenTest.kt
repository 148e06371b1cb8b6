/*
 * Walks the data usage screen through its UI: a period button, then a network button, then the app
 * list, its detail sheet and the system-apps page opened in ContainerActivity. AsyncTasks run
 * inline, so each click's loader has finished by the time idle() returns. The rows are read from
 * the static recycler that AppDataUsageFragment keeps. The Wi-Fi buckets match the loader test:
 * Small 1000, Big 4000, Sys 2000 and removed 300 bytes.
 */
package com.evretix.wifimaps.wifianalyzer.module

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.NetworkStats.Bucket
import android.content.Intent
import android.net.ConnectivityManager.TYPE_WIFI
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dialogs.AdConfig
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard
import com.evretix.wifimaps.wifianalyzer.module.ui.activities.ActivityAppUsage
import com.evretix.wifimaps.wifianalyzer.module.ui.activities.ContainerActivity
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import datausage.ui.UsageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask

/** The app data usage screen: period, network, app list, details, system apps, back; its entry. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStatsManager::class, ShadowStats::class])
class AppUsageScreenTest {
    /**
     * Runs for each test, clearing the buckets and granting usage access.
     */
    private val app = ShadowStatsManager.install()

    @Before
    fun apps() {
        // Both counters are set to the same values before each test, so no test depends on what an
        // earlier one left in them.
        AdConfig.interstitialCounter = 1
        AdConfig.appOpenCounter = 1
        // Runs each AsyncTask on the calling thread instead of a background executor.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        installApp("com.example.big", "Big", 10101)
        installApp("com.example.small", "Small", 10102)
        installApp("com.example.sys", "Sys", 10103, system = true)
        ShadowStatsManager.buckets += listOf(Usage(TYPE_WIFI, 10102, 600, 400), Usage(TYPE_WIFI, 10101, 3000, 1000),
            Usage(TYPE_WIFI, 10103, 1500, 500), Usage(TYPE_WIFI, Bucket.UID_REMOVED, 200, 100))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The page on screen is the first fragment in the child manager of the fragment hosted at
     * contentView.
     */
    private fun shown(activity: ActivityAppUsage): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.contentView)!!.childFragmentManager.fragments[0]

    /**
     * Reads names from the adapter rather than from views, so it needs no layout pass.
     */
    private fun rows(): List<String> = (AppDataUsageFragment.appUsageRecycler.adapter as UsageAdapter).items.map { it.appName }

    @Test
    fun periodAndWifiListTheAppsLargestFirstAndARowOpensItsSheetOrTheSystemApps() {
        val activity = Robolectric.buildActivity(ActivityAppUsage::class.java).setup().get()
        (shown(activity) as SessionFragment).binding.yesterdayBtn.performClick()
        idle()
        assertEquals(20, AppDataUsageFragment.dataSession)
        (shown(activity) as TypeFragment).binding.wifiBtn.performClick()
        idle()
        assertTrue(shown(activity) is AppDataUsageFragment)
        assertEquals(listOf("Big", "System Apps", "Small", "Removed Apps"), rows())
        val recycler = AppDataUsageFragment.appUsageRecycler
        // RecyclerView creates no view holders until it is measured and laid out.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 2000)
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        // Big's 4000 bytes / 1024 = 3.906, shown with two decimals as 3.91 KB.
        assertEquals("3.91 KB", first.findViewById<TextView>(R.id.data_usage).text.toString())
        first.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Big", sheet.findViewById<TextView>(R.id.name)!!.text.toString())
        // Row 1 is System Apps, which opens a screen instead of a sheet.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val systemApps = shadowOf(activity).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, systemApps.component!!.className)
        // The extras choose the page ContainerActivity shows and carry the list's network type.
        assertEquals(90, systemApps.getIntExtra("GENERAL_FRAGMENT_ID", 0))
        assertEquals(80, systemApps.getIntExtra("data_usage_type", 0))
        // The system-apps screen lists the system apps one by one.
        val container = Robolectric.buildActivity(ContainerActivity::class.java, systemApps).setup()
        idle()
        // The static recycler now belongs to the container's list, which holds only Sys.
        assertEquals(listOf("Sys"), rows())
        // Back from the system apps closes that screen; then the toolbar back leaves the usage screen.
        container.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(container.get().isFinishing)
        // The container goes through the rest of its lifecycle before the usage screen is used
        // again.
        container.pause().stop().destroy()
        activity.binding.onboard.backButton.performClick()
        idle()
        // The toolbar back on the list page leaves the activity itself, not just the page.
        assertTrue(activity.isFinishing)
        assertEquals("true", shadowOf(activity).resultIntent.getStringExtra("back"))
    }

    @Test
    fun toolbarBackOnThePeriodPickerLeavesWithABackResult() {
        val controller = Robolectric.buildActivity(ActivityAppUsage::class.java).setup()
        controller.get().binding.onboard.backButton.performClick()
        idle()
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals("true", shadowOf(controller.get()).resultIntent.getStringExtra("back"))
    }

    @Test
    fun anUnreadDeviceTotalStillLoadsTheSummaryRows() {
        // Makes querySummaryForDevice throw RemoteException for the rest of this test.
        ShadowStatsManager.failTotals = true
        val activity = Robolectric.buildActivity(ActivityAppUsage::class.java).setup().get()
        (shown(activity) as SessionFragment).binding.yesterdayBtn.performClick()
        idle()
        (shown(activity) as TypeFragment).binding.wifiBtn.performClick()
        idle()
        // The per-app rows need the total and are left out; the summed rows still come.
        assertEquals(listOf("System Apps", "Removed Apps"), rows())
    }

    @Test
    fun withoutUsageAccessTheScreenOpensWithoutALayout() {
        // MODE_IGNORED replaces the access that install granted.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
            app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        // The activity still starts but never inflates its layout, so binding stays null.
        assertNull(Robolectric.buildActivity(ActivityAppUsage::class.java).setup().get().binding)
    }

    @Test
    fun dashboardOpensTheScreenWithUsageAccess() {
        val dashboard = Robolectric.buildActivity(ActivityNewDashboard::class.java).setup().get()
        // Usage access is granted by install, so the click goes straight to the usage screen.
        dashboard.binding.dataUsageItem.performClick()
        val started: Intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(ActivityAppUsage::class.java.name, started.component!!.className)
    }
}
