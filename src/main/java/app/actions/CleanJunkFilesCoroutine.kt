package app.actions

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles

/**
 * Wraps one junk-file cleanup call so a coroutine can start it.
 */
class CleanJunkFilesCoroutine(val junkActivity: ActivityJunkFiles) {

    /**
     * Has no suspension point of its own, so runCleanup runs on the caller's dispatcher.
     */
    suspend fun run() {

        // Run the junk-file cleanup on the activity
        ActivityJunkFiles.runCleanup(junkActivity, true)
    }
}
