package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_speed_result.xml}. */
public final class ActivitySpeedResultBinding {
    private final FrameLayout rootView;
    public final View adLoading;

    private ActivitySpeedResultBinding(FrameLayout rootView, View adLoading) {
        this.rootView = rootView;
        this.adLoading = adLoading;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySpeedResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_speed_result, null, false));
    }

    public static ActivitySpeedResultBinding bind(View rootView) {
        return new ActivitySpeedResultBinding((FrameLayout) rootView, rootView.findViewById(R.id.adLoading));
    }
}
