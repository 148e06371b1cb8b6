/*
 * Joins a Wi-Fi network by SSID and password, or sends the user to system settings. On Android 10
 * and later it only shows a dialog with two explanatory strings. On older versions it needs both
 * Wi-Fi state permissions. It then turns Wi-Fi on, drops the current network and builds a
 * WifiConfiguration, either open or with a pre-shared key. Finally it adds that configuration,
 * enables it exclusively and reconnects.
 */
package app.dialogs

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.evretix.wifimaps.wifianalyzer.R

class WifiConnectors {

    companion object Connector {

        @SuppressLint("MissingPermission")
        fun connect(context: Context, ssid: String, password: String, networkType: Int) {
            // Strips every double quote, so an input of "Home" with quotes yields Home, which the
            // open-network branch then wraps in exactly one pair of quotes.
            val networkSSID = ssid.replace("\"", "")
            val networkPass = password.replace("\"", "")

            // Connection code for Android 10 and above
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {

                val text1 = context.getString(R.string.manualtoconnection)
                val text2 = context.getString(R.string.duetosystemlimitation)

                WifiDialogs.showWifiSettingsDialog(context, text1, text2)
            } else {
                // Code for Android 9 and below
                try {
                    val manager =
                        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

                    val conf: WifiConfiguration
                    // Only networkType 1 is treated as open; any other value takes the password
                    // path.
                    if (networkType == 1) {
                        // For open networks without password
                        // Check for CHANGE_WIFI_STATE and ACCESS_WIFI_STATE permissions
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                        ) {
                            // Wi-Fi must be on before a network can be added and enabled, so the
                            // radio is switched on first.
                            if (!manager.isWifiEnabled) {
                                manager.isWifiEnabled = true
                            }

                            val info = manager.connectionInfo
                            // A networkId of -1 means no network is current, so there is nothing
                            // to disable or disconnect.
                            if (info != null && info.networkId != -1) {
                                manager.disableNetwork(info.networkId)
                                manager.disconnect()
                            }

                            conf = WifiConfiguration()

                            conf.SSID = "\"$networkSSID\""
                            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                        } else {
                            // Without either permission the method returns silently, with no
                            // dialog and no error.
                            return
                        }
                    } else {
                        // For secured networks with password
                        // Check for ACCESS_WIFI_STATE and CHANGE_WIFI_STATE permissions
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                        ) {
                            if (!manager.isWifiEnabled) {
                                manager.isWifiEnabled = true
                            }

                            val info = manager.connectionInfo
                            if (info != null && info.networkId != -1) {
                                manager.disableNetwork(info.networkId)
                                manager.disconnect()
                            }

                            conf = WifiConfiguration()

                            // Drops the first saved entry whose quoted SSID matches, so that the
                            // configuration added below replaces it rather than sitting beside an
                            // entry with an older key.
                            val list = manager.configuredNetworks
                            for (i in list) {
                                if (i.SSID == "\"$ssid\"") {
                                    manager.removeNetwork(i.networkId)
                                    break
                                }
                            }

                            conf.SSID = "\"$ssid\""
                            // WifiConfiguration reads a quoted value as an ASCII passphrase, hence
                            // the surrounding quotes.
                            conf.preSharedKey = "\"$password\""
                        } else {
                            return
                        }
                    }

                    // addNetwork returns the id of the new entry; enableNetwork with true disables
                    // every other saved network, so the device tries only this one.
                    val networkId = manager.addNetwork(conf)
                    manager.enableNetwork(networkId, true)
                    manager.reconnect()

                } catch (e: Exception) {
                    // Failures are only printed, and the caller receives no result either way.
                    e.printStackTrace()
                }
            }
        }
    }
}
