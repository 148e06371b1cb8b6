package com.evretix.wifimaps.wifianalyzer.utils;

import kotlin.jvm.internal.Intrinsics;

import android.os.RemoteException;

import app.dialogs.AppStateListener;

import com.evretix.wifimaps.wifianalyzer.Ads.AppOpenManager;
import com.evretix.wifimaps.wifianalyzer.R;

import g.j_2;
import g.v_2;

import g4.q2_2;
import g4.r2_2;
import g4.r_2;
import g4.s2_2;
import g4.t2_2;

import j5.e30;
import j5.jl;
import j5.ut;
import j5.w20;
import j5.yj;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;

import l1.b_2;

import s.f_2;

public final class App extends b_2 {

    public static AppPreferences appPreferences;

    @Override
    public final void onCreate() {
        super.onCreate();
        l1.a_2.e(this);
        AppStateListener listener = AppStateListener.INSTANCE;

        t2_2 settings = t2_2.b();
        Object lock;
        lock = settings.a;
        boolean initialize = false;
        // Under the lock exactly one thing happens: while c is set, the listener is queued. When d
        // is set, a() runs and the listener is not added. Otherwise c is marked and this call
        // becomes the one that initializes.
        synchronized (lock) {
            if (settings.c) {
                settings.b.add(listener);
            } else if (settings.d) {
                settings.a();
            } else {
                settings.c = true;
                settings.b.add(listener);
                initialize = true;
            }
        }
        // Only the first caller starts the initialization, after leaving the listener lock
        if (initialize) {
            synchronized (settings.e) {
                try {
                    settings.e(this);
                    settings.f.t3(new s2_2(settings));
                    settings.f.Y0(new ut());
                    Objects.requireNonNull(settings.g);
                    Objects.requireNonNull(settings.g);
                } catch (RemoteException e) {
                    e30.h("MobileAdsSettingManager initialization failed", e);
                }
                yj.c(this);
                // Where the work runs depends on two flags, each paired with yj.F8. jl.a picks
                // w20.a, otherwise jl.b picks w20.b, and otherwise it runs on this thread before
                // onCreate goes on.
                if ((Boolean) jl.a.e() &&
                        ((Boolean) r_2.d.c.a(yj.F8))
                        .booleanValue()) {
                    e30.b("Initializing on bg thread");
                    w20.a.execute(new q2_2(settings, this));
                } else if ((Boolean) jl.b.e() &&
                        ((Boolean) r_2.d.c.a(yj.F8))
                        .booleanValue()) {
                    w20.b.execute(new r2_2(settings, this, null, 0));
                } else {
                    e30.b("Initializing on calling thread");
                    settings.d(this);
                }
            }
        }
        new AppOpenManager(this);
        v_2.a_2 state = j_2.q;
        // The block runs only when r changes to 1, so a later pass notifies nobody. Collected weak
        // references give null and are skipped.
        if (j_2.r != 1) {
            j_2.r = 1;
            Object lock2;
            lock2 = j_2.x;
            synchronized (lock2) {
                Iterator<WeakReference<j_2>> iterator = j_2.w.iterator();
                while (true) {
                    f_2.a_2 itr = (f_2.a_2) iterator;
                    if (!itr.hasNext()) {
                        break;
                    }
                    j_2 ref = (j_2) ((WeakReference) itr.next()).get();
                    if (ref != null) {
                        ref.d();
                    }
                }
            }
        }
        // This is the same lazy creation as AppPreferences.Factory, and mode 0 equals
        // MODE_PRIVATE, so both paths open one file.
        if (AppPreferences.instance == null) {
            AppPreferences.preferences = getSharedPreferences(getString(R.string.app_name), 0);
            AppPreferences.instance = new AppPreferences();
        }
        AppPreferences prefs = AppPreferences.instance;
        Intrinsics.checkNotNull(prefs);
        App.appPreferences = prefs;
    }
}
