/*
 * Typed holder for the activity_speed_result layout, which shows measurement values, IP, device
 * and location as text under a FrameLayout root. inflate creates the tree with no parent. bind
 * then casts the root, binds the toolbar through ToolbarBinding and finds each text view by id
 * once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_speed_result.xml}. */
public final class ActivitySpeedResultBinding {
    private final FrameLayout rootView;
    /**
     * Typed LinearLayout here, so the view with this id must be a LinearLayout or bind throws
     * ClassCastException.
     */
    public final LinearLayout adLoading;
    public final ToolbarBinding toolbar;
    public final TextView speedValue;
    public final TextView latencyValue;
    public final TextView jitterValue;
    public final TextView packetLossValue;
    public final TextView ipText;
    public final TextView deviceText;
    public final TextView locationText;

    private ActivitySpeedResultBinding(FrameLayout rootView, LinearLayout adLoading, ToolbarBinding toolbar, TextView speedValue, TextView latencyValue, TextView jitterValue, TextView packetLossValue, TextView ipText, TextView deviceText, TextView locationText) {
        this.rootView = rootView;
        this.adLoading = adLoading;
        this.toolbar = toolbar;
        this.speedValue = speedValue;
        this.latencyValue = latencyValue;
        this.jitterValue = jitterValue;
        this.packetLossValue = packetLossValue;
        this.ipText = ipText;
        this.deviceText = deviceText;
        this.locationText = locationText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySpeedResultBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes for the eventual container to apply.
        return bind(inflater.inflate(R.layout.activity_speed_result, null, false));
    }

    public static ActivitySpeedResultBinding bind(View rootView) {
        // Several TextView arguments in a row match the constructor only by position. Reordering
        // them compiles but swaps the displayed values, for example latency text landing in
        // jitterValue. Ids that are not found give null fields.
        return new ActivitySpeedResultBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.adLoading),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbar)),
                rootView.findViewById(R.id.speedValue),
                rootView.findViewById(R.id.latencyValue),
                rootView.findViewById(R.id.jitterValue),
                rootView.findViewById(R.id.packetLossValue),
                rootView.findViewById(R.id.ipText),
                rootView.findViewById(R.id.deviceText),
                rootView.findViewById(R.id.locationText));
    }
}
