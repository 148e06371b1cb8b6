/*
 * Lets the user pick a usage period, shows native and banner ads when allowed, and paces
 * interstitial and app-open ads for each pick. The button listeners and the back callback receive
 * this fragment. showInterstitialAd uses the shared AdConfig counters to decide whether an ad step
 * runs first. onAdFinished then requests ads again and publishes the state to the activity-scoped
 * RatingViewModel, where SessionStateObserver reacts to it. SessionVisibilityHandler follows
 * ssidLiveData in SsidViewModel, and both observers are tied to the view lifecycle.
 */
package com.evretix.wifimaps.wifianalyzer.module.ui.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader

import app.actions.ButtonClickListener
import app.actions.ClickAction
import app.actions.DelayedAdActionTask
import app.actions.DelayedBannerShow
import app.actions.DelayedTask
import app.actions.InterstitialActionTask
import app.actions.MultiActionClickListener
import app.actions.QrCodeClickListener
import app.actions.SessionClickListener
import app.actions.SettingsClickListener
import app.actions.SplashClickListener
import app.dialogs.AdConfig
import app.dialogs.RatingViewModel
import app.dialogs.SsidViewModel
import app.ui.listeners.SessionBackCallback
import app.ui.listeners.SessionStateObserver
import app.ui.listeners.SessionVisibilityHandler

import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences

import databinding.SessionBinding
import network.NetworkUtils

/**
 * Period picker of the app data usage screen. Each of the seven buttons ends, after the ad
 * pacing, in onAdFinished with its state 0 … 6 (session 10 … 60 and 172); back ends with state 8.
 * SessionStateObserver turns the state into the session and the move to the type screen.
 */
class SessionFragment : Fragment(), AppOpenAdManager.AppOpenCallback, InterstitialAdManager.InterstitialCallback {
    /**
     * Scoped to the activity, so the pending state outlives this fragment's view and is the same
     * instance for other fragments of that activity.
     */
    val sessionViewModel: RatingViewModel by activityViewModels()
    @JvmField
    val adViewModel: Lazy<SsidViewModel> = activityViewModels()
    lateinit var binding: SessionBinding
    lateinit var appopenClass: AppOpenAdManager
    lateinit var interstitialAdClass: InterstitialAdManager

    /** Set while a state is being handled, so a double tap moves only once. */
    @JvmField
    var adsLoaded = false

