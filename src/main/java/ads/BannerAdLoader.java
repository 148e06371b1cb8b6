package ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import j5.on1;
import j5.z20;

import z3.c_2;
import z3.e_2;
import z3.f_2;
import z3.h_2;
import z3.j_2;
import z3.k_2;

public final class BannerAdLoader {

    public final void loadBanner(Activity context, final FrameLayout AdMobFrame, final String adMobId, final View loading) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(AdMobFrame, "AdMobFrame");
        Intrinsics.checkNotNullParameter(adMobId, "adMobId");
        Intrinsics.checkNotNullParameter(loading, "loading");
        e_2.a_2 builder2 = new e_2.a_2();
        final e_2 adRequest = new e_2(builder2);
        final j_2 adView = new h_2(context);
        f_2 adSize;
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float f = (float)displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int)(f / density);
        int maxHeight;
        f_2 presetSize = f_2.i;
        on1 adUtil = z20.b;
        DisplayMetrics displayMetrics2 = null;
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources();
        if (resources != null && resources.getDisplayMetrics() != null && resources.getConfiguration() != null) {
            displayMetrics2 = resources.getDisplayMetrics();
        }
        if (displayMetrics2 == null) {
            adSize = f_2.q;
        } else {
            maxHeight = Math.round((float)displayMetrics2.heightPixels / displayMetrics2.density);
            int heightInDp = Math.min(90, Math.round((float)maxHeight * 0.15F));
            int adHeight = adWidth <= 655 ? (adWidth > 632 ? 81 : (adWidth > 526 ? Math.round(60.0F * ((float)adWidth / 468.0F)) : (adWidth > 432 ? 68 : Math.round(50.0F * ((float)adWidth / 320.0F))))) : Math.round(90.0F * ((float)adWidth / 728.0F));
            if (adHeight <= heightInDp) {
                heightInDp = adHeight;
            }
            maxHeight = Math.max(heightInDp, 50);
            adSize = new f_2(adWidth, maxHeight);
        }
        adSize.d = true;
        adView.setAdSize(adSize);
        AdMobFrame.removeAllViews();
        adView.setAdUnitId(adMobId);
        adView.a(adRequest);
        AdMobFrame.addView(adView);
        adView.setAdListener(new c_2() {

            @Override
            public final void U() {
            }

            @Override
            public final void b(k_2 loadAdError) {
                loading.setVisibility(View.GONE);
                AdMobFrame.setVisibility(View.GONE);
            }

            @Override
            public final void a() {
            }

            @Override
            public final void d() {
                AdMobFrame.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }

            @Override
            public final void e() {
            }


        });

    }
}
