/*
 * RecyclerView adapter for app entries that either acts as a picker or shows usage against a
 * limit. Tapping a selectable entry copies it into selectedItem and dismisses bottomSheet through
 * ItemCopyClickListener. Other entries query their usage by uid through NetworkUsageReader and
 * show it as a percentage of their limit. Every row also shows its name and either the installed
 * app's icon or a removed-app image.
 */
package datausage.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.skydoves.progressview.ProgressView;
import com.evretix.wifimaps.wifianalyzer.R;

import java.text.ParseException;
import java.util.List;

import model.AppUsageEntry;

import network.NetworkUsageReader;

import helpers.AppSetupHelper;

public final class DataUsageAdapter extends RecyclerView.Adapter {

    public final List<AppUsageEntry> items;
    public final Context context;
    /**
     * Dismissed by ItemCopyClickListener when not null.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Holds the copy made by the last ItemCopyClickListener tap.
     */
    public AppUsageEntry selectedItem;

    /**
     * Initialize the adapter
     *
     * @param items The list of items
     */
    public DataUsageAdapter(List<AppUsageEntry> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inflate the view holder
     *
     * @param parent   The parent view group
     * @param viewType The view type
     * @return The view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.app_data_usage_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Bind the item data to the view holder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AppUsageEntry item = items.get(position);

        // selectable is a Boolean, so null counts as not selectable.
        if (item.selectable != null && item.selectable) {
            viewHolder.progress.setVisibility(View.GONE);
            viewHolder.usage.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new ItemCopyClickListener(this, item));
        } else {

            float free, total, used;
            total = 0;
            try {
                // Element 2 is divided by 1024 twice to get megabytes, so 5242880 gives 5.0.
                // Either exception falls back to 0.
                used = NetworkUsageReader.queryUsage(context, item.uid, 10)[2].longValue() / 1024.0F / 1024.0F;
            } catch (RemoteException e) {
                e.printStackTrace();
                used = 0;
            } catch (ParseException e) {
                e.printStackTrace();
                used = 0;
            }


            String unitName = "";
            // A limitUnit of "0" means the limit is already in MB. Any other unit, null included,
            // is read as GB and converted to MB, so a limit of "2" gives a total of 2048.
            if (item.limitUnit != null && item.limitUnit.equals("0")) {
                if (item.limit != null) {
                    total = Float.parseFloat(item.limit);
                    unitName = " MB";
                }
            } else {
                if (item.limit != null) {
                    total = Float.parseFloat(item.limit) * 1024;
                    unitName = " GB";
                }
            }


            viewHolder.usage.setText(item.limit + unitName);
            // This is the percentage of the limit used, with both values in MB: 512 used of 2048
            // gives 25.
            free = ((used / total) * 100);
            Log.e("b", "onBindViewHolder: " + free);
            viewHolder.progress.setProgress(free);


        }

        // Set the icon of the app
        try {
            // On NameNotFoundException the icon is left as it was, which for a recycled holder may
            // be the previous row's icon.
            if (AppSetupHelper.isInstalled(context, item.packageName)) {
                viewHolder.icon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
            } else {

                viewHolder.icon.setImageResource(R.drawable.deleted_apps);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        viewHolder.name.setText(item.appName);

    }

    /**
     * Looks up the row's four views once per holder, so binding does not repeat findViewById.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView usage;
        public final ProgressView progress;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            usage = itemView.findViewById(R.id.data_usage);
            progress = itemView.findViewById(R.id.progress);

        }
    }
}
