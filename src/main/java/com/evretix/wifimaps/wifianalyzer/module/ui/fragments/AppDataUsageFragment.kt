/*
 * Shows per-app data usage for a session and type chosen as integers, keeping its views, lists and
 * selection in companion statics so reloadData and the getters can be called without an instance.
 * onAttach and onViewCreated fill those statics, build the adapter and ads, and then point the
 * lists at ActivityAppUsage's lists before loading starts, unless a load is already running.
 * showAdForAction uses two rotating counters to pick an interstitial path, an app-open path or
 * neither. Every path that reaches onAdFinished(0) closes the host activity with a "back" result.
 */
package com.evretix.wifimaps.wifianalyzer.module.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader
import app.dialogs.AdConfig
import app.dialogs.SsidViewModel
import app.ui.listeners.AppDataUsageObserver
import app.ui.listeners.DelayedListRunnable
import app.ui.listeners.FragmentBackCallback
import app.ui.listeners.HideListRunnable
import app.ui.listeners.RetryLoadRunnable
import app.ui.listeners.ScrollFabListener
import app.ui.listeners.ShowListRunnable
import app.ui.listeners.SwipeRefreshListener
import network.NetworkUtils
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.module.ui.activities.ActivityAppUsage
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import datausage.ui.AppUsageViewModel
import datausage.ui.UsageAdapter
import network.NetworkUsageReader
import java.text.ParseException
import prefs.PreferenceProvider
import model.AppUsageEntry

class AppDataUsageFragment : Fragment(), InterstitialAdManager.InterstitialCallback, AppOpenAdManager.AppOpenCallback {


    private lateinit var nativeAdFrame: FrameLayout
    private lateinit var nativeAdContainer: FrameLayout
    lateinit var adLoadingLayout: RelativeLayout
    private lateinit var mainLayout: ConstraintLayout
    /**
     * Created from the activity scope on the first onViewCreated and then reused; it must be set
     * before its LiveData is observed.
     */
    @JvmField
    var sessionViewModel: SsidViewModel? = null


    /**
     * Hidden when the screen is opened from the home action.
     */
    lateinit var filterButton: ExtendedFloatingActionButton

    /**
     * These statics belong to no single fragment instance, so each new attach or view overwrites
     * them. Reading a lateinit view before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var appContext: Context
        lateinit var hostActivity: FragmentActivity

        /**
         * 0 means unset; getDataSession and getDataType replace 0 with a default and write that
         * default back.
         */
        @JvmField
        var dataSession = 0
        @JvmField
        var dataType = 0
        @JvmField
        var sessionLabel = ""
        lateinit var totalText: TextView
        @JvmField
        var openedFromHome = false

        lateinit var appUsageRecycler: RecyclerView
        lateinit var refreshLayout: SwipeRefreshLayout
        lateinit var activity: Activity

        lateinit var emptyText: TextView
        lateinit var loadingLayout: LinearLayout

        /**
         * The adapter is built over whatever list this holds at that moment; reassigning the field
         * afterwards does not change the adapter.
         */
        @JvmField
        var appUsageList = ArrayList<AppUsageEntry>()
        @JvmField
        var appUsageSummaries = ArrayList<AppUsageEntry>()

        lateinit var appUsageAdapter: UsageAdapter


        /**
         * Resets the screen to a loading state: the spinner fades in, the list and empty text fade
         * out, both lists are emptied and the label and total are cleared. A new loader is then
         * started for the current session and type only when ActivityAppUsage is not already
         * loading; otherwise the running load is left alone. All view statics must already be
         * bound.
         */
        @JvmStatic
        fun reloadData() {
            loadingLayout.animate().alpha(1.0f)
            appUsageRecycler.animate().alpha(0.0f)
            emptyText.animate().alpha(0.0f)
            refreshLayout.isRefreshing = true

            appUsageRecycler.removeAllViews()
            appUsageList.clear()
            appUsageSummaries.clear()

            // Reset current session label
            sessionLabel = ""

            // Rest total text view
            totalText.text = "..."

            // The getters apply their defaults here, so a session of 0 reaches the loader as 60.
            val loader = ActivityAppUsage.DataUsageLoader(
                appContext, getDataSession(), getDataType()
            )
            if (!ActivityAppUsage.isLoading) {
                loader.execute()
                Log.e("AppDataUsageFragment", "isDataLoading: ")
            } else {
                Log.e("AppDataUsageFragment", "notLoading: ")
            }
        }

        /**
         * Lazy default: 0 becomes 60 and is stored, so later reads see 60; any other value,
         * negatives included, passes through unchanged.
         */
        @JvmStatic
        fun getDataSession(): Int {
            // Shouldn't be 0
            if (dataSession == 0) {
                dataSession = 60
            }

            return dataSession
        }

