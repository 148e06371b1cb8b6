/*
 * Lists OnboardItem choices in a RecyclerView and forwards taps by position. Each row has a colour
 * background, an icon, a label and a selection marker. Rows come from layout_onboard_items through
 * an OnboardViewHolder. onBindViewHolder maps the item's colour key to a background drawable, and
 * a true selected flag swaps the menu icon for select_icon_fill. Each bound row gets a
 * PositionClickListener that calls clickCallback.onItemClick with its position. The selected flag
 * is only read in this adapter, never set.
 */
package app.wifi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evretix.wifimaps.wifianalyzer.R;

import java.util.ArrayList;

import databinding.OnboardItemBinding;

import listeners.ItemClickCallback;

import models.OnboardItem;

public final class OnboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: getItemCount and every bind read the caller's current list, including
     * each item's selected flag.
     */
    public ArrayList<OnboardItem> items;
    public final Context context;
    public final ItemClickCallback clickCallback;

    public OnboardAdapter(ArrayList<OnboardItem> items, Context context, ItemClickCallback clickInterface)
    {
        this.items = items;
        this.context = context;
        this.clickCallback = clickInterface;
    }

    /**
     * Wraps the generated binding, so a bind reaches requiredColor, mainWifiIcon, requiredText and
     * iconMenuCard directly.
     */
    public final class OnboardViewHolder extends RecyclerView.ViewHolder {
        public final OnboardItemBinding binding;

        public OnboardViewHolder(OnboardItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    @SuppressLint({"ResourceType"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OnboardViewHolder holder = (OnboardViewHolder) viewHolder;
        OnboardItem nearbyItem = items.get(i);
        View view = holder.binding.requiredColor;
        int backgroundResId;
        // The key must be non-null because hashCode is called on it; keys missing from the cases
        // fall to the hotel drawable.
        String str = nearbyItem.color;
        // Background drawable for the item's colour key; unknown keys fall back to the hotel one
        switch (str.hashCode()) {
            // The hash match picks the case and equals confirms it. For example, "GymBg" gets
            // gym_bg_color, while a different string with the same hash would get hotel_bg_color.
            case -1800241584:
                if (!str.equals("AirportBg")) {
                    backgroundResId = R.drawable.hotel_bg_color;
                    break;
                } else {
                    backgroundResId = R.drawable.airport_bg_color;
                    break;
                }

            case -1531132679:
                // The hotel drawable is used whatever this comparison returns.
                str.equals("HotelBg");
                backgroundResId = R.drawable.hotel_bg_color;

                break;

            case -1478227392:
                if (!str.equals("LibraryBg")) {
                    backgroundResId = R.drawable.hotel_bg_color;
                    break;
                } else {
                    backgroundResId = R.drawable.library_bg_color;
                    break;
                }

            case -1062022631:
                if (!str.equals("BusStationBg")) {
                    backgroundResId = R.drawable.hotel_bg_color;
                    break;
                } else {
                    backgroundResId = R.drawable.bus_station_bg_color;
                    break;
                }

            case -610214477:
                if (!str.equals("NightClubBg")) {
                    backgroundResId = R.drawable.hotel_bg_color;
                    break;
                } else {
                    backgroundResId = R.drawable.night_bg_color;
                    break;
                }

            case 69281600:
                if (!str.equals("GymBg")) {
                    backgroundResId = R.drawable.hotel_bg_color;
                    break;
                } else {
                    backgroundResId = R.drawable.gym_bg_color;
                    break;
                }

            case 90427194:
                if (!str.equals("CasinoBg")) {
                    backgroundResId = R.drawable.hotel_bg_color;
                    break;
                } else {
                    backgroundResId = R.drawable.casino_bg_color;
                    break;
                }

            case 1692164118:
                if (!str.equals("TheaterBg")) {
                    backgroundResId = R.drawable.hotel_bg_color;
                    break;
                } else {
                    backgroundResId = R.drawable.theater_bg_color;
                    break;
                }

            case 2010872546:
                if (!str.equals("CafeBg")) {
                    backgroundResId = R.drawable.hotel_bg_color;
                    break;
                } else {
                    backgroundResId = R.drawable.cafe_bg_color;
                    break;
                }

            default:
                backgroundResId = R.drawable.hotel_bg_color;
                break;
        }
        view.setBackgroundResource(backgroundResId);
        holder.binding.mainWifiIcon.setImageResource(nearbyItem.imageResource);
        holder.binding.requiredText.setText(nearbyItem.label);
        // This icon is overwritten by the selected check just below, so the final icon depends
        // only on selected.
        holder.binding.iconMenuCard.setImageResource(nearbyItem.iconResource);
        // A selected item shows the filled select icon. An unselected one shows its own icon
        // again, which also clears a selected icon left on a recycled view.
        if (nearbyItem.selected) {
            holder.binding.iconMenuCard.setImageResource(R.drawable.select_icon_fill);
        } else {
            holder.binding.iconMenuCard.setImageResource(nearbyItem.iconResource);
        }
        // The position is fixed at bind time; if items move without a rebind, a tap reports the
        // old position.
        holder.itemView.setOnClickListener(new PositionClickListener(this, i));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached to the parent yet; RecyclerView adds the returned holder's view
        // when it lays out the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_onboard_items, parent, false);
        return new OnboardViewHolder(OnboardItemBinding.bind(view));
    }
}
