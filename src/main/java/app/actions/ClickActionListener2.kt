/*
 * Routes a click to one of five screen actions, chosen by the x_action given when the listener is
 * built. Action 0 opens the next dashboard step only when the device is online. Actions 1 to 3
 * hand off to the junk-module, password-generator and scan-result screens. Any other value opens
 * the system Wi-Fi settings. The stored context is cast to the activity its action expects, so
 * pairing an action with the wrong screen throws ClassCastException.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import app.dialogs.WifiDialogs
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule
import com.evretix.wifimaps.wifianalyzer.activities.ActivityPasswordGenerator
import com.evretix.wifimaps.wifianalyzer.activities.ActivityResultScan
import network.NetworkUtils

class ClickActionListener2(context: Context?, val x_action: Int) : View.OnClickListener {
    val mContext: Context? = context

    override fun onClick(view: View?) {
        when (x_action) {
            0 -> {
                val activity = mContext as ActivityDashboard
                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Both a non-null activeNetworkInfo and the NetworkUtils.isConnected check are required before
                // navigating.
                if (connectivityManager.activeNetworkInfo != null && NetworkUtils.isConnected(connectivityManager)) {
                    // Internet connected
                    if (!activity.isNavigating) {
                        // The flag is raised before the refresh and interstitial start, so further
                        // taps are ignored until something else clears it; this listener never
                        // resets it.
                        activity.isNavigating = true
                        activity.scheduleRefresh()
                        activity.showInterstitialThenOpen(5)
                    }
                } else {
                    // No internet connection
                    Toast.makeText(activity, "Please connect to the internet", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                (mContext as ActivityJunkModule).onNavigationRequest(1)
            }
            2 -> {
                (mContext as ActivityPasswordGenerator).showAdThenProceed(2)
            }
            3 -> {
                (mContext as ActivityResultScan).onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val settingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                // A null context throws here rather than being skipped.
                mContext!!.startActivity(settingsIntent)
                val wifiSettingsDialog = WifiDialogs.wifiSettingsDialog
                wifiSettingsDialog?.dismiss()
            }
        }
    }
}
