package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_scan.xml}. */
public final class ActivityScanBinding {
    private final FrameLayout rootView;
    public final View adLoading;

    private ActivityScanBinding(FrameLayout rootView, View adLoading) {
        this.rootView = rootView;
        this.adLoading = adLoading;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityScanBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_scan, null, false));
    }

    public static ActivityScanBinding bind(View rootView) {
        return new ActivityScanBinding((FrameLayout) rootView, rootView.findViewById(R.id.adLoading));
    }
}
