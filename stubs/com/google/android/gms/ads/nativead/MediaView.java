// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.MediaView), which is not served here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the content; the SDK's view displays it.
     */
    public void setMediaContent(MediaContent content) {
    }
}
