/*
 * Models an onboarding row. Image, colour key and label are fixed, while the shown icon and the
 * selected flag can change after construction; NearbyItem2 is an alias for this same type.
 */
package models

import com.evretix.wifimaps.wifianalyzer.R

/**
 * One feature row of the onboarding list: its icon, its colour key (a background of OnboardAdapter),
 * its label, and the tick the user toggles.
 */
class OnboardItem(@JvmField val imageResource: Int, @JvmField val color: String, @JvmField val label: String) {
    /** The icon shown while the row is not ticked. */
    @JvmField var iconResource: Int = R.drawable.select_icon_empty
    @JvmField var selected: Boolean = false
}

/** The onboarding screen's name for the same row. */
typealias NearbyItem2 = OnboardItem
