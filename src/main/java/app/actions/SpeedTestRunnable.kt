/*
 * Runs the whole speed-screen test in one pass when Wi-Fi is on, and otherwise shows a toast. It
 * reads the device's Wi-Fi IP into adUnitId, which the ping loop later uses as its target. It
 * shows the IP, device model and jitter and saves them in shared preferences. Packet-loss, latency
 * and download measurements start as separate coroutines on the IO dispatcher and report to the
 * activity themselves, and a one-shot location request feeds LocationGeocodeCallback for the
 * address. Only the jitter is measured inside this method, using blocking ping processes, so run()
 * takes at least as long as five pings.
 */
package app.actions

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import android.view.View
import android.widget.Toast
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import kotlin.math.sqrt

class SpeedTestRunnable(activity: ActivitySpeed) : Runnable {
    val fSummer: ActivitySpeed

    init {
        fSummer = activity
    }

    override fun run() {
        val activity = fSummer
        val deviceName = Build.MODEL

        val wifiMgr =
            activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (wifiMgr.isWifiEnabled) {
            val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            @Suppress("DEPRECATION")
            val wifiIp = Formatter.formatIpAddress(wifiInfo.ipAddress)
            // adUnitId holds the IP for both the label and the ping target further down.
            activity.adUnitId = wifiIp
            if (wifiIp.length > 0) {
                // IP address is available
                activity.binding.internalIpText.text = activity.getString(R.string.internal_ip) + " " + activity.adUnitId
                // Each save repeats this lazy setup. Preferences are assigned before the instance,
                // so once instance is non-null the preferences!! calls cannot see null.
                if (AppPreferences.instance == null) {
                    AppPreferences.preferences =
                        activity.getSharedPreferences(activity.getString(R.string.app_name), 0)
                    AppPreferences.instance = AppPreferences()
                }
                val IsIm = (activity.getString(R.string.internal_ip) + " " + activity.adUnitId)
                // Save settings
                AppPreferences.preferences!!.edit()
                    .putString("IpName", IsIm)
                    .apply()
            } else {
                // IP address is not available
                activity.binding.internalIpText.text = activity.getString(R.string.internalipnotfound)
                if (AppPreferences.instance == null) {
                    AppPreferences.preferences =
                        activity.getSharedPreferences(activity.getString(R.string.app_name), 0)
                    AppPreferences.instance = AppPreferences()
                }
                val IsIm1 = activity.getString(R.string.internalipnotfound)
                // Save settings
                AppPreferences.preferences!!.edit()
                    .putString("IpName", IsIm1)
                    .apply()
            }
            // The IntRef is shared with PacketLossProbe; nothing in this method reads it
            // afterwards.
            val stability = Ref.IntRef()
            CoroutineScope(Dispatchers.IO).launch(
                block = { PacketLossProbe(activity, stability).measure() }
            )

            // Display Device Information
            activity.binding.deviceText.text = activity.getString(R.string.device) + " " + deviceName
            if (AppPreferences.instance == null) {
                AppPreferences.preferences =
                    activity.getSharedPreferences(activity.getString(R.string.app_name), 0)
                AppPreferences.instance = AppPreferences()
            }
            val IsI = (activity.getString(R.string.device) + " " + deviceName)
            // Save settings
            AppPreferences.preferences!!.edit().putString("DeviceName", IsI).apply()
            // Create location request
            try {
                activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
                val mWifiManager = activity.applicationContext.getSystemService(
                    Context.WIFI_SERVICE
                ) as WifiManager
                val info = mWifiManager.connectionInfo
                // The location request is made only when the connection reports a BSSID, that is,
                // when the device is associated with an access point.
                if (info != null && info.bssid != null) {
                    val locationRequest = LocationRequest()
                    locationRequest.setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                    locationRequest.setPriority(Priority.PRIORITY_LOW_POWER)
                    locationRequest.setPriority(Priority.PRIORITY_PASSIVE)
                    // setNumUpdates(1) ends the request after the first delivered location.
                    locationRequest.setNumUpdates(1)
                    try {
                        val locationCallback =
                            LocationGeocodeCallback(activity)
                        // Check for location permission
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                "android.permission.ACCESS_FINE_LOCATION"
                            ) == 0 ||
                            ContextCompat.checkSelfPermission(
                                activity,
                                "android.permission.ACCESS_COARSE_LOCATION"
                            ) == 0
                        ) {
                            // Updates are requested only when fine or coarse location is granted
                            // (0 is PackageManager.PERMISSION_GRANTED). Delivery is on the main
                            // looper, so the callback can touch views.
                            activity.fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Ping test

            // Initialize empty list to store ping times
            try {
                // Collects up to five round-trip times. A ping that fails or prints no parsable
                // time adds nothing, so the list can hold fewer than five values.
                val pingTests: MutableList<Double> = ArrayList()

                // Perform 5 ping requests
                for (i1 in 0..4) {
                    try {
                        // Each ping is a separate process sending one echo; reading its output to
                        // the end waits for the process to finish.
                        val process = Runtime.getRuntime()
                            .exec("ping -c 1 " + activity.adUnitId)
                        val reader = BufferedReader(
                            InputStreamReader(process.inputStream)
                        )
                        val output = reader.readText()
                        val pingTimeStr =
                            output.substringAfter("time=").substringBefore(" ms")
                        val pingTime = pingTimeStr.toDoubleOrNull()
                        if (pingTime != null) {
                            pingTests.add(pingTime)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Calculate mean
                val averagePing = pingTests.average()

                // Calculate jitter using the sample standard deviation
                val squaredDifferences = pingTests.map { (it - averagePing) * (it - averagePing) }
                val sumSquaredDifferences = squaredDifferences.sum()
                // Divides by n - 1 for the sample deviation. For example, pings of 10, 12 and 14
                // ms give a mean of 12, squared differences of 4, 0 and 4, a sum of 8, and 8 / 2 =
                // 4, so the jitter is 2, shown as "2.00 ms".
                val jitter = sqrt(sumSquaredDifferences / (pingTests.size - 1))

                // String.format here uses the default locale, so the decimal separator may be a
                // comma.
                activity.binding.resultJitter.text = String.format("%.2f ms", jitter)
                if (AppPreferences.instance == null) {
                    AppPreferences.preferences =
                        activity.getSharedPreferences(activity.getString(R.string.app_name), 0)
                    AppPreferences.instance = AppPreferences()
                }
                val IsImJt = String.format("%.2f ms", jitter)
                // Save settings
                AppPreferences.preferences!!.edit()
                    .putString("Jitter", IsImJt)
                    .apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // LatencyProbe runs on its own on the IO dispatcher; this method does not wait for it.
            try {
                // Measure Ping and Latency, Update the appropriate UI elements
                CoroutineScope(Dispatchers.IO).launch(
                    block = { LatencyProbe(activity).measure() }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Measure Download Speed
            try {
                // A malformed downloadUrl throws MalformedURLException here and is only logged, so
                // no download job starts.
                val fileUrl =
                    URL(activity.downloadUrl)
                val bufferSize = 8192
                // DownloadSpeedJob is cast to a suspend block and launched with the activity
                // passed twice, an 8192-byte buffer and null as its last argument.
                CoroutineScope(Dispatchers.IO).launch(
                    block = DownloadSpeedJob(
                        fileUrl,
                        activity,
                        bufferSize,
                        activity,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Hide the progress views and show the results
            activity.binding.progressLatency.visibility = View.GONE
            // These views switch as soon as the coroutines are launched, not when they finish.
            activity.binding.progressJitter.visibility = View.GONE
            activity.binding.progressPacketLoss.visibility = View.GONE
            activity.binding.resultNetworkLatency.visibility = View.VISIBLE
            activity.binding.resultJitter.visibility = View.VISIBLE
            activity.binding.resultPacketLossRate.visibility = View.VISIBLE
        } else {
            // Without Wi-Fi, none of the measurements or saves above run.
            Toast.makeText(activity,
                activity.getString(R.string.pleaseturnonwifi), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
