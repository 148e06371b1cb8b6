/*
 * Fills the home-screen widget's one text view with today's combined usage from
 * NetworkUsageReader. onUpdate builds a single RemoteViews and applies it to every id it is given.
 * updateAll finds the placed widgets and calls onUpdate on a new instance, so the app can refresh
 * them without a system broadcast.
 */
package com.evretix.wifimaps.wifianalyzer.module.Widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.evretix.wifimaps.wifianalyzer.R;

import java.text.ParseException;

import network.NetworkUsageReader;
import prefs.PreferenceProvider;

/** Home-screen widget: today's data usage, mobile and Wi-Fi together. */
public class DataUsageWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.data_usage_widget);
        views.setTextViewText(R.id.widget_today_usage, todayUsage(context));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /** Updates every placed widget. */
    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, DataUsageWidget.class));
        // With no widget placed, nothing is built or sent.
        if (ids.length > 0) new DataUsageWidget().onUpdate(context, manager, ids);
    }

    static String todayUsage(Context context) {
        try {
            // Defaults to 1 when never saved, and is passed only to the mobile total.
            int resetDate = PreferenceProvider.getPreferences(context).getInt("reset_date", 1);
            // Only element 2 of each returned array is used, and the same index selects the text
            // from formatUsage.
            Long mobile = NetworkUsageReader.getMobileTotal(context, 10, resetDate)[2];
            Long wifi = NetworkUsageReader.getWifiTotal(context, 10)[2];
            return NetworkUsageReader.formatUsage(mobile, wifi)[2];
        } catch (ParseException | RemoteException | SecurityException e) {
            // Without usage access there is nothing to show.
            return context.getString(R.string.label_unknown);
        }
    }
}
