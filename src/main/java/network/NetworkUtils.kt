package network

import android.net.ConnectivityManager

/** The network check the screens make before loading ads: is the active network connected. */
object NetworkUtils {
    @JvmStatic
    fun isConnected(cm: ConnectivityManager): Boolean = cm.activeNetworkInfo?.isConnected == true
}
