/*
 * Runnable posted by the junk hub. It either opens ActivityJunkFiles with the chosen category's
 * key as "scan_result", or clears isCleaning.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.content.Intent

/**
 * The junk hub's delayed steps: index 1, 2 and 3 open the junk, residual and unused-files scans
 * (onAdFinished codes 1-3); any other index lets the category buttons act again.
 */
class JunkModuleTask(private val activity: ActivityJunkModule, private val index: Int) : Runnable {

    override fun run() {
        val key = when (index) {
            1 -> activity.junkKey
            2 -> activity.resiDualKey
            3 -> activity.unusedKey
            else -> {
                // Indexes outside 1 to 3 start nothing; they only clear the flag and return.
                activity.isCleaning = false
                return
            }
        }
        activity.startActivity(Intent(activity, ActivityJunkFiles::class.java).putExtra("scan_result", key))
    }
}
