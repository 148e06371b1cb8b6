/*
 * Hosts the app-usage screen and loads per-app traffic in the background. InstalledAppsLoader
 * stores an entry in UsageRepository for each app that getInstalledApplications returns.
 * DataUsageLoader reads those entries back and asks NetworkUsageReader for each app's traffic. It
 * fills the static appUsageList and summaryEntries, then on finish writes results into
 * AppDataUsageFragment's static views and starts InstalledAppsLoader again. The activity inflates
 * its layout only when AppSetupHelper reports setup complete; it then requests ads unless the app
 * is purchased, seeds an empty repository and registers notification channels. onAdFinished passes
 * a pending fragment name to SsidViewModel, and onDestroy refreshes DataUsageWidget.
 */
package com.evretix.wifimaps.wifianalyzer.module.ui.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.module.Widget.DataUsageWidget;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import datausage.ui.UsageAdapter;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;

import databinding.ActivityAppUsageBinding;

import base.ActionTarget;

import helpers.AppSetupHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import model.AppUsageEntry;

import network.NetworkUsageReader;

import prefs.PreferenceProvider;

import repository.UsageRepository;

import app.dialogs.SsidViewModel;

import selnezo.ClickDispatcher;

public class ActivityAppUsage extends ActionTarget
        implements InterstitialAdManager.InterstitialCallback,
                   AppOpenAdManager.AppOpenCallback {

    /**
     * Name of a fragment to show after an ad closes; onAdFinished posts it to viewModel and then
     * resets it to empty.
     */
    public String pendingFragment = "";

    // Loads app open ads
    public AppOpenAdManager presenter;

    /**
     * Stays null when setup is incomplete, because only the setup-complete branch of onCreate
     * inflates it.
     */
    public ActivityAppUsageBinding binding;

    /**
     * Created in onCreate through ViewModelProvider, so it is scoped to this activity;
     * onAdFinished posts the pending fragment name to its ssidLiveData.
     */
    public SsidViewModel viewModel;

    /**
     * Static result lists shared by every DataUsageLoader. onPreExecute clears both, and
     * doInBackground fills them off the main thread: system apps go into appUsageList, and user
     * apps plus the summary rows go into summaryEntries. When no read fails, both end up sorted by
     * total bytes, largest first.
     */
    public static ArrayList appUsageList = new ArrayList<>();
    public static ArrayList summaryEntries = new ArrayList<>();
    /**
     * Set true in DataUsageLoader.onPreExecute and back to false at the start of its
     * onPostExecute.
     */
    public static Boolean isLoading = false;

    /**
     * Fills UsageRepository with one entry per installed application, holding its label, package
     * name, uid and whether the FLAG_SYSTEM bit is set. It runs from onCreate when the repository
     * is empty and again after every DataUsageLoader finishes.
     */
    public static final class InstalledAppsLoader extends AsyncTask {

        public final Context context;

        /**
         * Builds the whole entry list first, then adds a fresh copy of each entry to the
         * repository. A SecurityException ends the work early and keeps whatever was already
         * added; the task returns null either way.
         */
        @Override
        public final Object doInBackground(Object[] objArr) {
            try {
                PackageManager packageManager = context.getPackageManager();
                List<ApplicationInfo> appsList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                ArrayList<AppUsageEntry> systemApps = new ArrayList<>();
                UsageRepository mRepository = new UsageRepository(context);
                for (ApplicationInfo sApp : appsList) {
                    // FLAG_SYSTEM is the bit value 1, so the masked result equals 1 exactly for
                    // system apps; every app is added once and only the flag differs.
                    if ((sApp.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                        systemApps.add(new AppUsageEntry(packageManager.getApplicationLabel(sApp).toString(), sApp.packageName, sApp.uid, true));
                    } else {
                        systemApps.add(new AppUsageEntry(packageManager.getApplicationLabel(sApp).toString(), sApp.packageName, sApp.uid, false));
                    }
                }
                // Each entry is rebuilt field by field before mRepository.add, so the repository
                // receives new objects rather than the ones held in systemApps.
                for (int i = 0; i < systemApps.size(); i++) {
                    AppUsageEntry entry = new AppUsageEntry();
                    entry.appName = systemApps.get(i).appName;
                    entry.packageName = systemApps.get(i).packageName;
                    entry.uid = systemApps.get(i).uid;
                    entry.isSystemApp = systemApps.get(i).isSystemApp;
                    mRepository.add(entry);
                }
            } catch (SecurityException e) {
                e.getMessage();
            }
            return null;
        }

        public InstalledAppsLoader(Context context) {
            this.context = context;
        }
    }

    /**
     * Computes traffic per app for one period and network type. When type is 70 it reads mobile
     * counters, passing resetDate for the total; any other type reads Wi-Fi counters. Results land
     * in the static lists, and onPostExecute draws them in AppDataUsageFragment.
     */
    public static final class DataUsageLoader extends AsyncTask {

        public final Context context;
        public final int period;
        /**
         * Read from the preference reset_date (default 1) at the start of doInBackground; only the
         * mobile total calls use it.
         */
        public int resetDate;
        public final int type;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
            summaryEntries.clear();
            appUsageList.clear();
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            Long wifiReceived = 0L;
            Long wifiSent = 0L;

            resetDate = PreferenceProvider.getPreferences(context).getInt("reset_date", 1);
            ArrayList allEntries = (ArrayList) new UsageRepository(context).loadEntries();

            for (int i = 0; i < allEntries.size(); i++) {
                AppUsageEntry entry = (AppUsageEntry) allEntries.get(i);
                // System apps are listed one by one and also summed into a single row
                if (entry.isSystemApp()) {
                    if (type == 70) {
                        try {
                            Long mobileReceived = NetworkUsageReader.getMobileUsage(context, entry.getUid(), period)[0];
                            Long mobileSent = NetworkUsageReader.getMobileUsage(context, entry.getUid(), period)[1];
                            wifiReceived = wifiReceived + mobileReceived;
                            wifiSent = wifiSent + mobileSent;
                            // Every system app counts toward the summed row, but only apps with
                            // some traffic get their own row in appUsageList.
                            if (mobileReceived > 0 || mobileSent > 0) {
                                AppUsageEntry usageEntry = new AppUsageEntry();
                                usageEntry.setLabel(entry.getLabel());
                                usageEntry.setPackageName(entry.getPackageName());
                                usageEntry.setUid(entry.getUid());
                                usageEntry.setReceivedBytes(mobileReceived);
                                usageEntry.setSentBytes(mobileSent);
                                usageEntry.setPeriod(period);
                                usageEntry.setNetworkType(type);
                                // Percent is this app's share of the network total times 200, cut
                                // to an int: 30 MB of a 600 MB total gives 0.05 * 100 * 2 = 10. A
                                // zero total makes the double division infinite, and intValue then
                                // yields Integer.MAX_VALUE.
                                Double percentage = (mobileReceived + mobileSent) / NetworkUsageReader.getMobileTotal(context, period, resetDate)[2].doubleValue();
                                percentage = Double.valueOf(((percentage * 100) * 2));
                                usageEntry.setPercent(percentage != null ? percentage.intValue() : 0);
                                appUsageList.add(usageEntry);
                            }
                        } catch (ParseException | RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Long mobileReceived = NetworkUsageReader.getWifiUsage(context, entry.getUid(), period)[0];
                            Long mobileSent = NetworkUsageReader.getWifiUsage(context, entry.getUid(), period)[1];
                            wifiReceived = wifiReceived + mobileReceived;
                            wifiSent = wifiSent + mobileSent;
                            if (mobileReceived > 0 || mobileSent > 0) {
                                AppUsageEntry usageEntry = new AppUsageEntry();
                                usageEntry.setLabel(entry.getLabel());
                                usageEntry.setPackageName(entry.getPackageName());
                                usageEntry.setUid(entry.getUid());
                                usageEntry.setReceivedBytes(mobileReceived);
                                usageEntry.setSentBytes(mobileSent);
                                usageEntry.setPeriod(period);
                                usageEntry.setNetworkType(type);
                                Double percentage = (mobileReceived + mobileSent) / NetworkUsageReader.getWifiTotal(context, period)[2].doubleValue();
                                percentage = Double.valueOf(((percentage * 100) * 2));
                                usageEntry.setPercent(percentage != null ? percentage.intValue() : 0);
                                appUsageList.add(usageEntry);
                            }
                        } catch (ParseException | RemoteException | SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A user app is counted only when its package name is non-empty and
                    // AppSetupHelper.isValidPackage accepts it; other apps add nothing to any list
                    // or total.
                    String entryPckg = entry.getPackageName();
                    if (entryPckg != null && !entryPckg.isEmpty()) {
                        if (AppSetupHelper.isValidPackage(context, entry.getPackageName())) {
                            if (type == 70) {
                                try {
                                    Long mobileReceived = NetworkUsageReader.getMobileUsage(context, entry.getUid(), period)[0];
                                    Long mobileSent = NetworkUsageReader.getMobileUsage(context, entry.getUid(), period)[1];
                                    if (mobileReceived > 0 || mobileSent > 0) {
                                        AppUsageEntry usageEntry = new AppUsageEntry();
                                        usageEntry.setLabel(entry.getLabel());
                                        usageEntry.setPackageName(entry.getPackageName());
                                        usageEntry.setUid(entry.getUid());
                                        usageEntry.setReceivedBytes(mobileReceived);
                                        usageEntry.setSentBytes(mobileSent);
                                        usageEntry.setPeriod(period);
                                        usageEntry.setNetworkType(type);
                                        Double percentage = (mobileReceived + mobileSent)
                                                / NetworkUsageReader.getMobileTotal(context, period, resetDate)[2].doubleValue();
                                        percentage = Double.valueOf(((percentage * 100) * 2));
                                        usageEntry.setPercent(percentage != null ? percentage.intValue() : 0);
                                        // User-app rows go to summaryEntries, not appUsageList,
                                        // and are never added to the system sums.
                                        summaryEntries.add(usageEntry);
                                    }
                                } catch (ParseException | RemoteException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Long mobileReceived = NetworkUsageReader.getWifiUsage(context, entry.getUid(), period)[0];
                                    Long mobileSent = NetworkUsageReader.getWifiUsage(context, entry.getUid(), period)[1];
                                    if (mobileReceived > 0 || mobileSent > 0) {
                                        AppUsageEntry usageEntry = new AppUsageEntry();
                                        usageEntry.setLabel(entry.getLabel());
                                        usageEntry.setPackageName(entry.getPackageName());
                                        usageEntry.setUid(entry.getUid());
                                        usageEntry.setReceivedBytes(mobileReceived);
                                        usageEntry.setSentBytes(mobileSent);
                                        usageEntry.setPeriod(period);
                                        usageEntry.setNetworkType(type);
                                        Double percentage = (mobileReceived + mobileSent)
                                                / NetworkUsageReader.getWifiTotal(context, period)[2].doubleValue();
                                        percentage = Double.valueOf(((percentage * 100) * 2));
                                        usageEntry.setPercent(percentage != null ? percentage.intValue() : 0);
                                        summaryEntries.add(usageEntry);
                                    }
                                } catch (ParseException | RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            // The System apps row takes its label and package name from string resources and is
            // given no uid.
            AppUsageEntry systemUsage = new AppUsageEntry();
            systemUsage.setLabel(context.getString(R.string.label_system_apps));
            systemUsage.setPackageName(context.getString(R.string.package_system));
            systemUsage.setReceivedBytes(wifiReceived);
            systemUsage.setSentBytes(wifiSent);
            systemUsage.setPeriod(period);
            systemUsage.setNetworkType(type);
            Long systemTotal = wifiReceived + wifiSent;

            Long total = null;
            try {
                if (type == 70)
                    total = NetworkUsageReader.getMobileTotal(context, period, resetDate)[2];
                else
                    total = NetworkUsageReader.getWifiTotal(context, period)[2];
                // Same times-200 share as the per-app rows: system apps using 120 MB of a 1200 MB
                // total give 0.1 * 100 * 2 = 20.
                Double percent = (systemTotal.doubleValue() / total.doubleValue()) * 100 * 2;
                systemUsage.setPercent(percent != null ? percent.intValue() : 0);
            } catch (ParseException | RemoteException e) {
                e.printStackTrace();
                // An unread total is taken as 0, as in the zero-total note above, so the rows below load.
                total = 0L;
            }

            // The row is added only when system apps moved some bytes.
            if (systemTotal > 0) summaryEntries.add(systemUsage);

            // The tethering and removed-app rows share one try block with the sorting. A
            // ParseException or RemoteException in either read drops the rows not yet added and
            // leaves both lists unsorted.
            try {
                // Tethering is read only for type 70, so Wi-Fi loads get no tethering row.
                if (type == 70) {
                    Long tetheringReceived = NetworkUsageReader.getTetheringUsage(context, period)[0];
                    Long tetheringSent = NetworkUsageReader.getTetheringUsage(context, period)[1];
                    Long tetheringTotal = tetheringReceived + tetheringSent;
                    Double percentage = (tetheringTotal.doubleValue() / total.doubleValue()) * 100 * 2;
                    AppUsageEntry tetheringUsage = new AppUsageEntry();
                    tetheringUsage.setLabel(context.getString(R.string.label_tethering));
                    tetheringUsage.setPackageName(context.getString(R.string.package_tethering));
                    tetheringUsage.setReceivedBytes(tetheringReceived);
                    tetheringUsage.setSentBytes(tetheringSent);
                    tetheringUsage.setPeriod(period);
                    tetheringUsage.setNetworkType(type);
                    tetheringUsage.setPercent(percentage != null ? percentage.intValue() : 0);
                    if (tetheringTotal > 0) summaryEntries.add(tetheringUsage);
                }
                // Traffic from uninstalled apps is read for both network types and becomes one row
                // when it is non-zero.
                long uninstallReceived, uninstallSent;
                if (type == 70) {

                    uninstallReceived = NetworkUsageReader.getRemovedMobileUsage(context, period)[0];
                    uninstallSent = NetworkUsageReader.getRemovedMobileUsage(context, period)[1];
                } else {
                    uninstallReceived = NetworkUsageReader.getRemovedWifiUsage(context, period)[0];
                    uninstallSent = NetworkUsageReader.getRemovedWifiUsage(context, period)[1];
                }

                long uninstallTotal = uninstallReceived + uninstallSent;
                // With total set to 0 by the catch above, a non-zero uninstallTotal gives infinity
                // and a percent of Integer.MAX_VALUE, while a zero one gives NaN, which intValue
                // turns into 0.
                Double percentage = ((double) uninstallTotal / total) * 100 * 2;
                AppUsageEntry uninstallUsage = new AppUsageEntry();
                uninstallUsage.setLabel(context.getString(R.string.label_removed));
                uninstallUsage.setPackageName(context.getString(R.string.package_removed));
                uninstallUsage.setReceivedBytes(uninstallReceived);
                uninstallUsage.setSentBytes(uninstallSent);
                uninstallUsage.setPeriod(period);
                uninstallUsage.setNetworkType(type);
                uninstallUsage.setPercent(percentage != null ? percentage.intValue() : 0);
                if (uninstallTotal > 0) summaryEntries.add(uninstallUsage);
                // Each comparator sorts ascending by total kilobytes, so the reverse puts the
                // largest users first: rows of 5 MB, 20 MB and 1 MB end up as 20, 5, 1.
                Collections.sort(summaryEntries, new UsageTotalComparatorFirst());
                Collections.reverse(summaryEntries);
                Collections.sort(appUsageList, new UsageTotalComparatorSecond());
                Collections.reverse(appUsageList);
            } catch (ParseException | RemoteException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            super.onPostExecute(result);

            isLoading = false;

            if (AppDataUsageFragment.appContext != null) {
                try {
                    // The session label is computed only when it is null or empty, so a label that
                    // is already set is kept.
                    if (AppDataUsageFragment.sessionLabel == null || AppDataUsageFragment.sessionLabel.isEmpty())
                        AppDataUsageFragment.sessionLabel = AppDataUsageFragment.getDateLabel(AppDataUsageFragment.appContext);
                    AppDataUsageFragment.totalText.setText(AppDataUsageFragment.appContext.getString(R.string.total_usage, AppDataUsageFragment.sessionLabel));
                } catch (ParseException | RemoteException e) {
                    e.printStackTrace();
                }

                Log.d("AppDataUsageFragment", "onDataLoaded: " + AppDataUsageFragment.appUsageSummaries.size() + " system");
                Log.d("AppDataUsageFragment", "onDataLoaded: " + AppDataUsageFragment.appUsageList.size() + " user");
                // The adapter is built from AppDataUsageFragment.appUsageList, not from this
                // class's lists, and gets the fragment's hostActivity and openedFromHome.
                AppDataUsageFragment.appUsageAdapter = new UsageAdapter(AppDataUsageFragment.appUsageList, AppDataUsageFragment.appContext);
                AppDataUsageFragment.appUsageAdapter.hostActivity = AppDataUsageFragment.hostActivity;
                AppDataUsageFragment.appUsageAdapter.openedFromHome = AppDataUsageFragment.openedFromHome;
                AppDataUsageFragment.appUsageRecycler.setAdapter(AppDataUsageFragment.appUsageAdapter);
                AppDataUsageFragment.appUsageRecycler.setLayoutManager(new LinearLayoutManager(AppDataUsageFragment.appContext, RecyclerView.VERTICAL, false));
                // Fades the loading view out and the list in, then stops the refresh spinner.
                AppDataUsageFragment.loadingLayout.animate().alpha(0f);
                AppDataUsageFragment.appUsageRecycler.animate().alpha(1f);
                AppDataUsageFragment.refreshLayout.setRefreshing(false);

                // An empty list shows the empty-state text; otherwise the fragment's dataSession
                // and dataType are copied from the list's first entry.
                if (AppDataUsageFragment.appUsageList.size() <= 0) {
                    AppDataUsageFragment.emptyText.animate().alpha(1f);
                } else {
                    AppDataUsageFragment.dataSession = ((AppUsageEntry) AppDataUsageFragment.appUsageList.get(0)).session;
                    AppDataUsageFragment.dataType = ((AppUsageEntry) AppDataUsageFragment.appUsageList.get(0)).type;
                }
                if (!AppDataUsageFragment.openedFromHome) {
                    ArrayList list = summaryEntries;
                }
            }
            // Runs after every load, even when the fragment has no context, so the repository gets
            // another pass of installed-app entries each time.
            new InstalledAppsLoader(context).execute();
        }

        /**
         * period and type are fixed for each task, and type 70 selects mobile counters. An
         * AsyncTask instance can run only once, so each reload needs a new loader.
         */
        public DataUsageLoader(Context context, int period, int type) {
            this.context = context;
            this.period = period;
            this.type = type;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getWindow().setStatusBarColor(Color.parseColor("#244769"));
        super.onCreate(savedInstanceState);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle eventParams = new Bundle();
        try {
            FirebaseAnalytics logger = mFirebaseAnalytics;
            Objects.requireNonNull(logger);
            logger.logEvent("WifiActivityAppUsage", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The null check keeps an existing view model; ViewModelProvider returns the same
        // activity-scoped instance in any case.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SsidViewModel.class);
        }

        try {
            AppSetupHelper.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            if (!AppSetupHelper.isSetupComplete(ActivityAppUsage.this)) {
                onResume();
            } else {
                binding = ActivityAppUsageBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());

                presenter = new AppOpenAdManager(ActivityAppUsage.this, this);
                // Purchased users skip the ad requests, and a failing ad call is printed without
                // stopping the screen from loading.
                if (!AppPreferences.Companion.getInstance(this).isAppPurchased()) {
                    try {
                        presenter.fetchAd(AppPreferences.Companion.getInstance(this).getSplashAppOpenAD());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!AppPreferences.Companion.getInstance(this).isAppPurchased()) {
                    try {
                        new InterstitialAdManager(ActivityAppUsage.this, this, AppPreferences.Companion.getInstance(this).getDashboardIntAD());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                binding.onboard.toolbarTitle.setText(getString(R.string.appusageonboard));


                getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("is_setup_complete", true)
                        .apply();

                UsageRepository repository = new UsageRepository(ActivityAppUsage.this);
                repository.loadEntries();
                ArrayList usageList = (ArrayList) repository.loadEntries();
                // An empty repository is seeded from the installed apps, so later usage loads have
                // entries to query.
                if (usageList.size() <= 0) {
                    new InstalledAppsLoader(ActivityAppUsage.this).execute();
                }
                // NotificationChannel exists only from API 26, so createNotificationChannels must
                // stay behind this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannels();
                }
                int usageData = getIntent().getIntExtra("data_usage_value", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Without usage access nothing was inflated, so there is no back button to wire.
        if (binding != null) {
            binding.onboard.backButton.setOnClickListener(action_button -> {
                new ClickDispatcher(this, 2).onClick(action_button);
            });
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        String checkSavedVersion = getSharedPreferences("app_prefs", MODE_PRIVATE).
                getString("update_version", "");
        if (checkSavedVersion.equalsIgnoreCase("")) {
            getSharedPreferences("app_prefs", MODE_PRIVATE)
                    .edit()
                    .remove("update_version")
                    .apply();
        }
    }

    /**
     * Registers five channels. The warning and Other channels get vibration and lights, while
     * LiveNetwork.Notifications gets no sound, badge, vibration or lights but may bypass Do Not
     * Disturb. Android keeps the user's settings for channels that already exist when they are
     * created again.
     */
    public final void createNotificationChannels() {
        NotificationChannel notification = new NotificationChannel("DataUsage.Notification", "Data Usage",
                NotificationManager.IMPORTANCE_LOW);
        NotificationChannel warning = new NotificationChannel("DataUsage.Warning", "Data Usage Warning",
                NotificationManager.IMPORTANCE_HIGH);
        NotificationChannel appWarning = new NotificationChannel("AppDataUsage.Warning", "App Data Usage Warning",
                NotificationManager.IMPORTANCE_HIGH);
        NotificationChannel notification2 = new NotificationChannel("LiveNetwork.Notifications", "Network Speed Monitor",
                NotificationManager.IMPORTANCE_HIGH);
        NotificationChannel notification4 = new NotificationChannel("Other.Notification", "Other",
                NotificationManager.IMPORTANCE_HIGH);

        warning.enableVibration(true);
        warning.enableLights(true);

        appWarning.enableVibration(true);
        appWarning.enableLights(true);

        Uri alertUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.alert);

        AudioAttributes audioAttr = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();

        notification2.setSound(Uri.EMPTY, null);
        notification2.setShowBadge(false);
        notification2.enableVibration(false);
        notification2.enableLights(false);
        notification2.setBypassDnd(true);

        notification4.enableVibration(true);
        notification4.enableLights(true);

        ArrayList<NotificationChannel> channelsList = new ArrayList<>();
        channelsList.add(notification);
        channelsList.add(warning);
        channelsList.add(appWarning);
        channelsList.add(notification2);
        channelsList.add(notification4);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The flag defaults to true, so the NetworkSignal.Notification channel is deleted on the
        // first run and the false value written afterwards stops later runs from deleting it.
        if (PreferenceProvider.getPreferences(ActivityAppUsage.this).
                getBoolean("update_notification_channel.v2", true)) {
            manager.deleteNotificationChannel("NetworkSignal.Notification");
            PreferenceProvider.getPreferences(ActivityAppUsage.this).edit()
                    .putBoolean("update_notification_channel.v2", false).apply();
        }
        manager.createNotificationChannels(channelsList);
    }

    @Override
    public final void onDestroy() {
        Intent intent = new Intent(ActivityAppUsage.this, DataUsageWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int ids[] = AppWidgetManager.getInstance(ActivityAppUsage.this).getAppWidgetIds(new ComponentName(ActivityAppUsage.this, DataUsageWidget.class));
        AppWidgetManager.getInstance(ActivityAppUsage.this).updateAppWidget(ids, new RemoteViews(getPackageName(), R.layout.data_usage_widget));
        // The update intent then has the widgets fill in today's usage.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    public final void onAdFinished(int nextAction) {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.contentView.setVisibility(View.GONE);
        if (!AppPreferences.Companion.getInstance(this).isAppPurchased()) {
            try {
                presenter.fetchAd(AppPreferences.Companion.getInstance(this).getSplashAppOpenAD());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            new InterstitialAdManager(this, this, AppPreferences.Companion.getInstance(this).getDashboardIntAD());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nextAction == 0) {
            if (pendingFragment != "sessionFragment" && pendingFragment != "typeFragment" && pendingFragment != "appDataUsageFragment")
                return;

            viewModel.ssidLiveData.setValue(pendingFragment == "sessionFragment" ? "sessionFragment"
                    : pendingFragment == "typeFragment" ? "typeFragment"
                    : "appDataUsageFragment");
            // Clearing the name stops the same request from being posted again after a later ad.
            pendingFragment = "";
        }
    }
}
