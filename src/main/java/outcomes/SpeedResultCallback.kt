/*
 * Updates the dashboard's speed card when the speed screen returns RESULT_OK and a speed is
 * stored. It writes the card text, the activity's last result and update time, then restarts the
 * refresh timer on the main handler.
 */
package outcomes

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import java.util.Date

/**
 * Result of the speed screen launched from the dashboard: the speed card shows the last measured
 * speed ("SpeedMbps", written by the speed test) and its "Just now / N minutes ago" timer restarts.
 */
class SpeedResultCallback(private val activity: ActivityDashboard, val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val speed = AppPreferences.getInstance(activity).getString("SpeedMbps", "")
        // A cancelled screen or an empty stored value leaves the card and the timer unchanged.
        if (speed.isNullOrEmpty()) return
        with(activity) {
            binding.descSpeedCard.text = "$speed Mbps"
            lastResult = speed
            lastUpdateTime = Date()
            isConnecting = true
            // Removing before posting keeps at most one pending refreshTimer, so repeated results
            // do not stack timers.
            mainHandler.removeCallbacks(refreshTimer)
            mainHandler.post(refreshTimer)
        }
    }
}
