/*
 * Robolectric tests for the four ad helpers. By default a load gets no ad, and
 * MobileAds.fillNextLoad makes only the next load return an empty ad. Each test checks that a
 * screen is never left waiting: a helper either reports its code to the callback or hides its
 * slot, whether or not an ad arrived. The main looper is idled after each load so the asynchronous
 * callbacks run before the assertions.
 */
package ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each ad class through the Mobile Ads stand-in: no network, or an empty ad a test asks for. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val finished = mutableListOf<Int>()
    private val frame = FrameLayout(activity)
    private val loading = View(activity)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The held ads are static and shared across tests, so they are cleared here to stop one test's
     * ad from being shown in another.
     */
    @Before
    fun noAdHeld() {
        InterstitialAdManager.interstitialAd = null
        AppOpenAdManager.appOpenAd = null
    }

    @Test
    fun interstitialGoesOnAfterFailedLoadAndAfterShownAd() {
        val manager = InterstitialAdManager(activity, { finished += it }, "unit")
        idle()
        // The load started at construction got no ad, so showAd must still report code 3 at once.
        manager.showAd(3)
        MobileAds.fillNextLoad()
        manager.loadAd()
        idle()
        assertNotNull(InterstitialAdManager.interstitialAd)
        // The filled ad is shown and then dismissed, which reports code 4.
        manager.showAd(4)
        idle()
        assertEquals(listOf(3, 4), finished)
        // A shown ad is released, so the next show needs a fresh load.
        assertNull(InterstitialAdManager.interstitialAd)
    }

    @Test
    fun appOpenGoesOnAfterFailedLoadAndAfterShownAd() {
        val manager = AppOpenAdManager(activity) { finished += it }
        manager.fetchAd("unit")
        idle()
        manager.showAd(5)
        MobileAds.fillNextLoad()
        manager.fetchAd("unit")
        idle()
        assertNotNull(AppOpenAdManager.appOpenAd)
        manager.showAd(6)
        idle()
        assertEquals(listOf(5, 6), finished)
        assertNull(AppOpenAdManager.appOpenAd)
    }

    @Test
    fun bannerSlotWithoutAdIsHidden() {
        BannerAdLoader().loadBanner(activity, frame, "unit", loading)
        idle()
        // Without an ad, both the banner container and its loading view end up hidden.
        assertEquals(View.GONE, frame.visibility)
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun nativeSlotHiddenWithoutAdAndFilledWithDeliveredAd() {
        NativeAdLoader(activity, frame, "unit", 2, loading)
        // The loading view is shown synchronously by the constructor, before the load finishes.
        assertEquals(View.VISIBLE, loading.visibility)
        idle()
        assertEquals(View.GONE, frame.visibility)
        assertEquals(View.GONE, loading.visibility)

        MobileAds.fillNextLoad()
        // The second loader differs only in its type argument and in getting the filled load.
        NativeAdLoader(activity, frame, "unit", 9, loading)
        idle()
        assertEquals(View.VISIBLE, frame.visibility)
        val adView = frame.getChildAt(0) as NativeAdView
        assertEquals(View.GONE, adView.bodyView.visibility) // the empty ad has no body
    }
}
