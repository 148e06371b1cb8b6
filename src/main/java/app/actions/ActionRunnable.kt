/*
 * Runs one of two deferred actions picked by type. Type 0 treats the target as the junk-module
 * screen and starts the junk-files screen, passing its apkKey. Any other value treats the target
 * as the signal screen: it snapshots the current Wi-Fi connection, stores the band in GHz and a
 * quality label on that screen, then posts a SignalInfoUpdater to its UI thread. The target must
 * be the activity class its type expects, or the cast throws.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles
import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkModule
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal
import base.ActionTarget
import kotlin.jvm.internal.Ref
import refs.SsidBox

class ActionRunnable(
    val target: ActionTarget,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as ActivityJunkModule
                val intent = Intent(activity, ActivityJunkFiles::class.java).apply {
                    // The apkKey travels to the new screen under the extra key "scan_result".
                    putExtra("scan_result", activity.apkKey)
                }
                activity.startActivity(intent)
            }
            else -> {
                val activity = target as ActivitySignal
                // Only NullPointerException is caught, so a failed cast or any other error from
                // the Wi-Fi calls still reaches the caller of run().
                try {
                    val manager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val currentConnection = manager.connectionInfo
                    val box = SsidBox()
                    box.ssid = currentConnection.ssid

                    @Suppress("DEPRECATION")
                    val wifiIp: String = android.text.format.Formatter.formatIpAddress(currentConnection.ipAddress)
                    val bssid = currentConnection.bssid
                    val frequencyBand: Int = currentConnection.frequency
                    // 5180 MHz becomes 5.18 and 2437 MHz becomes 2.437.
                    activity.stateFlag = frequencyBand / 1000.0
                    val linkSpeed = currentConnection.linkSpeed
                    // gets the value of rssi
                    val rssi = manager.connectionInfo.rssi
                    // creates a string for the signal strength
                    val `in`: String = when {
                        // Each band includes its upper limit and excludes its lower one, so -63 is
                        // excellent and -73 is good. For example, an rssi of -70 gives good, while
                        // -90 and any value of 0 or above fall to weak.
                        rssi >= -63 && rssi < 0 -> {
                            activity.getString(R.string.excellent)
                        }
                        rssi >= -73 && rssi < -63 -> {
                            activity.getString(R.string.good)
                        }
                        rssi >= -83 && rssi < -73 -> {
                            activity.getString(R.string.fine)
                        }
                        else -> {
                            activity.getString(R.string.weak)
                        }
                    }
                    activity.unusedText = `in`
                    // The label itself is not passed to the updater; it receives the raw rssi
                    // together with the SSID box, IP, link speed and BSSID.
                    activity.runOnUiThread(
                        SignalInfoUpdater(
                            box, activity, wifiIp, rssi, linkSpeed, bssid
                        )
                    )
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }

            }
        }
    }
}
