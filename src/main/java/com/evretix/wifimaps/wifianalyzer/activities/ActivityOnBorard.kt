package com.evretix.wifimaps.wifianalyzer.activities

import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager

import app.actions.OnBoardContinueListener
import app.actions.OnBoardSkipClickListener
import ads.NativeAdLoader
import app.http.SignatureChecker
import base.ActionTarget
import listeners.ItemClickCallback
import databinding.OnBoardBinding
import models.NearbyItem2
import app.wifi.ui.OnboardAdapter

import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences

/**
 * Screen that lists eight feature items the user can toggle, shows a continue button and an
 * optional skip button, may load a native ad, and ignores the system back gesture.
 */
class ActivityOnBorard : ActionTarget(), ItemClickCallback {


    /**
     * Inflated in onCreate before anything else reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OnBoardBinding
    /**
     * Assigned in setupRecyclerView; onItemClick depends on that assignment having happened.
     */
    lateinit var nearByAdapter: OnboardAdapter
    /**
     * The same list instance is handed to the adapter, so flipping an item's selected flag here is
     * what the adapter shows on redraw.
     */
    private var nearbyList: ArrayList<NearbyItem2> = ArrayList()

    /**
     * Flips the tapped item's selection and redraws the whole list; an out-of-range position
     * throws IndexOutOfBoundsException, which is caught and printed, leaving every item unchanged.
     */
    override fun onItemClick(position: Int) {
        try {
            val selectedItem = nearbyList[position]
            selectedItem.selected = !selectedItem.selected
            nearByAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Appends eight items in display order, each an icon, a string tag and a localized label, then
     * attaches a vertical layout manager and the adapter; a second call would append the eight
     * items again.
     */
    private fun setupRecyclerView() {

        nearbyList.add(NearbyItem2(R.drawable.scan, "HotelBg", getString(R.string.scan)))
        nearbyList.add(
            NearbyItem2(
                R.drawable.passwordgenerate, "AirportBg",
                getString(R.string.passwordgenerateonboard)
            )
        )
        nearbyList.add(
            NearbyItem2(
                R.drawable.wifiqrshare, "BusStationBg",
                getString(R.string.qrshare)
            )
        )
        nearbyList.add(NearbyItem2(R.drawable.signal, "GymBg", getString(R.string.signalonboard)))
        nearbyList.add(NearbyItem2(R.drawable.speed, "CasinoBg", getString(R.string.speeedonboard)))
        nearbyList.add(
            NearbyItem2(R.drawable.data_usage, "TheaterBg", getString(R.string.appusageonboard))
        )
        nearbyList.add(NearbyItem2(R.drawable.nearby, "CafeBg", getString(R.string.nearbyonboard)))
        nearbyList.add(
            NearbyItem2(
                R.drawable.ic_baseline_cleaning_services_24,
                "NightClubBg",
                getString(R.string.cachecleaneronboard)
            )
        )

        nearByAdapter = OnboardAdapter(nearbyList, this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Lets the RecyclerView skip re-measuring itself when item content changes.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = nearByAdapter
    }


    companion object {
        /**
         * Fallback value passed to the ad loader when "OnBoardNativeCTAIntAD" is not stored.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#244769")

        // Must run before setupRecyclerView and the listener setup, which all read binding.
        binding = OnBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One instance is shared by both button listeners and the logEvent call at the end of
        // onCreate.
        val newSignatureChecker =SignatureChecker()

        // A failure while building the list is printed and the screen still loads.
        try {
            setupRecyclerView()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Called to initialize the static preferences, which the !! on the next line requires to
        // be non-null.
        AppPreferences.getInstance(this)

        // The skip button is visible only when "BoardingSkipBTn" is stored as true; a missing key
        // counts as false.
        if (AppPreferences.preferences!!.getBoolean("BoardingSkipBTn", false)){
            binding.skip.visibility = View.VISIBLE
        }else{
            binding.skip.visibility = View.GONE
        }


        binding.skip.setOnClickListener(OnBoardSkipClickListener(newSignatureChecker,this)
        )

        binding.continueBtn.setOnClickListener( OnBoardContinueListener(newSignatureChecker,this))

        val appPref = AppPreferences.getInstance(this)
        // The ad slot is loaded only when the app is not purchased and Wi-Fi is enabled; in every
        // other case both frame and viewid are hidden, so a purchased app hides them whatever the
        // Wi-Fi state.
        if (!appPref.isAppPurchased()) {
            val mWifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            if (mWifiManager.isWifiEnabled) {
                try {
                    AppPreferences.getInstance(this)
                    val dynamicVal = AppPreferences.preferences!!.getInt("OnBoardNativeCTAIntAD", DEFAULT_INDEX)
                    dynamicVal?.let {
                        val frame = binding.frame
                        AppPreferences.getInstance(this)
                        // A missing key yields an empty ad id, which is passed on as is.
                        val adId = AppPreferences.preferences!!.getString("OnBoardNativeAD" , "").toString()
                        NativeAdLoader(
                            this,
                            frame,
                            adId,
                            it,
                            binding.viewid
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.frame.visibility = View.GONE
                binding.viewid.visibility = View.GONE

            }
        } else {
            binding.frame.visibility = View.GONE
            binding.viewid.visibility = View.GONE

        }

        // Enabled from creation, so the system back gesture does nothing on this screen; leaving
        // it depends on the skip and continue listeners.
        onBackPressedDispatcher.addCallback(BackPressCallback())

        newSignatureChecker.logEvent(this, "ActivityOnBoard")
    }


      /**
       * A nested class rather than an inner one, so it holds no reference to the activity.
       */
      class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // Do nothing to block back press
        }
      }

}
