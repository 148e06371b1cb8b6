/*
 * Runs a password generator screen where every user action passes through an ad gate before it
 * takes effect. Clicks and the back gesture reach showAdThenProceed with an action code. That
 * method either runs onAdFinished at once, or shows a loading view and posts a delayed runnable
 * that carries the same code; the choice depends on the shared counters in AdConfig compared with
 * stored preference values. onAdFinished then restores the layout, prepares the app-open and
 * interstitial managers again, and sends the code to a length change, a character-set toggle,
 * generation, copying or closing. Strength is worked out from passwordLength alone.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import app.dialogs.AdConfig
import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader
import app.actions.ActionRunnable2
import app.actions.AdOrNavigateRunnable
import app.actions.ClickActionListener
import app.actions.ClickActionListener2
import app.actions.DashboardActionListener
import app.actions.DelayedAdShowRunnable
import app.actions.HideAdRunnable
import app.actions.MenuClickListener
import app.actions.NavClickListener
import app.actions.ScanActionClickListener
import app.actions.ToolbarClickListener
import app.ui.clicks.ApplyClickListener
import app.ui.clicks.NavigationClickListener
import selnezo.SelneZoClickListener
import base.ActionTarget
import androidx.core.content.ContextCompat
import databinding.ActivityPasswordGeneratorBinding
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

/**
 * Acts as the callback target for both ad managers, which is why onAdFinished is an override. The
 * lateinit manager fields are assigned in onCreate, before any control can reach
 * showAdThenProceed.
 */
