package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_signal_result.xml}. */
public final class SignalResultBinding {
    private final FrameLayout rootView;
    public final LinearLayout loadingLayout;

    private SignalResultBinding(FrameLayout rootView, LinearLayout loadingLayout) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static SignalResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_signal_result, null, false));
    }

    public static SignalResultBinding bind(View rootView) {
        return new SignalResultBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.loadingLayout));
    }
}
