package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_result_scan.xml}. */
public final class ActivityResultScanBinding {
    private final FrameLayout rootView;

    private ActivityResultScanBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityResultScanBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_result_scan, null, false));
    }

    public static ActivityResultScanBinding bind(View rootView) {
        return new ActivityResultScanBinding((FrameLayout) rootView);
    }
}
