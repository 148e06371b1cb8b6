/*
 * Answers whether an active network exists and is connected; a missing active network gives false.
 * The three aliases run this same single check.
 */
package network

import android.net.ConnectivityManager

/** The network check the screens make before loading ads: is the active network connected. */
object NetworkUtils {
    @JvmStatic
    fun isConnected(cm: ConnectivityManager): Boolean = cm.activeNetworkInfo?.isConnected == true

    /** The same check under the names the screens call it by. */
    @JvmStatic fun isActiveNetworkConnected(cm: ConnectivityManager) = isConnected(cm)
    @JvmStatic fun isNetworkConnected(cm: ConnectivityManager) = isConnected(cm)
    @JvmStatic fun isOnline(cm: ConnectivityManager) = isConnected(cm)
}
