/*
 * Shows the selectable languages in a RecyclerView, each row with its name and a filled or empty
 * tick, and the row's selected state follows the item. A tap reports the row's position to the
 * NavigationListener. The adapter never changes the list it holds.
 */
package language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.NavigationListener
import com.evretix.wifimaps.wifianalyzer.R

/** The language list: each row shows its name and whether it is selected; a tap goes to [listener]. */
class LanguageAdapter(
    private val items: ArrayList<LanguageItem>,
    private val context: Context,
    private val listener: NavigationListener
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.languageName)
        val tick: ImageView = view.findViewById(R.id.languageTick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_language_item, parent, false))

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.tick.setImageResource(if (item.selected) R.drawable.select_icon_fill else R.drawable.select_icon_empty)
        // isSelected drives any state-list drawables on the row, matching the tick icon.
        holder.itemView.isSelected = item.selected
        // bindingAdapterPosition is read at click time, not captured at bind, so it stays correct
        // after items move. It is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { listener.selectLanguage(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
