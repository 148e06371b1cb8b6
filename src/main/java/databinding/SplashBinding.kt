/*
 * Builds a typed holder for the splash screen. It inflates activity_splash with no parent and
 * looks up seventeen ids in a fixed order under the new root. Each lookup runs only inside the
 * success branch of the one before, so the first null stops the chain and control falls out of
 * every nested if to one throw at the end. The local i1 is the only state shared across the steps.
 * Ten child views plus the root reach the private constructor; the rest are only checked for
 * presence.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView

/** View binding of res/layout/activity_splash.xml. */
class SplashBinding private constructor(
    val root: RelativeLayout,
    @JvmField val adLoading: RelativeLayout,
    @JvmField val bottom: RelativeLayout,
    @JvmField val continueBtn: AppCompatButton,
    @JvmField val frame: FrameLayout,
    @JvmField val frametop: FrameLayout,
    @JvmField val nativeLoading: FrameLayout,
    @JvmField val nativeLoadingtop: FrameLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val progressText: TextView,
    @JvmField val top: RelativeLayout
) {
    companion object {
        /**
         * Builds the view binding by hand. If any required view is missing from activity_splash,
         * this ends in the NullPointerException at the bottom.
         */
        @JvmStatic
        fun inflate(layoutInflater1: LayoutInflater): SplashBinding {
            // With a null parent and attachToParent false, the root's layout_ attributes are not
            // applied and the root is not added anywhere; the caller has to place it, for example
            // with setContentView(binding.root). inflate1 is also the source of Resources for the
            // error message.
            val inflate1: View =
                layoutInflater1.inflate(com.evretix.wifimaps.wifianalyzer.R.layout.activity_splash, null, false)
            // i1 always holds the id being looked up, so the exception below names the first view that
            // was missing.
            var i1: Int = com.evretix.wifimaps.wifianalyzer.R.id.adLoading
            // findChildViewById searches below inflate1 and returns null when no view carries the
            // id. The nullable cast lets that null through. A view that has the id but another
            // class throws ClassCastException here and never reaches the missing-view message.
            val adLoading: RelativeLayout? =
                ViewBindings.findChildViewById(inflate1, com.evretix.wifimaps.wifianalyzer.R.id.adLoading) as RelativeLayout?
            if (adLoading != null) {
                // Worked case: the layout has adLoading but no bottom. i1 already equals
                // R.id.bottom when this lookup returns null, so the final message ends with the
                // resource name of bottom, not adLoading.
                i1 = com.evretix.wifimaps.wifianalyzer.R.id.bottom
                val bottom: RelativeLayout? =
                    ViewBindings.findChildViewById(inflate1, com.evretix.wifimaps.wifianalyzer.R.id.bottom) as RelativeLayout?
                if (bottom != null) {
                    // The result is bound to textView, which is why the later lookup of
                    // R.id.textView uses the name textView2.
                    i1 = com.evretix.wifimaps.wifianalyzer.R.id.containAdsText
                    val textView: TextView? =
                        ViewBindings.findChildViewById(inflate1, com.evretix.wifimaps.wifianalyzer.R.id.containAdsText) as TextView?
                    if (textView != null) {
                        // Typed as AppCompatButton, so the view with this id must be that class or
                        // a subclass of it.
                        i1 = com.evretix.wifimaps.wifianalyzer.R.id.continueBtn
                        val continueBtn: AppCompatButton? =
                            ViewBindings.findChildViewById(inflate1, com.evretix.wifimaps.wifianalyzer.R.id.continueBtn) as AppCompatButton?
                        if (continueBtn != null) {
                            // The local name frameLayout does not match the property; it is the
                            // argument in the frame position of the constructor call.
                            i1 = com.evretix.wifimaps.wifianalyzer.R.id.frame
                            val frameLayout: FrameLayout? =
                                ViewBindings.findChildViewById(inflate1, com.evretix.wifimaps.wifianalyzer.R.id.frame) as FrameLayout?
                            if (frameLayout != null) {
                                // The nesting deepens by one level per id. A newly required view
                                // needs its own i1 assignment before its lookup, or a miss would
                                // be reported under the previous id.
                                i1 = com.evretix.wifimaps.wifianalyzer.R.id.frametop
                                val frametop: FrameLayout? =
                                    ViewBindings.findChildViewById(inflate1, com.evretix.wifimaps.wifianalyzer.R.id.frametop) as FrameLayout?
                                if (frametop != null) {
                                    // imageView6, the text views, textViewlayout and progressLayout
                                    // must exist in the layout. SplashBinding does not keep them, so
                                    // only the views passed to it can be reached later.
                                    i1 = com.evretix.wifimaps.wifianalyzer.R.id.imageView6
                                    // The view must be a LottieAnimationView; this cast is the
                                    // only use of the Lottie import in this file.
                                    val imageView6: LottieAnimationView? =
                                        ViewBindings.findChildViewById(inflate1, com.evretix.wifimaps.wifianalyzer.R.id.imageView6) as LottieAnimationView?
                                    if (imageView6 != null) {
                                        // frameLayout1 fills the nativeLoading parameter. The
                                        // constructor takes its views by position and several
                                        // share a type, so swapping two FrameLayout or
                                        // RelativeLayout arguments would still compile but bind
                                        // the wrong views.
                                        i1 = com.evretix.wifimaps.wifianalyzer.R.id.nativeLoading
                                        val frameLayout1: FrameLayout? =
                                            ViewBindings.findChildViewById(
                                                inflate1,
                                                com.evretix.wifimaps.wifianalyzer.R.id.nativeLoading
                                            ) as FrameLayout?
                                        if (frameLayout1 != null) {
                                            i1 = com.evretix.wifimaps.wifianalyzer.R.id.nativeLoadingtop
                                            val nativeLoadingtop: FrameLayout? =
                                                ViewBindings.findChildViewById(
                                                    inflate1,
                                                    com.evretix.wifimaps.wifianalyzer.R.id.nativeLoadingtop
                                                ) as FrameLayout?
                                            if (nativeLoadingtop != null) {
                                                // progressBar, like progressText below, is passed to
                                                // the constructor, so callers reach it as a property
                                                // of the binding.
                                                i1 = com.evretix.wifimaps.wifianalyzer.R.id.progressBar
                                                val progressBar: ProgressBar? =
                                                    ViewBindings.findChildViewById(
                                                        inflate1,
                                                        com.evretix.wifimaps.wifianalyzer.R.id.progressBar
                                                    ) as ProgressBar?
                                                if (progressBar != null) {
                                                    // This is the one lookup typed as ConstraintLayout,
                                                    // so the layout must use that class, or a subclass,
                                                    // for this id.
                                                    i1 = com.evretix.wifimaps.wifianalyzer.R.id.progressLayout
                                                    val progressLayout: ConstraintLayout? =
                                                        ViewBindings.findChildViewById(
                                                            inflate1,
                                                            com.evretix.wifimaps.wifianalyzer.R.id.progressLayout
                                                        ) as ConstraintLayout?
                                                    if (progressLayout != null) {
                                                        // progressText is the one TextView the binding
                                                        // keeps; the other text lookups are only checks.
                                                        i1 = com.evretix.wifimaps.wifianalyzer.R.id.progressText
                                                        val progressText: TextView? =
                                                            ViewBindings.findChildViewById(
                                                                inflate1,
                                                                com.evretix.wifimaps.wifianalyzer.R.id.progressText
                                                            ) as TextView?
                                                        if (progressText != null) {
                                                            // tagText, tagText2 and textView are all cast to
                                                            // TextView. A subclass such as a Button passes the
                                                            // cast, while any other view class with one of these
                                                            // ids throws ClassCastException.
                                                            i1 = com.evretix.wifimaps.wifianalyzer.R.id.tagText
                                                            val tagText: TextView? =
                                                                ViewBindings.findChildViewById(
                                                                    inflate1,
                                                                    com.evretix.wifimaps.wifianalyzer.R.id.tagText
                                                                ) as TextView?
                                                            if (tagText != null) {
                                                                i1 = com.evretix.wifimaps.wifianalyzer.R.id.tagText2
                                                                val tagText2: TextView? =
                                                                    ViewBindings.findChildViewById(
                                                                        inflate1,
                                                                        com.evretix.wifimaps.wifianalyzer.R.id.tagText2
                                                                    ) as TextView?
                                                                if (tagText2 != null) {
                                                                    i1 = com.evretix.wifimaps.wifianalyzer.R.id.textView
                                                                    val textView2: TextView? =
                                                                        ViewBindings.findChildViewById(
                                                                            inflate1,
                                                                            com.evretix.wifimaps.wifianalyzer.R.id.textView
                                                                        ) as TextView?
                                                                    if (textView2 != null) {
                                                                        i1 = com.evretix.wifimaps.wifianalyzer.R.id.textViewlayout
                                                                        val textViewlayout: RelativeLayout? =
                                                                            ViewBindings.findChildViewById(
                                                                                inflate1,
                                                                                com.evretix.wifimaps.wifianalyzer.R.id.textViewlayout
                                                                            ) as RelativeLayout?
                                                                        if (textViewlayout != null) {
                                                                            // top is the seventeenth and last lookup, so getting
                                                                            // past it means all sixteen earlier ids were found
                                                                            // with the expected classes.
                                                                            i1 =
                                                                                com.evretix.wifimaps.wifianalyzer.R.id.top
                                                                            val top: RelativeLayout? =
                                                                                ViewBindings.findChildViewById(
                                                                                    inflate1,
                                                                                    com.evretix.wifimaps.wifianalyzer.R.id.top
                                                                                ) as RelativeLayout?
                                                                            if (top != null) {
                                                                                // Reached only when every lookup succeeded. The cast
                                                                                // requires activity_splash to have a RelativeLayout
                                                                                // root.
                                                                                val root: RelativeLayout = inflate1 as RelativeLayout
                                                                                // Arguments follow the constructor's order: root,
                                                                                // then adLoading, bottom, continueBtn, frame,
                                                                                // frametop, nativeLoading, nativeLoadingtop,
                                                                                // progressBar, progressText and top. The seven ids
                                                                                // that are only checked take no part here.
                                                                                return SplashBinding(
                                                                                    root,
                                                                                    adLoading,
                                                                                    bottom,
                                                                                    continueBtn,
                                                                                    frameLayout,
                                                                                    frametop,
                                                                                    frameLayout1,
                                                                                    nativeLoadingtop,
                                                                                    progressBar,
                                                                                    progressText,
                                                                                    top
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only by falling out of the nesting, since every success path returns first.
            // getResourceName turns i1 back into the full package:type/entry name, so the message
            // names the id rather than a bare integer.
            throw NullPointerException(
                "Missing required view with ID: " +
                    inflate1.getResources().getResourceName(i1)
            )
        }
    }
}
