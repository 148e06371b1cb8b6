/*
 * Tests the onboarding list and where its continue and skip buttons lead, steered by two
 * AppPreferences flags. Each test creates a fresh preferences singleton and drops it afterwards,
 * so flags never cross tests. Navigation is read from the shadow's next started intent. Analytics
 * events are found in the log tag they are written under.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.os.Looper
import android.view.View
import com.evretix.wifimaps.wifianalyzer.Localiztion.LocalizationActivity
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OnBoardTest {
    private lateinit var prefs: AppPreferences

    @Before
    fun freshPreferences() {
        AppPreferences.instance = null // the static store outlives a test under Robolectric
        // The tests set their flags through this instance before opening the screen.
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
    }

    @After
    fun dropPreferences() {
        // Cleared again afterwards so this class's flags do not reach other test classes run in
        // the same process.
        AppPreferences.instance = null
    }

    private fun open() = Robolectric.buildActivity(ActivityOnBorard::class.java).setup().get()

    @Test
    fun tappingARowTogglesItsTick() {
        val screen = open()
        // Lets the RecyclerView lay out, so that view holders exist for lookup by position.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(8, screen.binding.recyclerView.adapter!!.itemCount)
        val row = screen.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView
        row.performClick()
        // Selection changes in the adapter's items at once, without waiting for the looper.
        assertTrue(screen.nearByAdapter.items[2].selected)
        // Runs pending rebinds before the holder is looked up again.
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertFalse(screen.nearByAdapter.items[2].selected)
        // Only the tapped row toggles; row 0 is never touched.
        assertFalse(screen.nearByAdapter.items[0].selected)
    }

    @Test
    fun continueGoesToDashboardOrLanguageByTheFlag() {
        val first = open()
        // With the skip flag unset, the skip button is hidden.
        assertEquals(View.GONE, first.binding.skip.visibility)
        first.binding.continueBtn.performClick()
        val next = shadowOf(first).nextStartedActivity
        // With the first-time flag unset, continue opens the dashboard and finishes onboarding.
        assertEquals(ActivityNewDashboard::class.java.name, next.component!!.className)
        assertTrue(first.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "WifiOnBoardContinue" in it.msg })

        // Setting the first-time flag sends continue to the language screen, marked with comeFrom
        // "splash".
        prefs.setFirstTimeControlYes(true)
        val second = open()
        second.binding.continueBtn.performClick()
        val language = shadowOf(second).nextStartedActivity
        assertEquals(LocalizationActivity::class.java.name, language.component!!.className)
        assertEquals("splash", language.getStringExtra("comeFrom"))
    }

    @Test
    fun skipShownByItsFlagGoesToLanguageAndBackIsBlocked() {
        prefs.setBoardingSkipBTn(true)
        prefs.setFirstTimeControlYes(true)
        val screen = open()
        // Back is swallowed: the screen neither finishes nor starts another activity.
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(View.VISIBLE, screen.binding.skip.visibility)
        screen.binding.skip.performClick()
        assertEquals(LocalizationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "WifiOnBoardSkip" in it.msg })
    }
}