class ActivityPasswordGenerator :ActionTarget(),InterstitialAdManager.InterstitialCallback,AppOpenAdManager.AppOpenCallback {
    lateinit var binding:ActivityPasswordGeneratorBinding
    companion object {
        /**
         * Passed to the generate button's listener as its integer argument.
         */
        const val DEFAULT_INDEX = 0
    }
    /**
     * Only numbers start enabled, so a first generation without any toggles uses digits alone.
     */
    private var useNumbers = true
    private var useSymbols = false
    private var useUpperCase = false
    private var useLowerCase = false
    /**
     * Kept within 4..32 by the plus and minus actions; updateStrengthLabel may set it to 0 when
     * the shown password is empty.
     */
    private var passwordLength = 8
    /**
     * Ten digits and sixteen symbols here. Each list is one whole pool, and generatePassword
     * weighs the pools equally whatever their size.
     */
    private val digits: List<Char> = listOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')
    private val symbolChars: List<Char> = listOf('!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '_', '-', '+', '=', '<', '>')
    private val upperCaseChars: List<Char> = ('A'..'Z').toList()
    private val lowerCaseChars: List<Char> = ('a'..'z').toList()
    /**
     * Created in onCreate; after each action, onAdFinished asks it to fetch an app-open ad unless
     * the app is purchased.
     */
    lateinit var appopenClass: AppOpenAdManager
    /**
     * Assigned in onCreate only for users who have not purchased, and again on every onAdFinished.
     * Reading it before assignment throws, and showAdThenProceed catches that.
     */
    lateinit var interstitialAdClass: InterstitialAdManager



    /**
     * Chooses an interstitial, an app-open ad or no ad before the action runs. It compares
     * counterAD with AdConfig.counter first, and only when they differ compares appOpenAdCounterAD
     * with AdConfig.threshold. Example: with counterAD 3, counter 1, appOpenAdCounterAD 2 and
     * threshold 1, a call raises both counters to 2 and acts at once. The next call then matches
     * the threshold, takes the app-open branch and resets threshold to 1.
     */
    fun showAdThenProceed(from: Int) {
        var intervalCount = AppPreferences.newInstance(this).counterAD

        // Interstitial branch. AdConfig.counter is reset to 1 after it whatever happened inside,
        // including the exception fallback.
        if (intervalCount == AdConfig.counter) {
            try {
                // Purchased users, an empty interstitial unit id, or ads disallowed by AdConfig go
                // straight to the action.
                if (AppPreferences.newInstance(this).getAppPurchased() || AppPreferences.newInstance(this).dashboardIntAD.toString()
                        .equals("") || !AdConfig.isAdAllowed(this)
                ) {
                    onAdFinished(from)
                } else {
                    // Reading the lateinit property throws when the interstitial was never created
                    interstitialAdClass
                    // A loaded ad gets a 500 ms pause behind the loading view; otherwise a longer
                    // 3500 ms delay comes before DelayedAdShowRunnable. Both runnables carry the
                    // action code.
                    if (InterstitialAdManager.interstitialAd != null) {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler().postDelayed(
                            HideAdRunnable(this, from, 0),
                            500L
                        )
                    } else {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler().postDelayed(
                            DelayedAdShowRunnable(this, from, 1),
                            3500L
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure, including an uninitialised interstitialAdClass, still performs the
                // action, so the tap takes effect.
                onAdFinished(from)
                e.printStackTrace()
            }
            AdConfig.counter = 1
        } else {
            // App-open branch, reached only when the interstitial counter did not match.
            var thresholdAppOpenAd = AppPreferences.newInstance(this).appOpenAdCounterAD
            if (thresholdAppOpenAd == AdConfig.threshold) {
                // Uses the same skip rule as the interstitial branch, but checks the splash
                // app-open unit id.
                if (AppPreferences.newInstance(this).getAppPurchased() || AppPreferences.newInstance(this).splashAppOpenAD.toString()
                        .equals("") || !AdConfig.isAdAllowed(this)
                ) {
                    onAdFinished(from)
                } else {
                    // These handlers post to the main looper explicitly, while the interstitial
                    // branch uses the looper of the calling thread.
                    if (AppOpenAdManager.appOpenAd != null) {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler(Looper.getMainLooper()).postDelayed(
                            AdOrNavigateRunnable(
                                this,
                                from,
                                2
                            ), 2000L
                        )
                    } else {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler(Looper.getMainLooper()).postDelayed(
                            ActionRunnable2(
                                this,
                                from,
                                2
                            ), 2500L
                        )
                    }
                }
                // Reset even when the ad was skipped, so the count starts again after every match.
                AdConfig.threshold = 1
            } else {
                // No ad this time: both counters go up by one and the action runs immediately.
                AdConfig.threshold = AdConfig.threshold + 1
                AdConfig.counter += 1
                onAdFinished(from)
            }
        }
    }

    /**
     * Reached directly or through the posted runnables. It removes the loading overlay, prepares
     * the next ad round, then sends the action code on.
     */
    override fun onAdFinished(from: Int) {
        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE
        try {
            if (!AppPreferences.newInstance(this).getAppPurchased()) {
                appopenClass.fetchAd(AppPreferences.newInstance(this).splashAppOpenAD.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A new manager is built on every call, even for purchased users, so the lateinit field
        // holds a value for later calls.
        try {
            interstitialAdClass = InterstitialAdManager(
                this,
                this,
                AppPreferences.newInstance(this).dashboardIntAD.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (from) {
            0 -> {
                // Back path: puts back=true on the activity's own intent, returns it with
                // RESULT_OK, then closes.
                intent.putExtra("back", "true")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            1 -> {
                // Example: 8 becomes 9, and 32 stays 32.
                passwordLength = (passwordLength + 1).coerceIn(4, 32)
                updateLengthLabel()

            }

            2 -> {
                // Lowers the length but never below 4: 5 becomes 4, and 4 stays 4.
                passwordLength = if (passwordLength - 1 >= 4) passwordLength - 1 else 4
                updateLengthLabel()

            }

            3 -> {
                // Codes 3 to 6 each flip one flag and restyle its button. All flags may end up
                // off, which codes 7 and 8 check for.
                useUpperCase = !useUpperCase
                applyButtonStyle(binding.upperCaseBtn, binding.upperCaseText, useUpperCase)
            }

            4 -> {
                useNumbers = !useNumbers
                applyButtonStyle(binding.numberBtn, binding.numberText, useNumbers)
            }

            5 -> {
                useLowerCase = !useLowerCase
                applyButtonStyle(binding.lowerCaseBtn, binding.lowerCaseText, useLowerCase)
            }

            6 -> {
                useSymbols = !useSymbols
                applyButtonStyle(binding.symbolsBtn, binding.symbolsText, useSymbols)
            }

            7 -> {
                // First generation; unlike code 8, it also enables the regenerate button that
                // onCreate left disabled.
                if (useUpperCase || useNumbers || useLowerCase || useSymbols) {
                    val result = generatePassword(passwordLength)
                    binding.showPasswordText.text = result
                    updateStrengthLabel()

                    binding.reGenerate.isEnabled = true
                    binding.textContinue.text = getString(R.string.regenrate)
                    binding.reGenerate.setBackgroundResource(R.drawable.regenerate)
                } else {
                    Toast.makeText(this, getString(R.string.atleastone_character_selected), Toast.LENGTH_SHORT).show()
                }
            }

            8 -> {
                // Same as code 7, except the regenerate button's enabled state is left as it is.
                if (useUpperCase || useNumbers || useLowerCase || useSymbols) {
                    val result = generatePassword(passwordLength)
                    binding.showPasswordText.text = result
                    updateStrengthLabel()

                    binding.textContinue.text = getString(R.string.regenrate)
                    binding.reGenerate.setBackgroundResource(R.drawable.regenerate)
                } else {
                    Toast.makeText(this, getString(R.string.atleastone_character_selected), Toast.LENGTH_SHORT).show()
                }
            }
            9 -> {
                // Copies whatever is displayed. An empty text view means nothing has been
                // generated yet, so a hint is shown instead.
                val password = binding.showPasswordText.text.toString()
                if (password.isNotEmpty()) {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(getString(R.string.password_only), password)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(this, getString(R.string.passwordcopy), Toast.LENGTH_SHORT).show()
                }
                else{
                    Toast.makeText(this, getString(R.string.pleasegenerate_password) , Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    /**
     * Inflates the binding, wires the controls, then starts ad loading. onAdFinished later relies
     * on binding and appopenClass, both assigned here.
     */
    @SuppressLint("SetTextI18n", "ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor=Color.parseColor("#244769")
        // Registered before binding is assigned; it reads binding only when invoked. Back is
        // ignored while the loading view is visible, so a second press cannot start another ad
        // round over a pending one.
        val  onBackPressedCallback  = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.adLoading.visibility != View.VISIBLE) {
                    showAdThenProceed(0)
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        binding = ActivityPasswordGeneratorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must exist before the fetch below and before any onAdFinished call.
        appopenClass = AppOpenAdManager(this, this)
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        try {
            // Logs a screen event with an empty bundle; any failure is only printed.
            mFirebaseAnalytics.logEvent("WifiActivityPasswordGenerator", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.toolbaractivities.toolbarTitle.text=getString(R.string.passwordgenerateonboard)
        // Each control gets a listener built with this activity as target plus an integer
        // argument.
        binding.toolbaractivities.backButton.setOnClickListener(DashboardActionListener(this, 1))
        binding.addLengthBtn.setOnClickListener(SelneZoClickListener(this, 3))
        binding.subtractLengthBtn.setOnClickListener(ClickActionListener2(this, 2))
        binding.upperCaseBtn.setOnClickListener(NavigationClickListener(this, 3))
        binding.numberBtn.setOnClickListener(ApplyClickListener(this, 3))
        binding.lowerCaseBtn.setOnClickListener(MenuClickListener(this, 2) )
        binding.symbolsBtn.setOnClickListener(ClickActionListener(this, 1) )
        // Stays disabled until action code 7 produces the first password.
        binding.reGenerate.isEnabled = false
        binding.generateBtn.setOnClickListener(ScanActionClickListener(this, DEFAULT_INDEX))
        binding.reGenerate.setOnClickListener(ToolbarClickListener(this, 1))
        binding.copy.setOnClickListener(NavClickListener(this, 2) )
        try{
            if (!AppPreferences.newInstance(this).getAppPurchased()) {
                appopenClass.fetchAd(AppPreferences.newInstance(this).splashAppOpenAD.toString())
            }
        }catch (e: Exception) {e.printStackTrace()}

        // The native ad loads only for users who have not purchased and have the Wi-Fi radio
        // enabled (not necessarily connected). Otherwise its frame and companion view are hidden.
        if (AppPreferences.newInstance(this).getAppPurchased()) {
            binding.frame.visibility = View.GONE
            binding.viewid.visibility = View.GONE
        } else {
            val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            if (wifiManager.isWifiEnabled) {
                try {
                    NativeAdLoader(
                        this, binding.frame,
                        AppPreferences.getInstance(this).passwordGeneratorAD.toString(), AppPreferences.getInstance(this).passwordNativeCTAIntAD,
                        binding.viewid
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.frame.visibility = View.GONE
                binding.viewid.visibility = View.GONE
            }
        }

        // The banner follows the same purchase and Wi-Fi rule as the native ad above.
        if (AppPreferences.newInstance(this).getAppPurchased()) {
            binding.bannerframe.visibility = View.GONE
            binding.viewidbanner.visibility = View.GONE
        } else {
            val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            if (wifiManager.isWifiEnabled) {
                try {
                    BannerAdLoader().loadBanner(
                        this@ActivityPasswordGenerator, binding.bannerframe,
                        AppPreferences.getInstance(this).passwordGeneratorBannerAD.toString(), binding.viewidbanner
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.bannerframe.visibility = View.GONE
                binding.viewidbanner.visibility = View.GONE
            }
        }
        // Purchased users skip this; showAdThenProceed never reads the field for them, because its
        // purchase check comes first.
        if (!AppPreferences.newInstance(this).getAppPurchased()) {
            try {
                interstitialAdClass = InterstitialAdManager(
                    this,
                    this,
                    AppPreferences.newInstance(this).dashboardIntAD.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }



    }
    /**
     * Builds pools in the fixed order digits, symbols, upper, lower from the flags. For each
     * position it picks a pool uniformly, then a character uniformly within that pool, using
     * SecureRandom through a Kotlin Random adapter. With digits and lowercase on, each digit has
     * chance 1/2 × 1/10 = 1/20 per position and each letter 1/2 × 1/26 = 1/52. A selected pool is
     * not guaranteed to appear in the result.
     */
    private fun generatePassword(length: Int): String {
        val charPools = mutableListOf<List<Char>>()

        if (useNumbers) charPools.add(digits)
        if (useSymbols) charPools.add(symbolChars)
        if (useUpperCase) charPools.add(upperCaseChars)
        if (useLowerCase) charPools.add(lowerCaseChars)

        // Codes 7 and 8 check the flags before calling, so from them this branch is not taken.
        if (charPools.isEmpty()) {
            // If nothing selected, return empty password
            Toast.makeText(this, getString(R.string.atleastone_character_selected), Toast.LENGTH_SHORT).show()
            return ""
        }

        // A fresh SecureRandom is created on every call.
        val random = SecureRandom().asKotlinRandom()
        val password = StringBuilder()
        repeat(length) {
            val randomSet = charPools.random(random)
            val randomChar = randomSet.random(random)
            password.append(randomChar)
        }

        return password.toString()
    }
    /**
     * Only the background shows selection: filled when on, bordered when off. The text colour is
     * white in both states.
     */
    @SuppressLint("ResourceAsColor")
    private fun applyButtonStyle(button: ConstraintLayout, textView: TextView, isSelected: Boolean) {
        val backgroundRes = if (isSelected) R.drawable.btn_fill else R.drawable.btn_border

        button.setBackgroundResource(backgroundRes)
        textView.setTextColor(ContextCompat.getColor(this, R.color.white))
    }
    /**
     * Called after each length change, so the label shows the value already clamped to its range.
     */
    private fun updateLengthLabel() {
       binding.passwordLengthText.text = passwordLength.toString()
    }
    /**
     * Judges strength only from passwordLength, not from the characters or sets used. A
     * digits-only password of length 8 reads medium, and length 16 reads strong.
     */
    private fun updateStrengthLabel() {

        // An empty display sets passwordLength to 0. That value falls into the else branches below
        // and blanks the label and icon, and it overwrites the stored length, not just the label.
        if (binding.showPasswordText.text == "") {
            passwordLength = 0
        }

        // Ranges: 4..7 is bad, 8..15 is medium, 16..32 is strong. Any other value gives an empty
        // label.
        val strengthText = when (passwordLength) {
            in 4..7 -> getString(R.string.badpassword)
            in 8..15 -> getString(R.string.mediumpassword)
            in 16..32 -> getString(R.string.strongpassword)
            else -> ""
        }
        binding.strongPasswordText.text = strengthText

        // Update icon
        val iconRes = when (passwordLength) {
            in 4..7 -> R.drawable.round_bad
            in 8..15 -> R.drawable.round_medium
            in 16..32 -> R.drawable.rounded_tick
            else -> 0 // Clears the icon
        }
        val iconView = binding.roundedTick
        iconView.setImageResource(iconRes)
    }
}
