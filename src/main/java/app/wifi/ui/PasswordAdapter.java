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

import views.ViewFinder;

import collections.ListHelper;

import shared.PasswordItemBinding;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import listeners.AdCompletionListener;

import models.WifiNetworkItem;

/**
 * Lists networks that need a password. Items live in a LinkedHashSet, so duplicates collapse and
 * positions follow the set's iteration order.
 */
public final class PasswordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AdCompletionListener clickCallback;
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
            super(((PasswordItemBinding)binding).root);
            this.binding = binding;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        PasswordViewHolder holder = (PasswordViewHolder) viewHolder;
        // Position i is taken from the set's iteration order, because a set has no index.
        WifiNetworkItem item = (WifiNetworkItem) ListHelper.get(this.items, i);

        holder.binding.requiredText.setText(item.ssid);
        if (item.required)
        {
            holder.binding.mainWifiIcon.setImageResource(R.drawable.wifi_required_icon);
        } else  {
            holder.binding.mainWifiIcon.setImageResource(R.drawable.unlock_wifi);
        }
        // An unlocked network shows the unlock icon even when it is marked required.
        if (item.unlocked) {
            holder.binding.mainWifiIcon.setImageResource(R.drawable.unlock_wifi);
        }
        ImageView imageView = holder.binding.iconMenuCard;
        // Only the menu icon takes clicks, not the whole row.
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
        int i = R.id.divider;
        View findChildViewById = ViewFinder.findChildViewById(view, R.id.divider);
        if (findChildViewById != null)
        {
            i = R.id.iconMenuCard;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.iconMenuCard);
            if (imageView != null)
            {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.main_wifi_icon;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, R.id.main_wifi_icon);
                if (imageView2 != null)
                {
                    i = R.id.requiredText;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.requiredText);
                    if (textView != null)
                    {
                        // The root layout fills both the first and the fourth binding slots. No
                        // requiredColor view is looked up for this layout.
                        PasswordItemBinding passwordItemBinding = new PasswordItemBinding((ConstraintLayout)constraintLayout, findChildViewById, imageView, constraintLayout, imageView2, textView);
                        return new PasswordAdapter.PasswordViewHolder(passwordItemBinding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setItems(Set<WifiNetworkItem> itemsData) {
        // The copy is taken before clear, so passing this adapter's own set does not empty it.
        // Iterating the HashSet drops the caller's ordering.
        HashSet list = new HashSet(itemsData);
        this.items.clear();
        this.items.addAll(list);
        // This is a full refresh, so rows are rebound without item animations.
        notifyDataSetChanged();
    }
}
