/*
 * A screen with two choice buttons that puts a gate of app-open and interstitial ads in front of
 * each next step. In onViewCreated it fetches an app-open ad and loads native and banner ads,
 * unless the app is purchased or there is no network. It also wires the buttons, the back press
 * and two activity-scoped LiveData observers. showAdOrProceed uses AppPreferences thresholds and
 * the shared AdConfig counters to choose between calling onAdFinished at once and showing a
 * loading overlay while a delayed runnable is posted. onAdFinished restores the layout, prepares
 * fresh ads and publishes the step code through sessionViewModel.pendingAction, so onViewCreated
 * must run before either of these methods.
 */
package com.evretix.wifimaps.wifianalyzer.module.ui.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader

import app.actions.ClickActionListener
import app.actions.DelayedAdShowRunnable
import app.actions.HideAdRunnable
import app.actions.MenuClickListener

import app.dialogs.AdConfig
import app.dialogs.RatingViewModel
import app.dialogs.SsidViewModel

import clicks.DelayedAdRunnable
import app.ui.clicks.ResultScanDelayedAdRunnable

import listeners.ScanResultListener
import listeners.SelectedStarsListener
import listeners.SsidChangedListener

import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences

import network.NetworkUtils

import databinding.FragmentTypeBinding

import tasks.DelayedFragmentRunnable

class TypeFragment: Fragment(), AppOpenAdManager.AppOpenCallback, InterstitialAdManager.InterstitialCallback{
    /**
     * Activity-scoped, so its pendingAction is shared with other fragments of the same activity,
     * and onAdFinished writes each finished step code into it.
     */
    private val sessionViewModel: RatingViewModel by activityViewModels()
    lateinit var binding: FragmentTypeBinding
    lateinit var appopenClass: AppOpenAdManager
    lateinit var interstitialAdClass: InterstitialAdManager
    private val adViewModel: SsidViewModel by activityViewModels()
    var adShown = false

