/*
 * Binds the dashboard list, where each DashboardItem row shows either a tappable feature card or a
 * native ad slot. getItemViewType marks a row as an ad when its title is "NativeAD".
 * onCreateViewHolder inflates the matching binding for that type, and onBindViewHolder fills it
 * in. Feature cards get a vertical gradient built from the item's two colour strings and a click
 * listener holding this adapter, the row's position and its item. An ad is loaded only for the ad
 * row at position 2, with the ad id and interval read from shared preferences.
 */
package app.wifi.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import ads.NativeAdLoader
import databinding.ApplovinNativeBinding
import databinding.LayoutDashboardItemsBinding
import interfaces.DashboardInterface
import models.DashboardItem

class DashboardAdapter(var items: ArrayList<DashboardItem>, val context: Context, @JvmField val dashboardInterface: DashboardInterface) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for ad rows; feature cards use 0.
     */
    private val AD_VIEW_TYPE = 1

    override fun getItemViewType(position: Int): Int {
        // The match ignores case, so a title of "nativead" also makes an ad row.
        return if (items[position].title.equals("NativeAD", true)) {
            AD_VIEW_TYPE
        } else {
            0
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val holder = holder as ItemViewHolder
                val item = items[position]
                holder.binding.textView.text = item.title
                // The badge background is set only when isNew is true.
                if (item.isNew) holder.binding.imageNEw.setBackgroundResource(R.drawable.resource_new)
                holder.binding.lottieSignal.setAnimation(item.animation)
                val strArray = arrayOf(item.startColor, item.endColor)
                val colorsInt = IntArray(strArray.size)
                for (i in strArray.indices) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, such as a colour name it does not know or a malformed hex value.
                    colorsInt[i] = Color.parseColor(strArray[i])
                }
                val radius = context.resources.getDimension(R.dimen.card_corner_radius)
                // TOP_BOTTOM puts startColor at the top edge and endColor at the bottom.
                holder.binding.signalBtn.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsInt).apply {
                    cornerRadius = radius
                }
                holder.itemView.setOnClickListener(OnboardItemClickListener(this, position, item))
            }

            AD_VIEW_TYPE -> {
                // Ad rows at any other position are bound with nothing loaded into them.
                if (position == 2) {
                    val holder = holder as AdViewHolder
                    try {
                        // Throws ClassCastException when the adapter was built with a non-Activity
                        // context; the catch below prints it and skips the ad.
                        val activity = context as Activity
                        // getInstance makes sure the shared preferences are initialised before they are read
                        AppPreferences.getInstance(context)
                        val nativeAdId = AppPreferences.preferences!!.getString("DashboardRecycleOneNativeAD", "").toString()
                        AppPreferences.getInstance(context)
                        // Falls back to 0 when the key has not been stored.
                        val ctaInterval = AppPreferences.preferences!!.getInt("DashboardRecycleOneCTAIntAD", 0)
                        NativeAdLoader(
                            activity,
                            holder.binding.nativeAdSplashR,
                            nativeAdId,
                            ctaInterval,
                            holder.binding.viewid
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 gets the ad layout, which matches the two values
        // getItemViewType returns.
        return if (viewType == 0) {
            val binding =
                LayoutDashboardItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        } else {
            val binding = ApplovinNativeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AdViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(val binding: LayoutDashboardItemsBinding) : RecyclerView.ViewHolder(binding.root)

    inner class AdViewHolder(val binding: ApplovinNativeBinding) : RecyclerView.ViewHolder(binding.root)

}
