/*
 * Lets the user pick an app language from a fixed list, keeps the choice in AppPreferences and
 * then opens the dashboard, sometimes after an interstitial ad. onCreate builds the list from the
 * saved position, sets up the optional native and interstitial ads, and wires the skip, apply and
 * back actions. selectLanguage changes only the in-memory selection. The choice is written to
 * preferences in onAdFinished, which every path through showAdThenNavigate reaches, directly or
 * after a delay.
 */
package com.evretix.wifimaps.wifianalyzer.Localiztion

import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import ads.InterstitialAdManager
import ads.NativeAdLoader
import app.ui.clicks.ApplyClickListener
import base.ActionTarget
import app.ui.clicks.DelayedNavigationRunnable
import app.ui.clicks.DelayedNavigationTask
import app.ui.clicks.NavigationClickListener
import app.ui.clicks.NavigationListener
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import network.NetworkUtils
import android.net.ConnectivityManager
import databinding.ActivityLanguageBinding
import language.LanguageAdapter
import language.LanguageItem

/**
 * The delayed runnables and click listeners get this activity, and LanguageAdapter gets it as a
 * listener, so they call back into selectLanguage and the navigation methods.
 */
class LocalizationActivity : ActionTarget(), NavigationListener, InterstitialAdManager.InterstitialCallback {
    private lateinit var binding: ActivityLanguageBinding
    lateinit var adapter: LanguageAdapter
    private lateinit var langArrayList: ArrayList<LanguageItem>
    /**
     * Index into langArrayList of the current choice; it is saved as "LanguagePos" and used to
     * index the list on the next launch.
     */
    private var languagePosition: Int = 0
    lateinit var interstitialAdClass: InterstitialAdManager
    /**
     * Row that is marked selected, so the next tap can clear it; it starts at -1 until onCreate
     * sets it from the saved position.
     */
    var previousPosition = -1
    var languageCode: String = ""
    /**
     * Read from the "comeFrom" extra; if that extra is missing, toString on null gives the text
     * "null", not an empty string.
     */
    var comeFrom = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Navigation goes straight through when the app is purchased, no interstitial ad id is stored
     * or there is no connection; otherwise the loading view is shown first. The wait is 500 ms if
     * an interstitial is already loaded and 3500 ms if not.
     */
    fun showAdThenNavigate(destination: Int) {
        try {
            if (AppPreferences.getInstance(this).isAppPurchased()) {
                onAdFinished(destination) }else{
                var AdVal: String = AppPreferences.getInstance(this).getString("LocalizationIntAD","").toString()
                if (AdVal == "" || !NetworkUtils.isConnected(getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)) {
                    onAdFinished(destination)
                } else {
                    // Throws when no interstitial was created; the catch below then navigates directly
                    interstitialAdClass
                    if (InterstitialAdManager.interstitialAd != null) {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler().postDelayed(DelayedNavigationRunnable(this, destination, DEFAULT_INDEX), 500)
                    }else{
                        binding.adLoading.visibility = View.VISIBLE
                        Handler().postDelayed(DelayedNavigationTask(this, destination, DEFAULT_INDEX), 3500)
                    }
                }
            }
        } catch (e: Exception) {
            onAdFinished(destination)
            e.printStackTrace()
        }
    }
    /**
     * -1 opens the dashboard without saving, -2 comes from the back press, and any other value
     * saves the chosen language before opening the dashboard.
     */
    override fun onAdFinished(destination: Int) {
        binding.adLoading.visibility = View.GONE
        binding.mainLayout.visibility = View.VISIBLE
        val intent: Intent
        when (destination) {
            -1 -> {
                intent = Intent(this@LocalizationActivity, ActivityNewDashboard::class.java)
                intent.putExtra("goto", "home")

                startActivity(intent)
            }

            -2 -> {
                // After a splash launch a back press does nothing and the activity stays open.
                // Otherwise the branch falls through to finish with no new screen started.
                if (comeFrom == "splash"){
                    return
                }
            }
            else -> {
                if (comeFrom != "splash"){
                    AppPreferences.getInstance(this).setLanguageName(languageCode)
                    AppPreferences.getInstance(this).setLanguagePos(languagePosition)
                    intent = Intent(this@LocalizationActivity, ActivityNewDashboard::class.java)
                    intent.putExtra("goto", "home")

                    startActivity(intent)
                }else{
                    AppPreferences.getInstance(this).setLanguageName(languageCode)
                    AppPreferences.getInstance(this).setLanguagePos(languagePosition)
                    intent = Intent(this@LocalizationActivity, ActivityNewDashboard::class.java)
                    intent.putExtra("goto", "home")

                    startActivity(intent)
                }
            }
        }
        // Any destination except -2 from splash closes this screen, so the dashboard does not
        // return here on back.
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#244769")
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // The native ad loads only for unpurchased installs with Wi-Fi on; in every other case the
        // ad container is hidden.
        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            if ((applicationContext.getSystemService(WIFI_SERVICE) as WifiManager).isWifiEnabled) {
                try {
                    NativeAdLoader(this, binding.languageNative, AppPreferences.getInstance(this).getString("LanguageNative", "").toString(), AppPreferences.getInstance(this).getInt("LanguageNativeCTAInt",0), binding.viewid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.ADConfig.visibility=View.GONE
            }
        } else {
            binding.ADConfig.visibility=View.GONE
        }
        // The order of this list defines the positions stored in preferences, so reordering it
        // changes which language a saved index means. For example, 3 means French.
        langArrayList = ArrayList()
        langArrayList.add(LanguageItem("English","en"))
        langArrayList.add(LanguageItem("German","de"))
        langArrayList.add(LanguageItem("Spanish","es"))
        langArrayList.add(LanguageItem("French","fr"))
        langArrayList.add(LanguageItem("Portuguese","pt"))

        comeFrom = intent.getStringExtra("comeFrom").toString()
        languagePosition = AppPreferences.getInstance(this).getInt("LanguagePos", 0)
        // Throws if the stored position is outside 0 to 4.
        val selectedLanguage = langArrayList[languagePosition]
        selectedLanguage.selected = true
        languageCode = selectedLanguage.code
        previousPosition = languagePosition
        // Writes the language code again at startup, even before the user changes anything.
        AppPreferences.getInstance(this).setLanguageName(languageCode)

        binding.skip.setOnClickListener(NavigationClickListener(this, DEFAULT_INDEX))
        binding.applyLanguage.setOnClickListener(ApplyClickListener(this, DEFAULT_INDEX))



        adapter= LanguageAdapter(langArrayList,this,this)
        binding.recyclerview.setHasFixedSize(true)
        binding.recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerview.adapter = adapter

        // Back presses are ignored while the ad loading view is visible, so a second navigation
        // cannot start during the delay.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.adLoading.visibility != View.VISIBLE) {
                    showAdThenNavigate(-2)
                }
            }
        })
        // interstitialAdClass is set only here, only for unpurchased installs with the control
        // flag on. If it is not set, showAdThenNavigate goes to its catch branch.
        if (!AppPreferences.getInstance(this).isAppPurchased()) {
            if (AppPreferences.getInstance(this).getBoolean("LocalizationIntControlADYes",false)) {


                try {
                    interstitialAdClass = InterstitialAdManager(this, this, AppPreferences.getInstance(
                        this
                    ).getString("LocalizationIntAD","").toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Tapping the row that is already selected does nothing. Otherwise the old row is cleared and
     * both rows are redrawn: with previousPosition 0, tapping 3 clears English, marks French and
     * sets languageCode to "fr". Nothing is saved until onAdFinished.
     */
    override fun selectLanguage(position: Int) {
        val countryData = langArrayList[position]
        if (!countryData.selected){
            if (previousPosition > -1){
                langArrayList[previousPosition].selected = false
                adapter.notifyItemChanged(previousPosition)
            }
            previousPosition = position
            languageCode = countryData.code
            languagePosition = position
            countryData.selected = true
            adapter.notifyItemChanged(position)
        }
    }



}
