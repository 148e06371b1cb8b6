/*
 * Declares a single callback that passes the tapped row's network item to its handler.
 */
package listeners

import models.WifiNetworkItem

/** Row callback of the password-required network list: a tap on a row's menu icon. */
interface AdCompletionListener {
    fun onItemSelected(item: WifiNetworkItem)
}
