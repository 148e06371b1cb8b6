/*
 * Inflates the password-generator screen and binds 25 views plus the root, but only through
 * inflate. The companion object inflates the layout, looks up every id through a local helper that
 * throws on a missing view, and then passes the kept views to the private constructor. Unlike the
 * Java bindings on the other screens, a missing id here stops construction instead of leaving a
 * null field. Java callers read the fields directly through @JvmField and call inflate statically.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evretix.wifimaps.wifianalyzer.R
import com.google.android.material.card.MaterialCardView

/** View binding of res/layout/activity_password_generator.xml. */
class ActivityPasswordGeneratorBinding private constructor(
    val root: ConstraintLayout,
    @JvmField val adLoading: RelativeLayout,
    @JvmField val addLengthBtn: ImageView,
    @JvmField val bannerframe: FrameLayout,
    @JvmField val copy: ImageView,
    @JvmField val frame: FrameLayout,
    @JvmField val generateBtn: ConstraintLayout,
    @JvmField val lowerCaseBtn: ConstraintLayout,
    @JvmField val lowerCaseText: TextView,
    @JvmField val mainLayout: ConstraintLayout,
    @JvmField val numberBtn: ConstraintLayout,
    @JvmField val numberText: TextView,
    @JvmField val passwordLengthText: TextView,
    @JvmField val reGenerate: ImageView,
    @JvmField val roundedTick: ImageView,
    @JvmField val showPasswordText: TextView,
    @JvmField val strongPasswordText: TextView,
    @JvmField val subtractLengthBtn: ImageView,
    @JvmField val symbolsBtn: ConstraintLayout,
    @JvmField val symbolsText: TextView,
    @JvmField val textContinue: TextView,
    @JvmField val toolbaractivities: ToolbarBinding,
    @JvmField val upperCaseBtn: ConstraintLayout,
    @JvmField val upperCaseText: TextView,
    @JvmField val viewid: FrameLayout,
    @JvmField val viewidbanner: FrameLayout
) {
    /**
     * The constructor is private, so this companion is the only place an instance can be built.
     * Each build inflates a new tree.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPasswordGeneratorBinding {
            // Inflated without a parent. The root is cast to ConstraintLayout when the binding is
            // built.
            val  layoutInflater = inflater.inflate(R.layout.activity_password_generator, null, false)

            // Fails like a generated view binding when the layout lacks a view
            fun <T : View> requiredView(id: Int): T = layoutInflater.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.resources.getResourceName(id))

            // Views that the binding does not keep are still looked up, so a layout missing them fails
            // at startup instead of later.
            requiredView<ConstraintLayout>(R.id.BtnConstraintOne)
            requiredView<ConstraintLayout>(R.id.BtnConstraintTwo)
            // Lookups run in id order, and the first missing id ends inflate. For example, if both
            // BtnConstraintTwo and adLoading are absent, the exception names BtnConstraintTwo,
            // because that lookup runs first.
            val adLoading = requiredView<RelativeLayout>(R.id.adLoading)
            requiredView<ConstraintLayout>(R.id.addAndsubtractConstraint)
            val addLengthBtn = requiredView<ImageView>(R.id.addLengthBtn)
            requiredView<ConstraintLayout>(R.id.adlayout)
            requiredView<ConstraintLayout>(R.id.bannerLayout)
            requiredView<ConstraintLayout>(R.id.bannerLayoutInside)
            val bannerframe = requiredView<FrameLayout>(R.id.bannerframe)
            requiredView<ConstraintLayout>(R.id.bottomNative)
            // requiredView reports the full resource name, which has the form package:id/entry. A
            // missing copy view therefore produces a message ending in id/copy.
            val copy = requiredView<ImageView>(R.id.copy)
            val frame = requiredView<FrameLayout>(R.id.frame)
            val generateBtn = requiredView<ConstraintLayout>(R.id.generateBtn)
            requiredView<ConstraintLayout>(R.id.insideCardConstraint)
            val lowerCaseBtn = requiredView<ConstraintLayout>(R.id.lowerCaseBtn)
            val lowerCaseText = requiredView<TextView>(R.id.lowerCaseText)
            val mainLayout = requiredView<ConstraintLayout>(R.id.mainLayout)
            val numberBtn = requiredView<ConstraintLayout>(R.id.numberBtn)
            val numberText = requiredView<TextView>(R.id.numberText)
            val passwordLengthText = requiredView<TextView>(R.id.passwordLengthText)
            val reGenerate = requiredView<ImageView>(R.id.reGenerate)
            val roundedTick = requiredView<ImageView>(R.id.roundedTick)
            // Both scrollView and showPasswordCard are looked up and then dropped. They exist only
            // to make inflate throw if the layout lacks them, and the binding keeps no reference
            // to either.
            requiredView<ScrollView>(R.id.scrollView)
            requiredView<MaterialCardView>(R.id.showPasswordCard)
            requiredView<ConstraintLayout>(R.id.showPasswordConstraint)
            val showPasswordText = requiredView<TextView>(R.id.showPasswordText)
            val strongPasswordText = requiredView<TextView>(R.id.strongPasswordText)
            val subtractLengthBtn = requiredView<ImageView>(R.id.subtractLengthBtn)
            val symbolsBtn = requiredView<ConstraintLayout>(R.id.symbolsBtn)
            val symbolsText = requiredView<TextView>(R.id.symbolsText)
            val textContinue = requiredView<TextView>(R.id.textContinue)
            // The view is checked for presence before ToolbarBinding.bind runs. A layout without
            // toolbaractivities therefore throws here with that id's name, and ToolbarBinding.bind
            // never receives null.
            val toolbar = ToolbarBinding.bind(requiredView<View>(R.id.toolbaractivities))
            val upperCaseBtn = requiredView<ConstraintLayout>(R.id.upperCaseBtn)
            val upperCaseText = requiredView<TextView>(R.id.upperCaseText)
            // On this screen, viewid and viewidbanner are FrameLayout, whereas several other
            // screens type them as TextView or View. Code shared across screens cannot assume one
            // type.
            val viewid = requiredView<FrameLayout>(R.id.viewid)
            // After this line, every value is non-null, because each came from requiredView, so
            // the constructor receives no nulls.
            val viewidbanner = requiredView<FrameLayout>(R.id.viewidbanner)
            // Arguments are positional and must follow the PasswordGeneratorBinding constructor
            // order.
            return ActivityPasswordGeneratorBinding(
                layoutInflater as ConstraintLayout,
                adLoading,
                addLengthBtn,
                bannerframe,
                copy,
                frame,
                generateBtn,
                lowerCaseBtn,
                lowerCaseText,
                mainLayout,
                numberBtn,
                numberText,
                passwordLengthText,
                reGenerate,
                roundedTick,
                showPasswordText,
                strongPasswordText,
                subtractLengthBtn,
                symbolsBtn,
                symbolsText,
                textContinue,
                toolbar,
                upperCaseBtn,
                upperCaseText,
                viewid,
                viewidbanner,
            )
        }
    }
}
