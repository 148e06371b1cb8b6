package ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.util.Log;

import b1.o_2;

import z3.a_2;
import z3.e_2;
import z3.k_2;

public final class InterstitialAdManager {
    public static j4.a_2 interstitialAd;
    public static boolean isShowing;
    public final Activity activity;
    public final InterstitialCallback callback;
    public String adUnitId;
    public String tag;

    public final void loadAd() {
        Log.i(tag,"loadInterstitialAdmob: ID "+adUnitId);
        if(adUnitId.length() != 0 && !Intrinsics.areEqual(adUnitId,"0")) {
            if (interstitialAd != null) {
                Log.i(tag,"loadInterstitialAdmob: return");

                return;
            }
            e_2.a_2 requestBuilder = new e_2.a_2();
            e_2 adRequest = new e_2(requestBuilder);
            j4.a_2.b(activity,adUnitId,
                    adRequest, new j4.b_2() {
                        @Override
                        public void g(k_2 error) {
                            Log.i(tag,error.b);
                            interstitialAd  = null;
                        }

                        @Override
                        public void i(Object obj) {
                            j4.a_2 interstitialAd = (j4.a_2)obj;
                            Log.i(tag,"loadInterstitialAdmob:Ad was loaded.");
                            InterstitialAdManager.interstitialAd  = interstitialAd;
                        }

                    });


        }
    }

    public final void showAd(int requestCode) {
        j4.a_2 interstitialAd = InterstitialAdManager.interstitialAd;
        if (interstitialAd != null) {
            isShowing = true;
            if (interstitialAd != null) {
                interstitialAd.e(activity);
            }
        } else {
            Log.i(tag,"loadInterstitialAdmob:The interstitial ad wasn't ready yet.");
            if(callback  != null){
                callback.onAdFinished(requestCode);
            }
        }
        j4.a_2 it = InterstitialAdManager.interstitialAd;
        if (it != null) {
            it.c(new o_2() {
                public final void f() {
                    isShowing = false;
                    if(callback  != null){
                        callback.onAdFinished(requestCode);
                    }

                    Log.i(tag,"loadInterstitialAdmob:Ad was dismissed.");
                }

                public final void h(a_2 adError) {
                    isShowing = false;
                    Log.i(tag,"loadInterstitialAdmob:Ad failed to show.");
                    Log.i(tag,"ywttry "+adError.b);
                    Log.i(tag,"ywttry "+adError.a);
                    if(callback  != null){
                        callback.onAdFinished(requestCode);

                    }

                }

                public final void j() {
                    isShowing = true;
                    Log.i(tag,"loadInterstitialAdmob:Ad showed fullscreen content.");
                    InterstitialAdManager.interstitialAd  = null;
                }
            });
        }

    }

    public InterstitialAdManager(Activity activity, InterstitialCallback callback, String ad_Id) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(ad_Id, "ad_Id");
        this.activity = activity;
        this.callback = callback;
        this.adUnitId = ad_Id;
        this.tag = "InterstitialAdClass";
        try {
            Log.i(this.tag,"loadInterstitialAdmob: INIT");

            if (interstitialAd != null) {
                Log.i(tag,"Already Load");

            } else {
                this.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface InterstitialCallback {
        void onAdFinished(int requestCode);
    }


}
