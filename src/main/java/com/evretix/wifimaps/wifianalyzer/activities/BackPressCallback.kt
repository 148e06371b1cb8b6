package com.evretix.wifimaps.wifianalyzer.activities

import androidx.activity.OnBackPressedCallback

// Swallows back presses while the splash screen is shown
class BackPressCallback : OnBackPressedCallback(true) {
    /**
     * Empty body, so a back press triggers no navigation or finish.
     */
    override fun handleOnBackPressed() {
    }
}
