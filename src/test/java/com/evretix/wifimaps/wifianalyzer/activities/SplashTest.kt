/*
 * Checks the splash screen in three areas. The first is the first-start flow, which runs the
 * progress bar to full and opens onboarding. The second is routing on later starts by stored
 * flags, and the third is how remote-config sections are copied into AppPreferences. Each test
 * starts from a fresh AppPreferences. The remote-config tests call
 * ActivitySplash.applyRemoteConfig directly with a fetch task, so no timers are involved.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.os.Looper
import android.view.View
import com.evretix.wifimaps.wifianalyzer.Localiztion.LocalizationActivity
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in freshPreferences before every test, so it always wraps the same store the activity
     * gets.
     */
    private lateinit var prefs: AppPreferences

    @Before
    fun freshPreferences() {
        AppPreferences.instance = null // the static store outlives a test under Robolectric
        prefs = AppPreferences.getInstance(app)
    }

    @After
    fun noServer() {
        // Clears what a test served so the next one starts with no remote values;
        // failedFetchKeepsEveryPreference depends on that.
        FirebaseRemoteConfig.serveForTest(null)
        AppPreferences.instance = null
    }

    @Test
    fun firstStartBlocksBackRunsProgressToFullThenOpensOnboarding() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        splash.onBackPressedDispatcher.onBackPressed() // back is blocked
        assertFalse(splash.isFinishing)
        val looper = shadowOf(Looper.getMainLooper())
        var next: android.content.Intent? = null
        // Runs at most 300 steps of 30 ms of looper time (9 s) and stops at the first started
        // activity. The 2 ms real sleep gives worker threads time to run.
        for (step in 0 until 300) {
            looper.idleFor(Duration.ofMillis(30))
            Thread.sleep(2)
            next = shadowOf(splash).nextStartedActivity ?: continue
            break
        }
        // By the time onboarding opens, the bar and its text must both read full.
        assertEquals(100, splash.binding.progressBar.progress)
        assertEquals("100%", splash.binding.progressText.text.toString())
        assertEquals(ActivityOnBorard::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterStartRoutesByTheOnboardingAndLanguageFlags() {
        AppPreferences.preferences.edit().putBoolean("FirstTimeUser", true).commit() // the dashboard was opened before
        fun route(onboard: Boolean, language: Boolean): android.content.Intent {
            prefs.setOnBoardControlYEs(onboard)
            prefs.setAllTimeControlYEs(language)
            // Only create() runs, and onAdFinished is called directly, so the route is picked
            // without waiting on the screen's own start sequence.
            val splash = Robolectric.buildActivity(ActivitySplash::class.java).create().get()
            splash.onAdFinished(ActivitySplash.defaultCode)
            return shadowOf(splash).nextStartedActivity
        }
        // With neither flag set the dashboard opens. The language flag alone opens the language
        // screen, told it came from the splash. With both flags set, onboarding wins.
        assertEquals(ActivityNewDashboard::class.java.name, route(false, false).component!!.className)
        val language = route(false, true)
        assertEquals(LocalizationActivity::class.java.name, language.component!!.className)
        assertEquals("splash", language.getStringExtra("comeFrom"))
        assertEquals(ActivityOnBorard::class.java.name, route(true, true).component!!.className)
    }

    @Test
    fun remoteSectionWithMissingKeyKeepsTheRestOfThatSection() {
        prefs.setOnBoardNativeAD("old")
        prefs.setBoardingSkipBTn(true)
        prefs.setOnBoardControlYEs(true)
        prefs.setLocalizationIntAD("old")
        // The onboard section has no show_skip key and the language section is complete; no splash
        // section is served.
        FirebaseRemoteConfig.serveForTest(mapOf(
            app.getString(com.evretix.wifimaps.wifianalyzer.R.string.remote_config_ad_onboard) to
                """{"Ads_json":[{"admob_native_onboard":"unit-7","admob_native_splash_CTA":9,"onboard_control":false}]}""",
            app.getString(com.evretix.wifimaps.wifianalyzer.R.string.remote_config_ad_language) to
                """{"Ads_json":[{"admob_Int_language":"unit-8","language_int_control":true,"admob_native_Language":"n",""" +
                """"admob_native_Language_CTA":1,"firstTime_control":true,"allTime_control":true}]}"""))
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).create().get()
        val rc = FirebaseRemoteConfig.getInstance()
        ActivitySplash.applyRemoteConfig(rc, splash, rc.fetchAndActivate())

        assertEquals("unit-7", prefs.onBoardNativeAD)
        // The CTA arrives as a JSON number and is read back as the int 9.
        assertEquals(9, prefs.onBoardNativeCTAIntAD)
        assertTrue(prefs.isBoardingSkipBTn) // "show_skip" is missing: it and the keys after it stay
        // onboard_control was served as false, yet the stored true stays because it comes after
        // the missing key.
        assertTrue(prefs.isOnBoardControlYEs)
        assertEquals("unit-8", prefs.localizationIntAD) // the other sections still apply
        assertTrue(prefs.isFirstTimeControlYes)
        assertEquals(View.INVISIBLE, splash.binding.top.visibility) // the empty splash section changed nothing
    }

    @Test
    fun failedFetchKeepsEveryPreference() {
        prefs.setOnBoardNativeAD("old")
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).create().get()
        val rc = FirebaseRemoteConfig.getInstance()
        // Nothing is served here, so the fetch task fails.
        ActivitySplash.applyRemoteConfig(rc, splash, rc.fetchAndActivate())
        assertEquals("old", prefs.onBoardNativeAD)
        // The flag keeps its default of false.
        assertFalse(prefs.isFirstTimeControlYes)
    }
}
