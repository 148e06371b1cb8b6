/*
 * Copies the stored "DbmSignal" text onto the dashboard's signal card after the signal screen
 * returns RESULT_OK. Any other result, or an empty or missing value, leaves the card as it was.
 */
package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences

/**
 * Result of the signal screen launched from the dashboard: the signal card shows the signal level
 * the signal screen stored ("DbmSignal").
 */
class SignalResultCallback(private val activity: ActivityDashboard, val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val level = AppPreferences.getInstance(activity).getString("DbmSignal", "")
        if (!level.isNullOrEmpty()) activity.binding.descSignalCard.text = level
    }
}
