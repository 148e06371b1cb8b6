/*
 * Callable wrapper that runs the activity's scan through runCleanup, progress mode off.
 */
package com.evretix.wifimaps.wifianalyzer.activities

class ActivityJunkFilesCoroutine(private val fileScanner: ActivityJunkFiles) {

    suspend operator fun invoke() {
        ActivityJunkFiles.runCleanup(fileScanner , false)

    }
}