    companion object {
        const val initialValue = 0
        /** The action code of back on this screen. */
        const val BACK = 2
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the framework attaches the returned root itself.
        val binding = FragmentTypeBinding.inflate(inflater,
            container,
            false)
        // Kept in the property so that showAdOrProceed and onAdFinished can reach the overlay and
        // layout views.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getString("SessiontoType", "")
        // Created whether or not the app is purchased, because onAdFinished calls fetchAd on it
        // later.
        appopenClass = AppOpenAdManager(requireActivity(), this)
        if (!AppPreferences.getInstance(requireContext()).isAppPurchased) {
            try {
                appopenClass.fetchAd(AppPreferences.getInstance(requireContext()).splashAppOpenAD.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (AppPreferences.getInstance(requireContext()).isAppPurchased) {
            binding.frame.visibility = View.GONE
            binding.viewid.visibility = View.GONE
        } else {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            // Both a non-null active network and NetworkUtils.isConnected are required, and
            // otherwise the ad container and its companion view are hidden so no empty slot is
            // left.
            if (connectivityManager.activeNetworkInfo != null && NetworkUtils.isConnected(connectivityManager)) {

                try {
                    NativeAdLoader(
                        requireActivity(),
                        binding.frame,
                        AppPreferences.getInstance(requireContext()).typeFragmentNativeAD,
                        AppPreferences.getInstance(requireContext()).typeNativeCTAIntAD,
                        binding.viewid
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                binding.frame.visibility = View.GONE
                binding.viewid.visibility = View.GONE
            }

        }


        if (AppPreferences.getInstance(requireContext()).isAppPurchased) {
            binding.bannerframe.visibility = View.GONE
            binding.viewidbanner.visibility = View.GONE
        } else {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            if (connectivityManager.activeNetworkInfo != null && NetworkUtils.isConnected(connectivityManager)) {
                try {
                    BannerAdLoader().loadBanner(
                        requireActivity(),
                        binding.bannerframe,
                        AppPreferences.getInstance(requireContext()).typeBannerAD,
                        binding.viewidbanner
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                binding.bannerframe.visibility = View.GONE
                binding.viewidbanner.visibility = View.GONE
            }
        }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // even if the fragment itself survives.
        adViewModel.ssidLiveData.observe(viewLifecycleOwner, SsidChangedListener(this))

        sessionViewModel.pendingAction.observe(viewLifecycleOwner, SelectedStarsListener(this))


        // interstitialAdClass stays unassigned here when the app is purchased or construction
        // throws, and it is set later only by onAdFinished.
        if (!AppPreferences.getInstance(requireContext()).isAppPurchased) {    /// check for App purchased or not
            try {
                interstitialAdClass =
                    InterstitialAdManager(
                        requireActivity(),
                        this,
                        AppPreferences.getInstance(requireContext()).dashboardIntAD.toString()
                    )

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        binding.mobileBtn.setOnClickListener(MenuClickListener(this, 4))
        binding.wifiBtn.setOnClickListener(ClickActionListener(this, 3))


        // Registered with viewLifecycleOwner, so the back callback is removed together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, ScanResultListener(this))
    }

    /**
     * Decides whether an ad comes before step number. Interstitial branch wins when the preference
     * counterAD equals AdConfig.interstitialCounter; next the app-open branch when
     * appOpenAdCounterAD matches appOpenCounter. In any other case both counters advance and the
     * step runs at once. Example: counterAD 3 with the counter at 1 means two calls go straight
     * through (the counter becomes 2, then 3) and the third call takes the interstitial branch.
     */
    fun showAdOrProceed(number: Int) {
        Log.d("21452", "adsConfigTypefrag: ${number}")
        when {
            (AppPreferences.getInstance(requireContext()).counterAD == AdConfig.interstitialCounter) -> {
                try {
                    if (AppPreferences.getInstance(requireContext()).isAppPurchased  /// check for App purchased or not
                        || AppPreferences.getInstance(requireContext()).dashboardIntAD == ""
                    ) {
                        // A purchased app or an empty ad unit id skips the ad, but the counter is
                        // still reset below.
                        onAdFinished(number)
                    } else {
                        if (AdConfig.canShowAds(requireContext())) {
                            /// reading interstitialAdClass fails if the manager was never created
                            if (interstitialAdClass.let { InterstitialAdManager.interstitialAd } != null) {
                                binding.adLoading.visibility = View.VISIBLE
                                // A loaded interstitial gets a 500 ms overlay before its runnable
                                // runs, while an unloaded one waits 3500 ms with the overlay
                                // instead.
                                Handler().postDelayed(HideAdRunnable(this,number,3),500)
                            } else {
                                binding.adLoading.visibility = View.VISIBLE
                                Handler().postDelayed(DelayedAdShowRunnable(this,number,4),3500)
                            }
                        } else {
                            onAdFinished(number)
                        }
                    }

                } catch (ex: Exception) {
                    // Any exception in this branch still moves the screen on, so the user is never
                    // left on the loading overlay.
                    onAdFinished(number)
                    ex.printStackTrace()
                }
                // Runs after the try/catch, so the counter goes back to 1 whether the ad was
                // shown, skipped or failed. The app-open counter is left as it is.
                AdConfig.interstitialCounter = 1    /// clear counter
            }
            (AppPreferences.getInstance(requireContext()).appOpenAdCounterAD == AdConfig.appOpenCounter) -> {

                if (AppPreferences.getInstance(requireContext()).isAppPurchased   /// check for App purchased or not
                    || AppPreferences.getInstance(requireContext()).splashAppOpenAD == ""
                ) {
                    onAdFinished(number)
                } else {

                    if (AdConfig.canShowAds(requireContext())) {
                        if (AppOpenAdManager.appOpenAd != null) {
                            binding.adLoading.visibility = View.VISIBLE
                            // Main-looper handlers keep the runnables on the UI thread; a loaded
                            // app-open ad waits 2000 ms, an unloaded one 2500 ms.
                            Handler(Looper.getMainLooper()).postDelayed(DelayedAdRunnable(this,number,2),2000)
                        } else {
                            binding.adLoading.visibility = View.VISIBLE
                            Handler(Looper.getMainLooper()).postDelayed(ResultScanDelayedAdRunnable(this,number,3),2500)
                        }
                    } else {
                        onAdFinished(number)
                    }
                }

                AdConfig.appOpenCounter = 1              /// clear counter

            }
            else -> {

                // Only this branch increments, so each counter climbs by one per call until it
                // matches its preference threshold.
                AdConfig.appOpenCounter += 1
                AdConfig.interstitialCounter += 1
                onAdFinished(number)
            }
        }
    }

    /**
     * Ends every path of showAdOrProceed: it hides the overlay, requests the next app-open ad,
     * rebuilds the interstitial manager and then publishes position.
     */
    override fun onAdFinished(position: Int) {
        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE

        try {

            if (!AppPreferences.getInstance(requireContext()).isAppPurchased) {    /// check for App purchased or not
                try {
                    appopenClass.fetchAd(AppPreferences.getInstance(requireContext()).splashAppOpenAD.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        try {
            // Assigning here also covers the case where onViewCreated left interstitialAdClass
            // unset, so later reads in showAdOrProceed find a value.
            interstitialAdClass =
                InterstitialAdManager(
                    requireActivity(),
                    this,
                    AppPreferences.getInstance(requireContext()).dashboardIntAD.toString()
                )

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Written last so observers of pendingAction react only after the ad state is reset.
        // LiveData.value must be set on the main thread.
        sessionViewModel.pendingAction.value = position
    }

    fun postWithDelay() {
        // Posts DelayedFragmentRunnable with code 3 on the main looper after 800 ms.
        Handler(Looper.getMainLooper()).postDelayed(DelayedFragmentRunnable(this, 3), 800)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


}
