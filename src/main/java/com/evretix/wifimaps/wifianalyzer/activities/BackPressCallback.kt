package com.evretix.wifimaps.wifianalyzer.activities

import androidx.activity.i_2

// Swallows back presses while the splash screen is shown
class BackPressCallback : i_2(true) {
    /**
     * Empty body, so a back press triggers no navigation or finish.
     */
    override fun a() {
    }
}
