/*
 * Sets up process-wide services when the application is created: the Mobile Ads SDK with
 * AppStateListener.INSTANCE as its completion listener, an AppOpenManager built on this
 * Application, light mode as the default night mode, and the AppPreferences singleton, which is
 * then published in appPreferences.
 */
package com.evretix.wifimaps.wifianalyzer.utils;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.dialogs.AppStateListener;

import com.evretix.wifimaps.wifianalyzer.Ads.AppOpenManager;
import com.evretix.wifimaps.wifianalyzer.R;

import com.google.android.gms.ads.MobileAds;

public final class App extends Application {

    public static AppPreferences appPreferences;

    @Override
    public final void onCreate() {
        super.onCreate();
        AppStateListener listener = AppStateListener.INSTANCE;

        MobileAds.initialize(this, listener);
        new AppOpenManager(this);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Uses the same check as AppPreferences.Factory.getInstance, and mode 0 is MODE_PRIVATE.
        // If the instance already exists, the store opened earlier is kept.
        if (AppPreferences.instance == null) {
            AppPreferences.preferences = getSharedPreferences(getString(R.string.app_name), 0);
            AppPreferences.instance = new AppPreferences();
        }
        AppPreferences prefs = AppPreferences.instance;
        App.appPreferences = prefs;
    }
}
