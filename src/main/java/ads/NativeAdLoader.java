package ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import g4.r3_2;

import j5.e30;
import j5.mm;
import j5.qw;

import z3.c_2;
import z3.d_2;
import z3.e_2;
import z3.k_2;
import z3.s_2;

public final class NativeAdLoader {
    public n4.b_2 adLoader;
    public Activity activity;

    public NativeAdLoader(Activity activity, FrameLayout frameLayout, String adMobId, int adStyle, View adLoadingView) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(frameLayout, "frameLayout");
        Intrinsics.checkNotNullParameter(adMobId, "AdMobId");
        Intrinsics.checkNotNullParameter(adLoadingView, "adLoadingView");
        this.activity = activity;

        try {
            if (AppPreferences.instance == null) {
                AppPreferences.preferences = activity.getSharedPreferences(activity.getString(R.string.app_name), Activity.MODE_PRIVATE);
                AppPreferences.instance = new AppPreferences();
            }
            Intrinsics.checkNotNull(AppPreferences.instance);

            if (!AppPreferences.instance.isAppPurchased()) {
                if (!Intrinsics.areEqual(adMobId, "")) {
                    adLoadingView.setVisibility(View.VISIBLE);
                } else {
                    adLoadingView.setVisibility(View.GONE);

                }

                loadNativeAd(this.activity, frameLayout, adMobId, adStyle, adLoadingView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void loadNativeAd(Activity activity, FrameLayout frameLayout, String adMobId, int adStyle, View adLoadingView) {
        d_2.a_2 builder = new d_2.a_2(activity, adMobId);
        NativeAdLoadedListener listener = new NativeAdLoadedListener(this, adStyle, activity, frameLayout);
        try {
            builder.b.u1(new qw(listener));
        } catch (RemoteException e) {
            e30.h("Failed to add google native ad listener", e);
        }

        d_2 adLoader;
        e_2.a_2 requestBuilder;
        e_2 adRequests;
        if (adStyle != 1) {
            if (adStyle != 9) {
                s_2.a_2 optionsBuilder = new s_2.a_2();
                optionsBuilder.a = true;
                s_2 adOptions = new s_2(optionsBuilder);
                try {
                    builder.b.N3(new mm(4, false, -1, false, 1, new r3_2(adOptions), false, 0, 0, false));
                } catch (RemoteException e) {
                    e30.h("Failed to specify native ad options", e);
                }
                builder.b(new c_2() {
                    @Override
                    public final void b(k_2 loadAdError) {
                        frameLayout.setVisibility(View.GONE);
                        adLoadingView.setVisibility(View.GONE);
                        Log.d("NativeAd",  "onAdFailedToLoad: "+loadAdError);

                    }

                    @Override
                    public final void d() {
                        frameLayout.setVisibility(View.VISIBLE);
                        adLoadingView.setVisibility(View.GONE);
                        Log.d("NativeAd",  "onAdLoaded:");
                    }

                });
                adLoader = builder.a();
                requestBuilder = new e_2.a_2();
                adRequests = new e_2(requestBuilder);
                adLoader.a(adRequests);
            } else {
                s_2.a_2 optionsBuilder = new s_2.a_2();
                optionsBuilder.a = true;
                s_2 adOptions = new s_2(optionsBuilder);
                try {
                    builder.b.N3(new mm(4, false, -1, false, 2, new r3_2(adOptions), false, 0, 0, false));
                } catch (RemoteException e) {
                    e30.h("Failed to specify native ad options", e);
                }
                builder.b(new c_2() {
                    @Override
                    public final void b(k_2 loadAdError) {
                        frameLayout.setVisibility(View.GONE);
                        adLoadingView.setVisibility(View.GONE);
                        Log.d("NativeAd",  "onAdFailedToLoad: "+loadAdError);

                    }

                    @Override
                    public final void d() {
                        frameLayout.setVisibility(View.VISIBLE);
                        adLoadingView.setVisibility(View.GONE);
                        Log.d("NativeAd",  "onAdLoaded:");
                    }

                });
                adLoader = builder.a();
                requestBuilder = new e_2.a_2();
                adRequests = new e_2(requestBuilder);
                adLoader.a(adRequests);
            }
        } else {
            s_2.a_2 optionsBuilder = new s_2.a_2();
            optionsBuilder.a = true;
            s_2 adOptions = new s_2(optionsBuilder);
            try {
                builder.b.N3(new mm(4, false, -1, false, 2, new r3_2(adOptions), false, 0, 0, false));
            } catch (RemoteException e) {
                e30.h("Failed to specify native ad options", e);
            }
            builder.b(new c_2() {
                @Override
                public final void b(k_2 loadAdError) {
                    frameLayout.setVisibility(View.GONE);
                    adLoadingView.setVisibility(View.GONE);
                    Log.d("NativeAd",  "onAdFailedToLoad: "+loadAdError);

                }

                @Override
                public final void d() {
                    frameLayout.setVisibility(View.VISIBLE);
                    adLoadingView.setVisibility(View.GONE);
                    Log.d("NativeAd",  "onAdLoaded:");
                }

            });
            adLoader = builder.a();
            requestBuilder = new e_2.a_2();
            adRequests = new e_2(requestBuilder);
            adLoader.a(adRequests);
        }

    }

}
