package ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.util.Log;

import b1.o_2;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import z3.a_2;
import z3.e_2;
import z3.k_2;

public final class AppOpenAdManager {
    public static b4.a_2 appOpenAd;
    public b4.a_2.a_3 loadCallback;
    public static boolean isShowing;
    public final String tag;
    public final Activity activity;

    public final void fetchAd(String nId) {
        Intrinsics.checkNotNullParameter(nId, "nId");
        Log.d(tag, "fetchAd Call");
        if (appOpenAd != null) {
            return;
        }
        loadCallback = new b4.a_2.a_3() {
            @Override
            public final void g(k_2 loadAdError) {
                Log.d(tag,"onAdFailedToLoad: "+loadAdError);

            }

            @Override
            public final void i(Object obj) {
                b4.a_2 appOpenAd = (b4.a_2)obj;
                Log.d(tag,"onAdLoaded: "+appOpenAd);
                AppOpenAdManager.appOpenAd = appOpenAd;
            }
        };
        Intrinsics.checkNotNullParameter(activity, "context");
        if (AppPreferences.instance == null) {
            AppPreferences.preferences = activity.getSharedPreferences(
                    activity.getString(R.string.app_name), Activity.MODE_PRIVATE);
            AppPreferences.instance = new AppPreferences();
        }
        Intrinsics.checkNotNull(AppPreferences.instance);

        if (!AppPreferences.instance.isAppPurchased()){
            e_2.a_2 requestBuilder = new e_2.a_2();
            e_2 adRequest = new e_2(requestBuilder);
            Intrinsics.checkNotNull(loadCallback);
            b4.a_2.b(activity,nId,
                    adRequest,
                    loadCallback);
        }
    }

    public final void showAd(int requestCode) {
        if (appOpenAd != null) {
            Log.d(tag, "Will show ad.");


            b4.a_2 appOpenAd2 = appOpenAd;
            Intrinsics.checkNotNull(appOpenAd2);

            appOpenAd2.c(new o_2() {
                @Override
                public final void f() {
                    appOpenAd=null;
                    isShowing=false;
                    callback.onAdFinished(requestCode);
                }

                @Override
                public final void h(a_2 adError) {
                    appOpenAd=null;
                    isShowing=false;
                    callback.onAdFinished(requestCode);
                }

                @Override
                public final void j() {
                    isShowing=true;
                }

            });


            Intrinsics.checkNotNullParameter(activity, "context");
            if (AppPreferences.instance == null) {
                AppPreferences.preferences = activity.getSharedPreferences(
                        activity.getString(R.string.app_name), Activity.MODE_PRIVATE);
                AppPreferences.instance = new AppPreferences();
            }
            Intrinsics.checkNotNull(AppPreferences.instance);

            if (!AppPreferences.instance.isAppPurchased()) {
                if (appOpenAd != null) {
                    appOpenAd.d(activity);
                }
            }
        } else {
            appOpenAd=null;
            callback.onAdFinished(requestCode);
            Log.d(tag, "Can not show ad.");

        }
    }

    public AppOpenAdManager(Activity activity, AppOpenCallback appopen) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(appopen, "appopen");
        this.activity = activity;
        this.callback=appopen;
        tag = "AppOpenManager";
    }

    public final AppOpenCallback callback;

    public interface AppOpenCallback {
        void onAdFinished(int requestCode);
    }

}
