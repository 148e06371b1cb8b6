/*
 * Feeds a RecyclerView of per-app data usage. Each row binds an AppUsageEntry to its icon, name, a
 * capped share bar and a formatted total, and a click listener carries the entry onward.
 * ScreenTimeTask runs off the main thread to fill screen time and background time for one entry.
 * It stores the period's usage stats in the adapter's usageStats field, so later tasks reuse them.
 * highlight bolds the formatted value inside its label.
 */
package datausage.ui;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evretix.wifimaps.wifianalyzer.R;
import com.skydoves.progressview.ProgressView;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import helpers.AppSetupHelper;
import model.AppUsageEntry;
import network.NetworkUsageReader;

/** Rows of the app data-usage list: icon, name, share bar and total; a tap opens the details. */
public final class UsageAdapter extends RecyclerView.Adapter<UsageAdapter.ViewHolder> {
    /**
     * Read by index on every bind. The adapter keeps the caller's list itself, so changes show
     * only after the adapter is notified.
     */
    public final List<AppUsageEntry> items;
    public final Context context;
    public FragmentActivity hostActivity;
    public boolean openedFromHome;
    /**
     * Handed to the system-apps screen: it opens as the home-action form of the list, the one that
     * lists the system apps.
     */
    public boolean dailyDataHomeAction = true;
    /** Usage stats of the shown period by package, read by the first ScreenTimeTask. */
    public Map<String, UsageStats> usageStats;

    public UsageAdapter(List<AppUsageEntry> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setFragmentActivity(FragmentActivity activity) {
        hostActivity = activity;
    }

    /** full with its first occurrence of part in bold. */
    public static CharSequence highlight(UsageAdapter adapter, String full, String part) {
        SpannableString text = new SpannableString(full);
        // Only the first match is bolded; when part is absent, indexOf returns -1 and the text
        // comes back plain. Example: full "Screen time: 5 min" and part "5 min" give start 13 and
        // a bold span over 13 to 18.
        int start = full.indexOf(part);
        if (start >= 0) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_data_usage_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppUsageEntry item = items.get(position);
        holder.name.setText(item.appName);
        // formatUsage takes the sent and received byte counts and returns an array; the element at
        // index 2 is what the row shows.
        holder.usage.setText(NetworkUsageReader.formatUsage(item.sentBytes, item.receivedBytes)[2]);
        // percent is capped at 100 so the bar never exceeds full; a negative value passes through
        // unchanged.
        holder.progress.setProgress(Math.min(item.percent, 100));
        // The two resource package strings are matched before any package manager lookup, so those
        // entries always get fixed icons.
        if (item.packageName.equals(context.getString(R.string.package_tethering))) {
            holder.icon.setImageResource(R.drawable.hotspot);
        } else if (item.packageName.equals(context.getString(R.string.package_removed))) {
            holder.icon.setImageResource(R.drawable.deleted_apps);
        } else if (AppSetupHelper.isInstalled(context, item.packageName)) {
            // The app can be removed between the isInstalled check and this call; the exception is
            // then printed and the icon is left unchanged.
            try {
                holder.icon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            holder.icon.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        // A new listener is set on every bind, so a recycled row opens the entry it shows now, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new AppDetailClickListener(this, item));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView usage;
        public final ProgressView progress;

        /**
         * The four views are looked up once per holder, so each bind only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            usage = itemView.findViewById(R.id.data_usage);
            progress = itemView.findViewById(R.id.progress);
        }
    }

    /** Fills the screen time and background time of one app over the row's period. */
    public final class ScreenTimeTask extends AsyncTask<Void, Void, UsageStats> {
        private final AppUsageEntry item;
        private final TextView screenTime;
        private final TextView backgroundTime;

        /**
         * The stats argument is not stored; the task reads and fills the adapter's usageStats
         * field instead.
         */
        public ScreenTimeTask(AppUsageEntry item, Map<String, UsageStats> stats, TextView screenTime, TextView backgroundTime) {
            this.item = item;
            this.screenTime = screenTime;
            this.backgroundTime = backgroundTime;
        }

        @Override
        protected UsageStats doInBackground(Void... voids) {
            // Only a task that finds usageStats null queries the system; the aggregated map then
            // serves every later row.
            if (usageStats == null) {
                try {
                    long[] period = NetworkUsageReader.getSessionPeriod(context, item.session);
                    UsageStatsManager manager = context.getSystemService(UsageStatsManager.class);
                    // queryAndAggregateUsageStats takes begin and end times in epoch milliseconds
                    // and merges the buckets into one UsageStats per package.
                    usageStats = manager.queryAndAggregateUsageStats(period[0], period[1]);
                } catch (ParseException | SecurityException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // A package with no usage in the period is absent from the map, which gives null.
            return usageStats.get(item.packageName);
        }

        @Override
        protected void onPostExecute(UsageStats stats) {
            // A null result, whether from a failure or from an app with no usage, shows as 0 min
            // in both labels. Background time is taken from foreground-service time.
            String screen = formatTime(stats == null ? 0 : stats.getTotalTimeInForeground());
            String background = formatTime(stats == null ? 0 : stats.getTotalTimeForegroundServiceUsed());
            screenTime.setText(highlight(UsageAdapter.this, context.getString(R.string.app_label_screen_time, screen), screen));
            backgroundTime.setText(highlight(UsageAdapter.this, context.getString(R.string.app_label_background_time, background), background));
        }

        private String formatTime(long millis) {
            // Integer division drops the seconds. Example: 3,750,000 ms is 62 min, shown as 1 h 2
            // min, while 59 min stays 59 min.
            long minutes = millis / 60000;
            return minutes >= 60 ? (minutes / 60) + " h " + (minutes % 60) + " min" : minutes + " min";
        }
    }
}
