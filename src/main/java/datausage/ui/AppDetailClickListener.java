/*
 * Handles a tap on a usage row. The system entry opens ContainerActivity with the session, type
 * and home-action extras. Any other entry opens a bottom sheet showing its name, package, uid,
 * sent, received and combined totals, screen and background time, and a button for the system
 * app-details screen. Screen and background time first show a highlighted loading label, and the
 * adapter's ScreenTimeTask then receives those two TextViews to fill in. Tethering and removed-app
 * entries hide the rows that do not apply to them.
 */
package datausage.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.module.ui.activities.ContainerActivity;

import model.AppUsageEntry;

import network.NetworkUsageReader;

import helpers.AppSetupHelper;

public final class AppDetailClickListener implements View.OnClickListener {
    /**
     * Supplies the context, usageStats, dailyDataHomeAction, the highlight helper and the inner
     * ScreenTimeTask class.
     */
    public final UsageAdapter fragment;
    public final AppUsageEntry item;

    public AppDetailClickListener(UsageAdapter fragment, AppUsageEntry item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Open app usage details
        // Redirect to ContainerActivity if the app is a system entry
        if (item.packageName.equals(fragment.context.getString(R.string.package_system))) {
            // Redirect to the app usage details in ContainerActivity
            Intent intent2 = new Intent(fragment.context, ContainerActivity.class);
            intent2.putExtra("GENERAL_FRAGMENT_ID", 90);
            intent2.putExtra("data_usage_session", item.session);
            intent2.putExtra("data_usage_type", item.type);
            intent2.putExtra("daily_data_home_action", fragment.dailyDataHomeAction);
            fragment.context.startActivity(intent2);
            // Returning here means the system entry never gets a bottom sheet.
            return;
        }
        // Create a dialog with bottom sheet
        // to show the app details
        BottomSheetDialog sheetDialog = new BottomSheetDialog(
                fragment.context,
                R.style.BottomSheet
        );

        // The view is inflated with no root because setContentView makes the dialog its parent.
        View sheetView = LayoutInflater.from(fragment.context)
                .inflate(R.layout.app_detail_view, null);

        sheetDialog.setContentView(sheetView);

        // sheet detail views
        ImageView icon = sheetView.findViewById(R.id.icon);
        TextView name = sheetView.findViewById(R.id.name);
        TextView dataSent = sheetView.findViewById(R.id.data_sent);
        TextView dataReceived = sheetView.findViewById(R.id.data_received);
        TextView packageName = sheetView.findViewById(R.id.app_package);
        TextView uid = sheetView.findViewById(R.id.app_uid);
        TextView screenTime = sheetView.findViewById(R.id.app_screen_time);
        TextView backgroundTime = sheetView.findViewById(R.id.app_background_time);
        TextView combinedTotal = sheetView.findViewById(R.id.app_combined_total);
        AppCompatButton openSettings = sheetView.findViewById(R.id.app_open_settings);

        // set the data
        name.setText(item.appName);
        String fullPkgName = fragment.context.getResources()
                .getString(R.string.app_label_package_name, item.packageName);
        String fullUid = fragment.context.getResources()
                .getString(R.string.app_label_uid, item.uid);
        // highlight receives the full label and the substring inside it to emphasise.
        packageName.setText(UsageAdapter.highlight(fragment, fullPkgName, item.packageName));
        uid.setText(UsageAdapter.highlight(fragment, fullUid, String.valueOf(item.uid)));

        // Tethering skips the screen-time lookup and hides both time rows instead.
        if (!item.packageName.equals(fragment.context.getString(R.string.package_tethering))) {
            String fullValue = fragment.context
                    .getString(R.string.app_label_screen_time, fragment.context.getString(R.string.label_loading));
            String fullValue2 = fragment.context
                    .getString(R.string.app_label_background_time, fragment.context.getString(R.string.label_loading));
            screenTime.setText(UsageAdapter.highlight(fragment, fullValue, fragment.context.getString(R.string.label_loading)));
            backgroundTime.setText(UsageAdapter.highlight(fragment, fullValue2, fragment.context.getString(R.string.label_loading)));
            // ScreenTimeTask is an inner class of the adapter, so it is created through that
            // adapter instance. It receives both TextViews so it can replace the loading text when
            // it finishes.
            fragment.new ScreenTimeTask(item,
                    fragment.usageStats,
                    screenTime,
                    backgroundTime
            ).execute();
        } else {
            screenTime.setVisibility(View.GONE);
            backgroundTime.setVisibility(View.GONE);
        }

        //  data usage
        String combTotal = NetworkUsageReader.formatUsage(
                0L,
                item.sentBytes + item.receivedBytes
        )[2];
        // Sent and received text come from indexes 0 and 1 of formatUsage. The combined total
        // above is index 2 of a separate call made with sent set to 0 and received set to the sum
        // of both.
        dataSent.setText(NetworkUsageReader.formatUsage(
                item.sentBytes, item.receivedBytes
        )[0]);
        dataReceived.setText(NetworkUsageReader.formatUsage(
                item.sentBytes, item.receivedBytes
        )[1]);
        String fullTotalUsg = fragment.context.getString(R.string.app_label_combined_total, combTotal);
        combinedTotal.setText(UsageAdapter.highlight(fragment, fullTotalUsg, combTotal));

        // open app settings
        openSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open app settings
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", item.packageName, null);
                intent.setData(uri);
                // NEW_TASK allows the settings screen to start from a context that may not be an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.context.startActivity(intent);
            }
        });

        // set the icon image
        // try to set it from
        // installed packages
        try {
            // Tethering and removed entries use resource strings as package names, so they are
            // matched before the installed-package lookup. Tethering also hides the combined
            // total, while removed entries keep it.
            if (item.packageName.equals(fragment.context.getString(R.string.package_tethering))) {
                icon.setImageResource(R.drawable.hotspot);

                packageName.setVisibility(View.GONE);
                uid.setVisibility(View.GONE);
                openSettings.setVisibility(View.GONE);
                combinedTotal.setVisibility(View.GONE);
            } else if (item.packageName.equals(fragment.context.getString(R.string.package_removed))) {
                icon.setImageResource(R.drawable.deleted_apps);
                packageName.setVisibility(View.GONE);
                uid.setVisibility(View.GONE);
                openSettings.setVisibility(View.GONE);
            } else if (AppSetupHelper.isInstalled(fragment.context, item.packageName)) {
                // If the package vanishes after isInstalled, getApplicationIcon throws. The catch
                // below leaves the layout's default icon in place.
                icon.setImageDrawable(fragment.context.getPackageManager().getApplicationIcon(item.packageName));
            } else {
                icon.setImageResource(R.drawable.deleted_apps);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // show the sheet
        sheetDialog.setOnShowListener(new ExpandOnShowListener());
        sheetDialog.show();
    }
}
