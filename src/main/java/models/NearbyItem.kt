package models

import com.evretix.wifimaps.wifianalyzer.R

/**
 * One place type of the nearby-places list: its picture, the key of its row colour ("HotelBg" …)
 * and its title, which is also the map search.
 */
class NearbyItem(
    @JvmField val imageResource: Int,
    @JvmField val color: String,
    @JvmField val title: String
) {
    /** The row's menu icon. */
    @JvmField val iconResource: Int = R.drawable.menu_more
}