    companion object {
        const val DEFAULT_FLAG = 0

        /** Lets the picker handle a state again 800 ms later. */
        @JvmStatic
        fun postDelayedRefresh(fragment: SessionFragment) {
            Handler(Looper.getMainLooper()).postDelayed({ fragment.adsLoaded = false }, 800)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SessionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = AppPreferences.getInstance(requireContext())
        // Assigned for every user, because onAdFinished calls fetchAd on it.
        appopenClass = AppOpenAdManager(requireActivity(), this)
        if (!prefs.isAppPurchased) {
            // Ad setup failures are only printed; the picker stays usable, but interstitialAdClass
            // may stay unassigned.
            try {
                appopenClass.fetchAd(prefs.splashAppOpenAD.toString())
                interstitialAdClass = InterstitialAdManager(requireActivity(), this, prefs.dashboardIntAD.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both ad frames and their companion views collapse when the app is purchased, when there
        // is no active network, or when NetworkUtils reports no connection.
        if (prefs.isAppPurchased || connectivityManager.activeNetworkInfo == null || !NetworkUtils.isConnected(connectivityManager)) {
            binding.frame.visibility = View.GONE
            binding.viewid.visibility = View.GONE
            binding.bannerframe.visibility = View.GONE
            binding.viewidbanner.visibility = View.GONE
        } else {
            // Both loaders share one try, so if the native loader throws, the banner is never
            // requested.
            try {
                NativeAdLoader(requireActivity(), binding.frame, prefs.sessionFragmentNativeAD,
                    prefs.sessionNativeCTAIntAD, binding.viewid)
                BannerAdLoader().loadBanner(requireActivity(), binding.bannerframe, prefs.sessionBannerAD, binding.viewidbanner)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The observers are tied to viewLifecycleOwner, so they stop with the view and are added
        // afresh when the view is recreated, without piling up.
        val stateObserver = SessionStateObserver(this)
        // LiveData delivers every set value, including a repeat of the same state. A recreated
        // view also receives the last stored state at once, because the activity-scoped model
        // keeps it.
        sessionViewModel.pendingAction.observe(viewLifecycleOwner, Observer { stateObserver.invoke(it) })
        val visibilityHandler = SessionVisibilityHandler(this)
        adViewModel.value.ssidLiveData.observe(viewLifecycleOwner, Observer { visibilityHandler.invoke(it) })

        // Each button gets its own listener class and index; the listeners decide which state each
        // button produces.
        binding.todayBtn.setOnClickListener(SettingsClickListener(this, 1))
        binding.yesterdayBtn.setOnClickListener(SessionClickListener(this, 1))
        binding.weekBtn.setOnClickListener(SplashClickListener(this, 3))
        binding.monthBtn.setOnClickListener(QrCodeClickListener(this, 1))
        binding.lastMonthBtn.setOnClickListener(MultiActionClickListener(this, 2))
        binding.yearBtn.setOnClickListener(ClickAction(this, 1))
        binding.customBtn.setOnClickListener(ButtonClickListener(this, 1))

        // Tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, SessionBackCallback(this))
    }

    /** Same pacing as the type screen: an interstitial or app-open ad when its counter is due. */
    fun showInterstitialAd(state: Int) {
        val prefs = AppPreferences.getInstance(requireContext())
        // Uses its own AdConfig counters, interstitialCounter and appOpenCounter, against the same
        // preference limits as the activities.
        when {
            // For example, with counterAD 2, interstitialCounter 1 and no app-open turn due, the
            // first pick reaches the else branch and raises it to 2. The second pick shows or
            // waits for the interstitial and resets it to 1.
            prefs.counterAD == AdConfig.interstitialCounter -> {
                try {
                    // No ad if the app is purchased, no interstitial id is set, or there is no
                    // network; the pick proceeds at once.
                    if (prefs.isAppPurchased || prefs.dashboardIntAD == "" || !AdConfig.isNetworkAvailable(requireContext())) {
                        onAdFinished(state)
                    } else if (InterstitialAdManager.interstitialAd != null) {
                        binding.adLoading.visibility = View.VISIBLE
                        // A loaded interstitial gets a 500 ms pause; otherwise
                        // InterstitialActionTask runs after 3500 ms.
                        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, state, 4), 500)
                    } else {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler(Looper.getMainLooper()).postDelayed(InterstitialActionTask(this, state, 6), 3500)
                    }
                } catch (e: Exception) {
                    // Any exception here still proceeds with the pick, and the counter is still
                    // reset below.
                    onAdFinished(state)
                    e.printStackTrace()
                }
                AdConfig.interstitialCounter = 1
            }
            // Reached only when the interstitial turn is not due. Unlike the branch above, it has
            // no try.
            prefs.appOpenAdCounterAD == AdConfig.appOpenCounter -> {
                if (prefs.isAppPurchased || prefs.splashAppOpenAD == "" || !AdConfig.isNetworkAvailable(requireContext())) {
                    onAdFinished(state)
                } else if (AppOpenAdManager.appOpenAd != null) {
                    binding.adLoading.visibility = View.VISIBLE
                    // A loaded app-open ad goes to DelayedBannerShow after 2000 ms; otherwise
                    // DelayedAdActionTask runs after 2500 ms.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedBannerShow(this, state, 2), 2000)
                } else {
                    binding.adLoading.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed(DelayedAdActionTask(this, state, 4), 2500)
                }
                // interstitialCounter does not advance on this branch.
                AdConfig.appOpenCounter = 1
            }
            else -> {
                // Neither turn is due: both counters advance and the pick proceeds without an ad.
                AdConfig.appOpenCounter += 1
                AdConfig.interstitialCounter += 1
                onAdFinished(state)
            }
        }
    }

    override fun onAdFinished(requestCode: Int) {
        // Shows the layout again and hides the overlay put up while an ad step was pending.
        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE
        val prefs = AppPreferences.getInstance(requireContext())
        // Ads are requested again after every pick, and interstitialAdClass is replaced with a new
        // manager. Failures are printed, and the state is still published.
        if (!prefs.isAppPurchased) {
            try {
                appopenClass.fetchAd(prefs.splashAppOpenAD.toString())
                interstitialAdClass = InterstitialAdManager(requireActivity(), this, prefs.dashboardIntAD.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Publishing comes last, so the observer acts only after the views and ads are reset.
        // Setting value directly has to happen on the main thread.
        sessionViewModel.pendingAction.value = requestCode
    }
}
