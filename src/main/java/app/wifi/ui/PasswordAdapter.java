/*
 * Shows Wi-Fi networks as rows with their SSID and a lock-state icon. The networks are kept in an
 * insertion-ordered set, which setItems replaces as a whole. Each bind fetches the element at the
 * row index and attaches an ActionClickListener to the menu icon. That listener passes the row's
 * WifiNetworkItem to clickCallback.onItemSelected.
 */
package app.wifi.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evretix.wifimaps.wifianalyzer.R;

import kotlin.collections.CollectionsKt;

import databinding.PasswordItemBinding;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import listeners.AdCompletionListener;

import models.WifiNetworkItem;

public final class PasswordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AdCompletionListener clickCallback;
    /**
     * Items equal under WifiNetworkItem.equals are stored once; row i is the i-th element in
     * iteration order.
     */
    public LinkedHashSet items;

    public PasswordAdapter(AdCompletionListener clickInterface)
    {
        this.clickCallback = clickInterface;
        this.items = new LinkedHashSet();
    }

    public final class PasswordViewHolder extends RecyclerView.ViewHolder
    {
        public final PasswordItemBinding binding;

        public PasswordViewHolder(PasswordItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        PasswordViewHolder holder = (PasswordViewHolder) viewHolder;
        // elementAt walks the set from its start, so binding row i steps through i elements.
        WifiNetworkItem item = (WifiNetworkItem) CollectionsKt.elementAt(this.items, i);

        holder.binding.requiredText.setText(item.ssid);
        if (item.isSecured)
        {
            holder.binding.mainWifiIcon.setImageResource(R.drawable.wifi_required_icon);
        } else  {
            holder.binding.mainWifiIcon.setImageResource(R.drawable.unlock_wifi);
        }
        // Saved overrides secured: a secured network that is saved still shows the unlock icon.
        if (item.isSaved) {
            holder.binding.mainWifiIcon.setImageResource(R.drawable.unlock_wifi);
        }
        ImageView imageView = holder.binding.iconMenuCard;
        imageView.setOnClickListener(new ActionClickListener(this, item, i));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_password_required, parent, false);
        PasswordItemBinding passwordItemBinding = PasswordItemBinding.bind(view);
        return new PasswordAdapter.PasswordViewHolder(passwordItemBinding);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setItems(Set<WifiNetworkItem> itemsData) {
        // Copying before clear keeps the data if the caller passes this same set. Rows then follow
        // the copy's HashSet order, not the order of itemsData.
        HashSet list = new HashSet(itemsData);
        this.items.clear();
        this.items.addAll(list);
        // Every row is rebound because no per-item change is tracked.
        notifyDataSetChanged();
    }
}
