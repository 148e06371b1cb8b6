/*
 * Implemented by whatever handles dashboard tile clicks; the tile's id is passed on as given.
 */
package interfaces

/** Click on a dashboard grid tile, by the tile's id. */
interface DashboardInterface {
    fun onDashboardItemClick(id: Int)
}
