/*
 * Times one HEAD request to the activity's latency URL, then on the main thread shows and saves
 * the millisecond figure as "NetworkLatency"; on an exception the stack trace is printed and
 * nothing is shown or saved.
 */
package app.actions

import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

class LatencyProbe(private val activity: ActivitySpeed) {

    suspend fun measure() {
        try {
            val start = System.currentTimeMillis()
            val connection = URL(activity.latencyUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            // Reading the input stream sends the request and waits for the response, so the timer
            // covers connecting plus the response headers.
            connection.inputStream
            val duration = (System.currentTimeMillis() - start).toDouble()

            withContext(Dispatchers.Main) {
                activity.binding.latencyValue.text = String.format("%.2f ms", duration)
                AppPreferences.getInstance(activity).saveNetworkData("NetworkLatency", String.format("%.2f ms", duration))
            }
            connection.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