        /**
         * Same pattern as getDataSession, with 80 as the default type.
         */
        @JvmStatic
        fun getDataType(): Int {
            // Shouldn't be 0
            if (dataType == 0) {
                dataType = 80
            }

            return dataType
        }

        /**
         * Builds the period label for the current type. Type 70 uses a period derived from the
         * session and the stored reset_date, which is -1 when it was never saved. Type 80 uses the
         * session period alone. Both pass elements 0 and 1 of the period to getRangeLabels and
         * return its element 2. Any other type gives the "unknown" string. For example, a dataType
         * of 0 is first turned into 80 and takes the session branch.
         */
        @JvmStatic
        @Throws(RemoteException::class, ParseException::class)
        fun getDateLabel(context: Context): String {
            val preferences =
                PreferenceProvider.getPreferences(context)
            val resetDate = preferences.getInt(
                "reset_date",
                -1
            )
            val type = getDataType()

            // Each branch computes its period twice, once for each element passed.
            return if (type == 70) NetworkUsageReader
                .getRangeLabels(
                    NetworkUsageReader.getResetPeriod(
                        context, getDataSession(), resetDate
                    )[0],
                    NetworkUsageReader.getResetPeriod(
                        context, getDataSession(), resetDate
                    )[1]
                )[2]
            else if (type == 80) NetworkUsageReader
                .getRangeLabels(
                    NetworkUsageReader.getSessionPeriod(
                        context, getDataSession()
                    )[0],
                    NetworkUsageReader.getSessionPeriod(
                        context, getDataSession()
                    )[1]
                )[2]
            else context.getString(R.string.label_unknown)
        }
    }

    /**
     * Scoped to the activity, so the selected session and type outlive this fragment's view.
     */
    lateinit var usageViewModel: AppUsageViewModel


    /**
     * Destroying the fragment also finishes its host activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_app_data_usage, container, false)
        return view
    }

    lateinit var mAdsUtils: AppOpenAdManager
    /**
     * Stores the current selection, with defaults applied, so onResume can restore it when the
     * list is empty.
     */
    override fun onPause() {
        usageViewModel.selectedSession.value = getDataSession()
        usageViewModel.selectedType.value = getDataType()
        super.onPause()
    }

    /**
     * Restores the selection in a fixed order of priority: first the session and type of the first
     * loaded entry, then the view model's values (only when both are set), and otherwise the
     * current fields are kept.
     */
    override fun onResume() {
        super.onResume()


        if (appUsageList.size > 0) {
            dataSession = appUsageList[0].session
            dataType = appUsageList[0].type
        } else {

            if (usageViewModel.selectedSession.value != null && usageViewModel.selectedType.value != null) {
                dataSession = usageViewModel.selectedSession.value!!.toInt()
                dataType = usageViewModel.selectedType.value!!.toInt()
            }
        }

        val preferences =
            PreferenceProvider.getPreferences(requireContext())
        // A missing preference yields the literal string "null", which also counts as not
        // "custom".
        val resetKey = preferences.getString("data_reset", "null")

        // Session 172 is kept only under a custom reset setting; in any other case it is switched
        // to 10 and the data is reloaded.
        if (resetKey != "custom" && getDataSession() == 172) {
            dataSession = 10
            reloadData()
        }
    }

    /**
     * Stays null when not created or when creation threw; showAdForAction treats null as no
     * interstitial.
     */
    @JvmField
    var interstitialAd: InterstitialAdManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Created before anything else, because both the prefetch below and onAdFinished call
        // fetchAd on it.
        mAdsUtils = AppOpenAdManager(requireActivity(),this)





        if (sessionViewModel == null) {
            sessionViewModel = ViewModelProvider(requireActivity())[SsidViewModel::class.java]
        }


        arguments?.getString("TypetoAppdata", "")


        usageViewModel = ViewModelProvider(
            requireActivity()
        ).get(
            AppUsageViewModel::class.java
        )

        // These companion views must be bound before any reloadData call further down.
        appUsageRecycler = view.findViewById(R.id.app_data_usage_recycler)
        loadingLayout = view.findViewById(R.id.layout_list_loading)
        refreshLayout = view.findViewById(R.id.refresh_data_usage)
        emptyText = view.findViewById(R.id.empty_list)

        totalText = view.findViewById(R.id.current_session_total)

        filterButton = view.findViewById(R.id.filter_app_usage)
        mainLayout = view.findViewById(R.id.mainLayout)
        adLoadingLayout = view.findViewById(R.id.adLoading)
        nativeAdFrame = view.findViewById(R.id.frame)
        bannerAdFrame = view.findViewById(R.id.bannerframe)
        nativeAdContainer = view.findViewById(R.id.viewid)
        bannerAdContainer = view.findViewById(R.id.viewidbanner)


        // The adapter gets the companion list as it is now, before the reassignment further down.
        appUsageAdapter = UsageAdapter(appUsageList, appContext)
        appUsageAdapter.setFragmentActivity(requireActivity())

        // Users who bought the app get no app-open prefetch; a failed fetch is only logged.
        if (!AppPreferences.getInstance(requireContext()).isAppPurchased) {
            try {
                mAdsUtils.fetchAd(
                    AppPreferences.getInstance(requireContext()).splashAppOpenAD
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //Native Ad


        //Native Ad
        if (!AppPreferences.getInstance(requireContext()).isAppPurchased) {
            // The native ad loads only when an active network exists and is reported as connected;
            // otherwise, or for a purchased app, both native frames are hidden.
            val nativeConnectivityManager =
                requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = nativeConnectivityManager.getActiveNetworkInfo()
            if (networkInfo != null && NetworkUtils.isNetworkConnected(nativeConnectivityManager)) {
                try {
                    NativeAdLoader(
                        requireActivity(),
                        nativeAdFrame,
                        AppPreferences.getInstance(requireContext()).appUsageAD,
                        AppPreferences.getInstance(requireContext()).appUsageNativeCTAIntAD,
                        nativeAdContainer
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                nativeAdFrame.setVisibility(View.GONE)
                nativeAdContainer.setVisibility(View.GONE)
            }
        } else {
            nativeAdFrame.setVisibility(View.GONE)
            nativeAdContainer.setVisibility(View.GONE)
        }


        //Banner Ad


        //Banner Ad
        if (!AppPreferences.getInstance(requireContext()).isAppPurchased) {
            // Same rule as the native ad, applied to the banner frames.
            val bannerConnectivityManager =
                requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = bannerConnectivityManager.getActiveNetworkInfo()
            if (networkInfo != null && NetworkUtils.isNetworkConnected(bannerConnectivityManager)) {
                try {
                    BannerAdLoader().loadBanner(
                        requireActivity(),
                        bannerAdFrame,
                        AppPreferences.getInstance(requireContext()).appUsageBannerAD,
                        bannerAdContainer
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                bannerAdFrame.setVisibility(View.GONE)
                bannerAdContainer.setVisibility(View.GONE)
            }
        } else {
            bannerAdFrame.setVisibility(View.GONE)
            bannerAdContainer.setVisibility(View.GONE)
        }

        requireActivity().intent.getIntExtra("data_usage_session", 60)
        requireActivity().intent.getIntExtra("data_usage_type", 80)
        openedFromHome = requireActivity().intent.getBooleanExtra("daily_data_home_action", false)

        requireActivity().intent.getBooleanExtra("datamonitor.intent.extra.isWeekDayView", false)


        // From the home action the type comes from the intent (default 70) and a load starts at
        // once. The filter button is hidden and 130 px of top padding is added to the list.
        if (requireActivity().intent != null && openedFromHome) {
            dataType = requireActivity().intent.getIntExtra("data_usage_type", 70)
            reloadData()
            filterButton.visibility = View.GONE
            appUsageRecycler.setPadding(0, 130, 0, 0)
        }

        if (!AppPreferences.getInstance(requireContext()).isAppPurchased) {
            try {
                val interstitialAD =
                    AppPreferences.getInstance(requireContext()).dashboardIntAD
                interstitialAd = InterstitialAdManager(
                    requireActivity(),
                    this,
                    interstitialAD
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The observer follows the view's lifecycle, so it is removed when the view is destroyed.
        sessionViewModel!!.ssidLiveData.observe(viewLifecycleOwner, AppDataUsageObserver(this))

        // Registered with the view lifecycle, so the callback stops receiving back presses once
        // the view is gone.
        val callback: OnBackPressedCallback = FragmentBackCallback(
            this
        )
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

        // Makes the companion lists share instances with ActivityAppUsage. The adapter created
        // above still holds the list it was given.
        // The list shown is the apps with the aggregate rows; opened from the home action (the
        // system-apps screen) it is the system apps one by one.
        appUsageList = (if (openedFromHome) ActivityAppUsage.appUsageList else ActivityAppUsage.summaryEntries) as ArrayList<AppUsageEntry>
        appUsageSummaries = (if (openedFromHome) ActivityAppUsage.summaryEntries else ActivityAppUsage.appUsageList) as ArrayList<AppUsageEntry>





        // Check if the data is already loading
        if (!ActivityAppUsage.isLoading) {
            reloadData()
        } else {
            refreshLayout.isRefreshing = true
        }



        // Enable swipe to refresh
        refreshLayout.setOnRefreshListener(SwipeRefreshListener())
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices get no
        // scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            appUsageRecycler.setOnScrollChangeListener(ScrollFabListener(this))
        }


    }


    /**
     * Runs when an ad flow ends. It shows the main layout again, fetches a fresh app-open ad (only
     * when not purchased) and builds a new interstitial manager. Only a key of 0 then closes the
     * host activity; any other key leaves the screen open.
     */
    override fun onAdFinished(mKey: Int) {
        mainLayout.setVisibility(View.VISIBLE)
        adLoadingLayout.setVisibility(View.GONE)


        try {
            if (!AppPreferences.getInstance(requireContext()).isAppPurchased) {
                try {
                    mAdsUtils.fetchAd(
                        AppPreferences.getInstance(requireContext()).splashAppOpenAD
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val interstitialAD =
                AppPreferences.getInstance(requireContext()).dashboardIntAD
            interstitialAd = InterstitialAdManager(
                requireActivity(),
                this,
                interstitialAD
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }





        if (mKey == 0) {
            // The companion holds the last host attached (the system-apps screen's once it has
            // opened); this fragment leaves its own.
            AppDataUsageFragment.activity = requireActivity()
            // The caller reads "back" as the string "true", not as a boolean.
            val intent = Intent()
            intent.putExtra("back", "true")
            AppDataUsageFragment.activity.setResult(Activity.RESULT_OK, intent)
            AppDataUsageFragment.activity.finish()
        }
    }

    /**
     * Picks an ad from two counters. When the interstitialCounter matches the stored counterAD,
     * the interstitial path runs and that counter resets to 1. Otherwise, when the appOpenCounter
     * matches openAdCounterAD, the app-open path runs and that counter resets to 1. If neither
     * matches, both counters go up by one and the screen closes. For example, with counterAD 3, an
     * interstitialCounter of 1 and no app-open match, calls one and two close directly and call
     * three takes the interstitial path.
     */
    fun showAdForAction(actionKey: Int) {




        // Each exit below shows the loading overlay and hands off to a delayed runnable, or
        // finishes at once with onAdFinished(0). This happens when the app is purchased, the ad id
        // is empty, there is no network or there is no manager.
        if (AppPreferences.getInstance(requireContext()).counterAD == AdConfig.interstitialCounter) {
            try {
                if (AppPreferences.getInstance(requireContext()).isAppPurchased ||
                    AppPreferences.getInstance(requireContext()).dashboardIntAD == ""
                    || !AdConfig.isNetworkAvailable(
                        requireContext()
                    )
                    || interstitialAd == null
                ) {
                    onAdFinished(0)
                } else if (InterstitialAdManager.interstitialAd != null) {
                    adLoadingLayout.setVisibility(View.VISIBLE)

                    // With no Looper argument, the Handler posts on the looper of the calling
                    // thread.
                    Handler().postDelayed(
                        HideListRunnable(this),
                        500
                    )
                } else {
                    adLoadingLayout.setVisibility(View.VISIBLE)
                    Handler().postDelayed(RetryLoadRunnable(this), 3500)
                }
            } catch (e: Exception) {
                // A failure finishes at once, and the counter below is still reset because it sits
                // outside the try.
                onAdFinished(0)
                e.printStackTrace()
            }
            AdConfig.interstitialCounter = 1
        } else {
            // An ad already cached waits 2000 ms; otherwise 2500 ms is allowed before the delayed
            // runnable runs.
            if (AppPreferences.getInstance(requireContext()).openAdCounterAD == AdConfig.appOpenCounter) {
                if (AppPreferences.getInstance(
                        requireContext()
                    )
                        .isAppPurchased ||
                    AppPreferences.getInstance(
                        requireContext()
                    )
                        .splashAppOpenAD == ""
                    || !AdConfig.isNetworkAvailable(
                        requireContext()
                    )
                ) {
                    onAdFinished(0)
                } else if (AppOpenAdManager.appOpenAd != null) {
                    adLoadingLayout.setVisibility(View.VISIBLE)


                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(
                        ShowListRunnable(this),
                        2000
                    )
                } else {
                    adLoadingLayout.setVisibility(View.VISIBLE)
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(
                        DelayedListRunnable(this),
                        2500
                    ) //Splash Ad Timout
                }
                AdConfig.appOpenCounter = 1
            } else {
                AdConfig.appOpenCounter = AdConfig.appOpenCounter.plus(1)
                AdConfig.interstitialCounter = AdConfig.interstitialCounter.plus(1)
                onAdFinished(0)
            }
        }
    }

      /**
       * Bound in onViewCreated along with the other ad frames.
       */
      lateinit var bannerAdFrame: FrameLayout
     lateinit var bannerAdContainer: FrameLayout

    /**
     * Each attach replaces the shared context and activity. The cast throws ClassCastException if
     * the context passed in is not an Activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        appContext = context

        AppDataUsageFragment.activity = context as Activity

        hostActivity   = requireActivity()
    }


}
