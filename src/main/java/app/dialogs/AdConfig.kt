package app.dialogs

import android.content.Context
import android.net.ConnectivityManager
import network.NetworkUtils

/**
 * Process-wide ad pacing. Each screen compares a counter with the frequency stored in
 * AppPreferences: on a match it tries an ad and resets the counter to 1, otherwise it advances it.
 */
object AdConfig {
    /** Interstitial counter of the feature screens. */
    @JvmField var interstitialCounter = 1

    /** App-open counter of the feature screens. */
    @JvmField var appOpenCounter = 1

    /** The dashboard's own interstitial counter (its frequency is DashboardCounterINTAD). */
    @JvmField var dashboardCounter = 1

    /** The password generator's interstitial and app-open counters. */
    @JvmField var counter = 1
    @JvmField var threshold = 1

    /** The interstitial counter of the QR code, speed and signal screens and their results; the app-open one of all but QR. */
    @JvmField var adCounter = 1
    @JvmField var appOpenAdCounter = 1

    /** The Available Wi-Fi screen's interstitial and app-open counters. */
    @JvmField var adCounterState = 1
    @JvmField var appOpenCounterState = 1

    /** True when the active network is connected: with no network no ad is tried. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        return NetworkUtils.isConnected(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }

    /** The same check under the names the screens call it by. */
    @JvmStatic fun isAdAllowed(context: Context) = isNetworkAvailable(context)
    @JvmStatic fun isConnected(context: Context) = isNetworkAvailable(context)
    @JvmStatic fun isOnline(context: Context) = isNetworkAvailable(context)
    @JvmStatic fun canShowAds(context: Context) = isNetworkAvailable(context)
}
