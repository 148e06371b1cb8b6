/*
 * Typed holder for the fragment_type layout, built either from a fresh inflation or from an
 * existing view. inflate resolves the root's layout attributes against the given parent and adds
 * the root only on request. bind does one findViewById per id and keeps the results in final
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/fragment_type.xml}. */
public final class FragmentTypeBinding {
    private final FrameLayout rootView;
    public final View mainLayout;
    public final View adLoading;
    public final View mobileBtn;
    public final View wifiBtn;
    public final FrameLayout frame;
    public final View viewid;
    public final FrameLayout bannerframe;
    public final View viewidbanner;

    private FragmentTypeBinding(FrameLayout rootView, View mainLayout, View adLoading, View mobileBtn, View wifiBtn,
            FrameLayout frame, View viewid, FrameLayout bannerframe, View viewidbanner) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.adLoading = adLoading;
        this.mobileBtn = mobileBtn;
        this.wifiBtn = wifiBtn;
        this.frame = frame;
        this.viewid = viewid;
        this.bannerframe = bannerframe;
        this.viewidbanner = viewidbanner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, the root still gets LayoutParams from parent but stays
        // detached for the caller to add. When it is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_type, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentTypeBinding bind(View rootView) {
        // No lookup here is checked for null, so a missing id leaves its field null. mobileBtn and
        // wifiBtn are typed View, so any view class is accepted for them. Only the root and the
        // two FrameLayout slots can throw ClassCastException.
        return new FragmentTypeBinding((FrameLayout) rootView, rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.adLoading), rootView.findViewById(R.id.mobileBtn),
                rootView.findViewById(R.id.wifiBtn), rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.viewid), rootView.findViewById(R.id.bannerframe),
                rootView.findViewById(R.id.viewidbanner));
    }
}
