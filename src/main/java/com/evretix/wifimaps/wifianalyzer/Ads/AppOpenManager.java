/*
 * Holds at most one app-open ad for the whole process. The constructor takes the Application and
 * registers this object for two kinds of events: activity callbacks, which only track the started
 * activity, and process lifecycle events, whose onStart decides when to show. When a show ends or
 * fails, adDone drops the ad and loads the next one, so a fresh ad waits for the following return
 * to the foreground.
 */
package com.evretix.wifimaps.wifianalyzer.Ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AppOpenAdManager;
import ads.AppOpenDismissTask;
import ads.InterstitialAdManager;

import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app-wide app-open ad. Each time the app comes to the foreground it shows the ad it holds,
 * or else fetches one from the ad unit stored as AppOpenADADMOB. With AppOpenLoadingAD set, a
 * loading dialog comes first and AppOpenDismissTask shows the ad a second later.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public Dialog dialog;
    public AppOpenAd appOpenAd;
    public Activity currentActivity;
    private final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner calls onStart when the app as a whole comes to the foreground, not
        // once for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        AppPreferences prefs = AppPreferences.getInstance(application);
        // Nothing happens for buyers, or while an app-open or interstitial ad is already showing,
        // so this ad does not start over another one.
        if (prefs.isAppPurchased() || AppOpenAdManager.isShowing || InterstitialAdManager.isShowing) {
            return;
        }
        // With no ad held, this return to the foreground shows nothing and only starts a load.
        if (appOpenAd == null) {
            fetchAd(prefs.getString("AppOpenADADMOB", ""));
            return;
        }
        // The callback is set again before each show, and both dismissal and failure to show run
        // adDone.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                AppOpenAdManager.isShowing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                adDone();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                adDone();
            }
        });
        if (prefs.getBoolean("AppOpenLoadingAD", false)) {
            // The dialog and the ad use currentActivity, the activity that started last. The
            // non-cancelable dialog blocks taps until the posted task runs.
            dialog = new Dialog(currentActivity);
            dialog.setContentView(new ProgressBar(currentActivity));
            dialog.setCancelable(false);
            dialog.show();
            new Handler(Looper.getMainLooper()).postDelayed(new AppOpenDismissTask(this), 1000);
        } else {
            appOpenAd.show(currentActivity);
        }
    }

    private void adDone() {
        // The ad is cleared before the fetch, so if the load fails no ad is held and the next
        // onStart tries again.
        appOpenAd = null;
        AppOpenAdManager.isShowing = false;
        fetchAd(AppPreferences.getInstance(application).getString("AppOpenADADMOB", ""));
    }

    private void fetchAd(String adUnitId) {
        // An empty ad unit, which is the default when the preference is missing, means no load.
        if (adUnitId.isEmpty()) {
            return;
        }
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Only success is handled; a failed load leaves appOpenAd as it was.
                appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if it is still the activity being destroyed, so a newer started activity is
        // kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
