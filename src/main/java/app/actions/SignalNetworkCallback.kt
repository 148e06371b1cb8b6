package app.actions

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal
import kotlin.jvm.internal.Ref
import refs.SsidBox

class SignalNetworkCallback(context: ActivitySignal) :
    ConnectivityManager.NetworkCallback() {
    val activity: ActivitySignal

    init {
        activity = context
    }

    /**
     * Reads the current Wi-Fi connection details and posts them to the signal screen.
     */
    @SuppressLint("SetTextI18n")
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        try {
            val manager =
                activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val currentConnection: WifiInfo = manager.connectionInfo
            // The SSID is passed to the UI updater inside a Ref box rather than as a plain String.
            val box = SsidBox()
            box.ssid = currentConnection.ssid
            val bssid = currentConnection.bssid
            val frequencyBand: Int = currentConnection.frequency
            // Frequency in MHz divided by 1000, so 2412 becomes 2.412 and 5180 becomes
            // 5.18.
            activity.stateFlag = frequencyBand / 1000.0

            val linkSpeed = currentConnection.linkSpeed
            // gets the value of rssi
            val rssi = manager.connectionInfo.rssi

            // time to determine if the value of rssi is within the correct range necessary to return a string
            val `in`: String = if (rssi >= -63 && rssi < 0) {
                activity.getString(R.string.excellent)
            } else if (rssi >= -73 && rssi < -63) {
                activity.getString(R.string.good)
            } else if (rssi >= -83 && rssi < -73) {
                activity.getString(R.string.fine)
            } else {
                // Catches rssi of 0 or above as well as anything below -83.
                activity.getString(R.string.weak)
            }
            activity.unusedText = `in`
            // Network callbacks do not run on the main thread, so view updates are posted with
            // runOnUiThread.
            activity.runOnUiThread(
                ConnectedWifiUpdater(
                    box,
                    activity,
                    rssi,
                    linkSpeed,
                    bssid,
                    currentConnection
                )
            )
        } catch (e: Exception) {
            // Any failure is only logged, and no UI update is posted.
            e.printStackTrace()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
