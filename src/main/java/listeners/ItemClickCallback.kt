/*
 * Declares one callback that reports only a row's position, not its item.
 */
package listeners

/** Row callback of the onboarding and nearby-places lists: a tap on the row at [position]. */
interface ItemClickCallback {
    fun onItemClick(position: Int)
}
