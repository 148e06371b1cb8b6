/*
 * Raises the splash activity's progress counter by 2 per 30 ms step and mirrors it in the bar and
 * label on the main thread; at 100 it reveals the continue button or starts the activity's
 * navigation or interstitial.
 */
package app.actions

import android.view.View
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySplash
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ProgressAnimator(private val activity: ActivitySplash) {

    suspend fun animate() {
        // From 0 this takes 50 steps, about 1.5 s plus dispatch time.
        while (activity.pendingCode < 100) {
            activity.pendingCode += 2

            withContext(Dispatchers.Main) {
                activity.binding.progressBar.progress = activity.pendingCode
                activity.binding.progressText.text = "${activity.pendingCode}%"

                // Only an even starting value reaches exactly 100; an odd one steps past it and
                // this block never runs.
                if (activity.pendingCode == 100) {
                    val prefs = AppPreferences.getInstance(activity)
                    val isButtonEnabled = prefs.getBoolean("SplashBtnAD", false)
                    if (isButtonEnabled == true) {
                        activity.binding.progressBar.visibility = View.INVISIBLE
                        activity.binding.continueBtn.visibility = View.VISIBLE
                    } else {
                        try {
                            // With the button flag off, the splash ad setting chooses between
                            // scheduled navigation and an immediate interstitial.
                            if (AppPreferences.getInstance(activity).getSplashAdEnabled() == true) {
                                activity.scheduleSplashNavigation()
                            } else {
                                activity.showSplashInterstitial(0)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                try {
                    delay(30)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
