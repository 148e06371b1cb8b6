package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/fragment_session.xml}. */
public final class FragmentSessionBinding {
    private final FrameLayout rootView;
    public final View adLoading;

    private FragmentSessionBinding(FrameLayout rootView, View adLoading) {
        this.rootView = rootView;
        this.adLoading = adLoading;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_session, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentSessionBinding bind(View rootView) {
        return new FragmentSessionBinding((FrameLayout) rootView, rootView.findViewById(R.id.adLoading));
    }
}
