/*
 * Drives LocalizationActivity under Robolectric and checks three routes. Picking a row and tapping
 * apply must store the language code and position in AppPreferences, then open
 * ActivityNewDashboard with goto=home in that locale. Skip must open the dashboard without storing
 * anything. Back must depend on the comeFrom extra. Each test starts from a fresh AppPreferences
 * singleton, created in @Before and cleared in @After, so a stored choice never leaks into the
 * next test.
 */
package com.evretix.wifimaps.wifianalyzer.Localiztion

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalizationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshPreferences() {
        AppPreferences.instance = null // the static store outlives a test under Robolectric
        // getInstance has to follow the reset, so that every later call in the test reads a store
        // bound to this test's application.
        AppPreferences.getInstance(app)
    }

    @After
    fun dropPreferences() {
        AppPreferences.instance = null
    }

    /**
     * setup() runs create, start and resume. Idling the main looper afterwards runs anything those
     * posted before the caller looks at the list or taps it.
     */
    private fun open(comeFrom: String): LocalizationActivity {
        val intent = Intent(app, LocalizationActivity::class.java).putExtra("comeFrom", comeFrom)
        val screen = Robolectric.buildActivity(LocalizationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * A holder exists only for rows already laid out, and the !! makes a missing row fail at once
     * rather than tap nothing.
     */
    private fun tapRow(screen: LocalizationActivity, position: Int) {
        val list = screen.findViewById<RecyclerView>(com.evretix.wifimaps.wifianalyzer.R.id.recyclerview)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun applySavesTheChoiceAndTheDashboardOpensInThatLanguage() {
        // Position 2 is stored before the screen opens, so the asserts below check that the screen
        // reads it back: five rows, and languageName already "es" before any tap.
        AppPreferences.getInstance(app).setLanguagePos(2)
        val screen = open("splash")
        assertEquals(5, screen.adapter.itemCount)
        assertEquals("es", AppPreferences.getInstance(app).getString("languageName", "")) // the saved row is preselected
        tapRow(screen, 1) // German
        // Apply must overwrite both keys with row 1's values, "de" and position 1, then start the
        // dashboard and finish.
        screen.findViewById<android.view.View>(com.evretix.wifimaps.wifianalyzer.R.id.applyLanguage).performClick()

        assertEquals("de", AppPreferences.getInstance(app).getString("languageName", ""))
        assertEquals(1, AppPreferences.getInstance(app).getInt("LanguagePos", -1))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityNewDashboard::class.java.name, next.component!!.className)
        assertEquals("home", next.getStringExtra("goto"))
        assertTrue(screen.isFinishing)
        // The started intent is given to a real dashboard build, so the dashboard's resource
        // configuration shows whether the saved language took effect when it started.
        val dashboard = Robolectric.buildActivity(ActivityNewDashboard::class.java, next).setup().get()
        assertEquals("de", dashboard.resources.configuration.locales[0].language)
        // The tiles show the German texts of the resources
        val german = dashboard.getString(com.evretix.wifimaps.wifianalyzer.R.string.passwordgenerateonboard)
        // Comparing with the application's own text rules out a string with no German translation,
        // where the equality on the tile below would prove nothing.
        assertNotEquals(app.getString(com.evretix.wifimaps.wifianalyzer.R.string.passwordgenerateonboard), german)
        assertEquals(german, dashboard.binding.passwordGenerateItem.text.toString())
    }

    @Test
    fun skipOpensTheDashboardWithoutSavingTheChoice() {
        // Nothing is stored before this screen opens, so a -1 position afterwards proves skip
        // saved nothing, even though row 3 was tapped first.
        val screen = open("splash")
        tapRow(screen, 3)
        screen.findViewById<android.view.View>(com.evretix.wifimaps.wifianalyzer.R.id.skip).performClick()

        assertEquals("en", AppPreferences.getInstance(app).getString("languageName", ""))
        assertEquals(-1, AppPreferences.getInstance(app).getInt("LanguagePos", -1))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityNewDashboard::class.java.name, next.component!!.className)
        assertEquals("home", next.getStringExtra("goto"))
    }

    @Test
    fun backStaysOnTheSplashRouteAndFinishesOtherwise() {
        // From the splash route, back is expected to be swallowed: the screen does not finish and
        // starts nothing. From any other comeFrom value it finishes, also without starting a
        // screen.
        val fromSplash = open("splash")
        fromSplash.onBackPressedDispatcher.onBackPressed()
        assertFalse(fromSplash.isFinishing)
        assertNull(shadowOf(fromSplash).nextStartedActivity)

        val fromSettings = open("dashboard")
        fromSettings.onBackPressedDispatcher.onBackPressed()
        assertTrue(fromSettings.isFinishing)
        assertNull(shadowOf(fromSettings).nextStartedActivity)
    }
}
