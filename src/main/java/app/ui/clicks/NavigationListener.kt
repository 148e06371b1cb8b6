package app.ui.clicks

/** The language screen's row callback: the row at [position] was tapped. */
interface NavigationListener {
    fun selectLanguage(position: Int)
}
