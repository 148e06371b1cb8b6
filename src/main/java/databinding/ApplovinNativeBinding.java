/*
 * Binds the applovin_native layout: a LinearLayout root holding a FrameLayout slot and a text
 * view. inflate takes a parent, so the root gets LayoutParams from it, and attaching is left to
 * the attachToParent flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/applovin_native.xml}. */
public final class ApplovinNativeBinding {
    private final LinearLayout rootView;
    public final FrameLayout nativeAdSplashR;
    public final TextView viewid;

    private ApplovinNativeBinding(LinearLayout rootView, FrameLayout nativeAdSplashR, TextView viewid) {
        this.rootView = rootView;
        this.nativeAdSplashR = nativeAdSplashR;
        this.viewid = viewid;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ApplovinNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding by hand still returns the layout root rather
        // than the parent. parent must be non-null when attachToParent is true, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.applovin_native, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ApplovinNativeBinding bind(View rootView) {
        return new ApplovinNativeBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.nativeAdSplashR),
                rootView.findViewById(R.id.viewid));
    }
}
