package models

/**
 * One nearby Wi-Fi network, built from a scan result by the dashboard and the available-Wi-Fi
 * list: a row of the password-required list.
 */
data class WifiNetworkItem(
    @JvmField val ssid: String,
    @JvmField val frequency: String,
    @JvmField val level: String,
    @JvmField val isSecured: Boolean,
    @JvmField val isSaved: Boolean,
    @JvmField val capabilities: String
)
