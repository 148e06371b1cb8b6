package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_signal.xml}. */
public final class ActivitySignalBinding {
    private final FrameLayout rootView;
    public final AppCompatButton clickButton;
    public final LinearLayout contentLayout;
    public final TextView frequencyText;
    public final TextView ipAddressText;
    public final TextView ipLabelText;
    public final TextView linkSpeedText;
    public final LinearLayout loadingLayout;
    public final TextView macAddressText;
    public final TextView signalStrengthLabelText;
    public final TextView signalStrengthText;
    public final TextView ssidText;

    private ActivitySignalBinding(FrameLayout rootView,
            AppCompatButton clickButton,
            LinearLayout contentLayout,
            TextView frequencyText,
            TextView ipAddressText,
            TextView ipLabelText,
            TextView linkSpeedText,
            LinearLayout loadingLayout,
            TextView macAddressText,
            TextView signalStrengthLabelText,
            TextView signalStrengthText,
            TextView ssidText) {
        this.rootView = rootView;
        this.clickButton = clickButton;
        this.contentLayout = contentLayout;
        this.frequencyText = frequencyText;
        this.ipAddressText = ipAddressText;
        this.ipLabelText = ipLabelText;
        this.linkSpeedText = linkSpeedText;
        this.loadingLayout = loadingLayout;
        this.macAddressText = macAddressText;
        this.signalStrengthLabelText = signalStrengthLabelText;
        this.signalStrengthText = signalStrengthText;
        this.ssidText = ssidText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySignalBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_signal, null, false));
    }

    public static ActivitySignalBinding bind(View rootView) {
        return new ActivitySignalBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.clickButton),
                rootView.findViewById(R.id.contentLayout),
                rootView.findViewById(R.id.frequencyText),
                rootView.findViewById(R.id.ipAddressText),
                rootView.findViewById(R.id.ipLabelText),
                rootView.findViewById(R.id.linkSpeedText),
                rootView.findViewById(R.id.loadingLayout),
                rootView.findViewById(R.id.macAddressText),
                rootView.findViewById(R.id.signalStrengthLabelText),
                rootView.findViewById(R.id.signalStrengthText),
                rootView.findViewById(R.id.ssidText));
    }
}
