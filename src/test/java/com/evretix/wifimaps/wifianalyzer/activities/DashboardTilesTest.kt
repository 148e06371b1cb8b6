/*
 * Exercises ActivityNewDashboard's tiles and menu sheets. It covers each tile's target screen and
 * its one-second tap guard, interstitial pacing driven by AppPreferences and
 * AdConfig.dashboardCounter, native and banner requests after a feature screen returns, and the
 * rate, share, link and exit flows. freshDashboard resets the preferences singleton,
 * InterstitialAdManager's static ad and the counter before building the dashboard. It then empties
 * the started-activity queue, so started() sees only what each test's own taps open.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import ads.InterstitialAdManager
import app.dialogs.AdConfig
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.module.ui.activities.ActivityAppUsage
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The dashboard's tiles, its interstitial pacing, and the rate and exit sheets. */
@RunWith(RobolectricTestRunner::class)
class DashboardTilesTest {
    private lateinit var activity: ActivityNewDashboard

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    /**
     * Each call removes the intent it returns, so consecutive calls give successive starts, and
     * null means nothing else was opened.
     */
    private fun started(): Intent? = shadowOf(activity).nextStartedActivity

    @Before
    fun freshDashboard() {
        AppPreferences.instance = null
        InterstitialAdManager.interstitialAd = null
        // The counter starts at 1 in every test. The pacing test checks that it is back at 1 after
        // an interstitial attempt.
        AdConfig.dashboardCounter = 1
        activity = Robolectric.buildActivity(ActivityNewDashboard::class.java).setup().get()
        while (started() != null) continue // the location permission request
    }

    @Test
    fun eachTileStartsItsScreen() {
        val b = activity.binding
        val tiles = listOf(b.passwordGenerateItem to ActivityPasswordGenerator::class.java,
            b.wifiQrShareItem to ActivityQRCode::class.java, b.scanItem to ActivityScan::class.java,
            b.nearByItem to ActivityNearby::class.java, b.signalCard to ActivitySignal::class.java,
            b.speedCard to ActivitySpeed::class.java, b.allWifiItem to ActivityAvailableWifi::class.java,
            b.junkItem to ActivityJunkModule::class.java, b.dataUsageItem to ActivityAppUsage::class.java)
        for ((tile, screen) in tiles) {
            tile.performClick()
            assertEquals(screen.name, started()!!.component!!.className)
            tile.performClick()
            assertNull("a second tap inside a second opens nothing", started())
            // Idling 1000 ms lets the tap guard lapse before the next tile is tapped.
            idleFor(1000)
        }
        // Without usage access the data-usage tile opens the usage-access settings.
        shadowOf(activity.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
            activity.applicationInfo.uid, activity.packageName, AppOpsManager.MODE_IGNORED)
        b.dataUsageItem.performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started()!!.action)
    }

    @Test
    fun everyNthNavigationTriesTheInterstitialAndGoesOnWithoutOne() {
        // With the interval at 2 and an ad unit set, the first tap goes straight through. The
        // second tap, a second later, tries the interstitial: nothing starts, the loading view
        // shows, the main layout hides and the counter returns to 1.
        AppPreferences.getInstance(activity).setDashboardCounterINTAD(2)
        AppPreferences.getInstance(activity).setDashboardIntAD("dashboard-unit")
        activity.binding.passwordGenerateItem.performClick()
        assertEquals(ActivityPasswordGenerator::class.java.name, started()!!.component!!.className)
        idleFor(1000)
        activity.binding.passwordGenerateItem.performClick()
        assertNull(started())
        assertEquals(View.VISIBLE, activity.binding.adLoading.visibility)
        assertEquals(View.GONE, activity.binding.mainLayout.visibility)
        assertEquals(1, AdConfig.dashboardCounter)
        idleFor(3500 + 1500 + 1500) // the waits for a late ad, then on without one
        // After 6500 ms of looper time, the held-back start has run and the main layout is visible
        // again.
        assertEquals(ActivityPasswordGenerator::class.java.name, started()!!.component!!.className)
        assertEquals(View.VISIBLE, activity.binding.mainLayout.visibility)
    }

    @Test
    fun aBackResultFromAFeatureScreenLoadsTheNativeAndBannerSlots() {
        AppPreferences.getInstance(activity).setDashboardNativeAD("dashboard-native")
        AppPreferences.getInstance(activity).setDashboardBannerAD("dashboard-banner")
        idleFor(1000)
        activity.binding.passwordGenerateItem.performClick()
        val opened = started()!!
        // The real generator screen is built from the started intent, and its back button produces
        // the result code and intent passed to receiveResult.
        val screen = Robolectric.buildActivity(ActivityPasswordGenerator::class.java, opened).setup().get()
        screen.binding.toolbaractivities.backButton.performClick()
        // The recorded unit ids are cleared just before the result, so the list holds only what
        // the result handler requested, in the order native then banner.
        MobileAds.requestedUnitIds.clear()
        shadowOf(activity).receiveResult(opened, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals(listOf("dashboard-native", "dashboard-banner"), MobileAds.requestedUnitIds)
        idleFor(1000) // the stand-in's failed loads hide the slots again
        assertEquals(View.GONE, activity.binding.viewid.visibility)
        assertEquals(View.GONE, activity.binding.viewidbanner.visibility)
    }

    @Test
    fun rateSheetStarsAndSubmitThenBackOffersExit() {
        // The toolbar menu opens the sheet. Share starts a chooser and closes the sheet.
        activity.binding.toolbar1.menu.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.shareOurAppBtn)!!.performClick()
        assertEquals(Intent.ACTION_CHOOSER, started()!!.action)
        assertFalse(sheet.isShowing)

        activity.binding.toolbar1.menu.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.rateOurAppBtn)!!.performClick()
        val rating = ShadowDialog.getLatestDialog()
        rating.findViewById<View>(R.id.ratebtn).performClick()
        assertTrue("no star: stays open", rating.isShowing)
        // Once star 2 is chosen, rate sends an ACTION_SEND and closes the rating dialog.
        rating.findViewById<View>(R.id.star2).performClick()
        rating.findViewById<View>(R.id.ratebtn).performClick()
        assertEquals(Intent.ACTION_SEND, started()!!.action)
        assertFalse(rating.isShowing)

        // Back on the dashboard shows the exit dialog. Its cancelbtn carries the exit text and
        // finishes the activity.
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        val exitButton = exit.findViewById<Button>(R.id.cancelbtn)
        assertEquals(activity.getString(R.string.exit), exitButton.text.toString())
        exitButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sheetLinksOpenPolicyMoreAppsFeedbackAndStorePage() {
        // The menu sheet is reopened for every link, because each link closes it. The helper
        // returns the one intent the link started.
        fun tap(id: Int): Intent {
            activity.binding.toolbar1.menu.performClick()
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            sheet.findViewById<View>(id)!!.performClick()
            assertFalse(sheet.isShowing)
            return started()!!
        }
        assertEquals("https://policy.example/privacy", tap(R.id.policyOurAppBtn).dataString)
        // The more-apps link is checked only by its prefix. The store-page link must end with this
        // app's package name.
        assertTrue(tap(R.id.adsOurAppBtn).dataString!!.startsWith("https://play.google.com/store/apps/dev"))
        val mail = tap(R.id.feedbackOurAppBtn)
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName,
            tap(R.id.updateOurAppBtn).dataString)
    }
}
