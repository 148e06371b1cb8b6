/*
 * Checks the app-open ad flow across a foreground return. Stale process-lifecycle observers from
 * earlier tests are removed and androidx.startup is run, so only the newest app's manager reacts.
 * The test stores an ad unit, fills the first fetch, and sends the activity to the background and
 * back. It then expects a loading dialog that closes within a second, and no new dialog on a
 * second return because the ad was used.
 */
package com.evretix.wifimaps.wifianalyzer.Ads

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {
    @Test
    fun appOpenAdShowsWhenAppReturnsToForeground() {
        // ProcessLifecycleOwner outlives a test under Robolectric: keep only this App's manager
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap")
            .apply { isAccessible = true }.get(registry) as Iterable<Map.Entry<LifecycleObserver, Any>>
        // The observer map keeps insertion order, so dropping the last entry keeps the most
        // recently registered observer.
        observers.map { it.key }.dropLast(1).forEach(registry::removeObserver)
        // Robolectric installs no manifest provider: start androidx.startup as the system would
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        // Both settings are stored before the activity starts, so the manager finds them on the
        // first start.
        val prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
        prefs.setAppOpenADADMOB("unit")
        prefs.setAppOpenLoadingAD(true)
        MobileAds.fillNextLoad()
        val screen = Robolectric.buildActivity(Activity::class.java).setup() // first start: fetch
        val looper = shadowOf(Looper.getMainLooper())
        fun backAndForth() {
            screen.pause().stop()
            // One second of background time lets the posted lifecycle events run before the
            // return.
            looper.idleFor(Duration.ofSeconds(1))
            screen.restart().start().resume()
        }
        backAndForth()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing) // loading dialog, then the ad
        looper.idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isShowing)
        backAndForth() // the ad was shown and dismissed: none is held now
        // The latest dialog is still the earlier one, which shows that no new dialog opened on the
        // second return.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }
}
