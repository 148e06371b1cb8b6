// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Full width (dp); height from the width's banner band, at most 15% of the screen height and 90 dp, at least 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxHeight = Math.min(90, Math.round(Math.round(metrics.heightPixels / metrics.density) * 0.15F));
        int height = width > 655 ? Math.round(90.0F * (width / 728.0F)) : width > 632 ? 81
                : width > 526 ? Math.round(60.0F * (width / 468.0F)) : width > 432 ? 68 : Math.round(50.0F * (width / 320.0F));
        return new AdSize(width, Math.max(Math.min(height, maxHeight), 50));
    }
}
