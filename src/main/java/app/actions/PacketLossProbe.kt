package app.actions

import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class PacketLossProbe(
    private val activity: ActivitySpeed,
    private val stats: Ref.IntRef
) {

    /**
     * Requests run one after another, pingCount times, and stats is never reset here, so counts
     * add up across calls.
     */
    suspend fun measure() {
        val count = activity.pingCount
        for (i in 0 until count) {
            val start = System.currentTimeMillis()
            // Every request that throws IOException is counted as lost; of the completed ones, only
            // requests over 150 ms add to stats.
            try {
                val connection = URL(activity.testUrl).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connect()
                connection.inputStream
                // A request slower than 150 ms is counted as lost
                if (System.currentTimeMillis() - start > 150) stats.element++
                connection.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
                stats.element++
            }
        }

        withContext(Dispatchers.Main) {
            // With 3 slow requests and pingCount 10, this shows 30.00%.
            activity.binding.packetLossValue.text = String.format("%.2f%%", stats.element * 100.0 / activity.pingCount)
            AppPreferences.getInstance(activity).saveNetworkData("PacketLoss", String.format("%.2f%%", stats.element * 100.0 / activity.pingCount))
        }
    }
}
