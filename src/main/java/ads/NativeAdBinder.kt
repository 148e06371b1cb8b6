/*
 * Takes a loaded native ad, destroys the ad the shared host held before, inflates one of several
 * layouts picked by an integer style, fills each asset view from the ad and puts the result into
 * the container in place of its old children. The host's adLoader field is the shared state, so
 * each new ad replaces and frees the last one. Asset views whose ad value is null are hidden with
 * GONE, and setNativeAd runs only after every view is assigned and filled. A preference read
 * through the host's activity decides whether several asset views stay clickable.
 */
package ads

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences

/**
 * Populates a [NativeAd] view and swaps it into [container], destroying the
 * ad previously held by [host].
 */
class NativeAdBinder(
    private val host: NativeAdLoader,
    private val layoutStyle: Int,
    private val activity: Activity,
    private val container: FrameLayout,
) : NativeAd.OnNativeAdLoadedListener {

    /**
     * The old ad is destroyed before the new one is stored, so each host keeps one live native ad;
     * storing without the destroy would leave the old ad unreleased.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        host.adLoader?.destroy()
        host.adLoader = nativeAd

        val adView = inflateLayout(layoutStyle)

        adView.apply {
            // The as cast means a layout whose ad_media view is missing or is not a MediaView
            // throws here, while the other lookups may be null.
            mediaView = findViewById<View>(R.id.ad_media) as MediaView
            headlineView = findViewById<View>(R.id.ad_headline)
            bodyView = findViewById<View>(R.id.ad_body)
            callToActionView = findViewById<View>(R.id.ad_call_to_action)
            iconView = findViewById<View>(R.id.ad_app_icon)
            priceView = findViewById<View>(R.id.ad_price)
            starRatingView = findViewById<View>(R.id.ad_stars)
            storeView = findViewById<View>(R.id.ad_store)
            advertiserView = findViewById<View>(R.id.ad_advertiser)

            (headlineView as TextView).text = nativeAd.headline

            // mediaContent is asserted with !!, so when the layout has a media view, an ad without
            // media content throws here.
            if (mediaView != null) mediaView!!.setMediaContent(nativeAd.mediaContent!!)

            // Each optional asset follows one rule: a null value hides its view with GONE so it
            // takes no space, and any other value shows the view and fills it.
            if (nativeAd.body == null) bodyView?.visibility = View.GONE
            else {
                bodyView?.visibility = View.VISIBLE
                (bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) callToActionView?.visibility = View.GONE
            else {
                callToActionView?.visibility = View.VISIBLE
                (callToActionView as Button).text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) iconView?.visibility = View.GONE
            else {
                (iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                iconView?.visibility = View.VISIBLE
            }

            if (nativeAd.price == null) priceView?.visibility = View.GONE
            else {
                priceView?.visibility = View.VISIBLE
                (priceView as TextView).text = nativeAd.price
            }

            if (nativeAd.store == null) storeView?.visibility = View.GONE
            else {
                storeView?.visibility = View.VISIBLE
                (storeView as TextView).text = nativeAd.store
            }

            // starRating is a Double and RatingBar takes a Float, so for example 4.5 becomes 4.5f.
            if (nativeAd.starRating == null) starRatingView?.visibility = View.GONE
            else {
                (starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                starRatingView?.visibility = View.VISIBLE
            }

            if (nativeAd.advertiser == null) advertiserView?.visibility = View.GONE
            else {
                (advertiserView as TextView).text = nativeAd.advertiser
                advertiserView?.visibility = View.VISIBLE
            }

            // Registering the ad after the asset views are assigned lets the view bind to the
            // views set above.
            setNativeAd(nativeAd)

            // Video callbacks are attached only when media content exists and reports video, so
            // image-only ads get none.
            val controller = nativeAd.mediaContent?.videoController
            controller?.let {
                if (it.hasVideoContent()) it.videoLifecycleCallbacks = AdVideoCallbacks()
            }

            // When "isAClick" is false or was never stored, the listed asset views are made
            // non-clickable and any exception is dropped; the call-to-action and icon views keep
            // their clickability.
            val prefs = AppPreferences.getInstance(host.activity)
            if (!prefs.getBoolean("isAClick", false)) {
                try {
                    mediaView?.isClickable = false
                    mediaView?.isClickable = false
                    advertiserView?.isClickable = false
                    storeView?.isClickable = false
                    starRatingView?.isClickable = false
                    priceView?.isClickable = false
                    bodyView?.isClickable = false
                    headlineView?.isClickable = false
                } catch (e: Exception) {
                }
            }

            // Emptying the container first leaves only the newest ad view in it.
            container.removeAllViews()
            container.addView(this)
        }
    }

    /**
     * Style 8 and any value other than 1 to 7 or 9 reaches else, so 0 or 8 inflates the
     * small_banner_4_cta layout. The null parent defers layout params to addView, and every root
     * must be a NativeAdView or the cast throws.
     */
    private fun inflateLayout(style: Int): NativeAdView = when (style) {
        1 -> activity.layoutInflater.inflate(R.layout.admob_nav_layout_small_banner, null) as NativeAdView
        2 -> activity.layoutInflater.inflate(R.layout.admob_nav_layout_small_banner_2, null) as NativeAdView
        3 -> activity.layoutInflater.inflate(R.layout.admob_nav_layout_small_banner_3, null) as NativeAdView
        4 -> activity.layoutInflater.inflate(R.layout.admob_nav_layout_small_banner_4, null) as NativeAdView
        5 -> activity.layoutInflater.inflate(R.layout.admob_nav_layout_small_banner_btn_down, null) as NativeAdView
        6 -> activity.layoutInflater.inflate(R.layout.admob_nav_layout_small_banner_2_cta, null) as NativeAdView
        7 -> activity.layoutInflater.inflate(R.layout.admob_nav_layout_small_banner_3_cta, null) as NativeAdView
        9 -> activity.layoutInflater.inflate(R.layout.admob_nav_layout_small_banner_red, null) as NativeAdView
        else -> {
            activity.layoutInflater.inflate(R.layout.admob_nav_layout_small_banner_4_cta, null) as NativeAdView
        }
    }


}
