package models

/** One tile of the dashboard grid (DashboardAdapter); a row titled "NativeAD" is an ad slot. */
class DashboardItem(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val type: String,
    @JvmField val isNew: Boolean,
    @JvmField val animation: String,
    @JvmField val startColor: String,
    @JvmField val endColor: String
)
