/*
 * Drives the password generator screen through one button click with an interstitial already
 * loaded. It checks that the ad gate shows the ad and leaves the screen visible and usable. The
 * app preferences singleton and the static ad are cleared first so the screen reads this test's
 * settings at creation.
 */
package app.actions

import android.os.Looper
import android.view.View
import ads.InterstitialAdManager
import app.dialogs.AdConfig
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ad runnables' show step: the screen is usable again once the ad is dismissed. */
@RunWith(RobolectricTestRunner::class)
class AdGateTest {
    @Test
    fun screenStaysVisibleAfterALoadedInterstitial() {
        val app = RuntimeEnvironment.getApplication()
        // Clearing the singleton makes getInstance build a new preferences object for this
        // application.
        AppPreferences.instance = null
        InterstitialAdManager.interstitialAd = null
        AppPreferences.getInstance(app).setCounterAD(1)
        AppPreferences.getInstance(app).setDashboardIntAD("interstitial-unit")
        val screen = Robolectric.buildActivity(ActivityPasswordGenerator::class.java).setup().get()
        MobileAds.fillNextLoad()
        screen.interstitialAdClass.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        // The ad must be held before the click, or the gate would take its no-ad path.
        assertNotNull(InterstitialAdManager.interstitialAd)
        AdConfig.counter = 1

        screen.binding.lowerCaseBtn.performClick() // HideAdRunnable(this, 5, 0) after 500 ms
        // Idling one second covers the 500 ms delay before the posted show step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNull(InterstitialAdManager.interstitialAd) // the ad was shown
        assertEquals(View.VISIBLE, screen.binding.root.visibility)
        assertEquals(View.VISIBLE, screen.binding.mainLayout.visibility)
        // After the ad is dismissed, the root and main layout are visible again and the loading
        // view is hidden.
        assertEquals(View.GONE, screen.binding.adLoading.visibility)
    }
}
