/*
 * Maps the activity_speed layout onto final fields: text views for results, device and location,
 * progress views for latency, jitter and packet loss, and two FrameLayout slots. The toolbar is
 * bound through ToolbarDashboardBinding rather than ToolbarBinding. inflate builds the tree
 * without a parent and passes it to bind, which looks each id up once. The holder keeps those
 * references and never looks them up again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_speed.xml}. */
public final class ActivitySpeedBinding {
    private final FrameLayout rootView;
    public final View mainLayout;
    public final View adLoading;
    /**
     * The toolbar is held as its own binding, so its inner views are reached through toolbarSpeed
     * and not through lookups on this root.
     */
    public final ToolbarDashboardBinding toolbarSpeed;
    public final TextView speedLabel;
    public final TextView resultText;
    public final TextView internalIpText;
    public final TextView deviceText;
    public final TextView locationText;
    public final View progressLatency;
    public final View progressJitter;
    public final View progressPacketLoss;
    /**
     * resultNetworkLatency and resultPacketLossRate are typed View while the value fields next to
     * them are TextView, so text can be set on them only after a cast by the caller.
     */
    public final View resultNetworkLatency;
    public final TextView latencyValue;
    public final TextView resultJitter;
    public final View resultPacketLossRate;
    public final TextView packetLossValue;
    /**
     * frame and bannerframe are typed FrameLayout, so callers can add child views to them without
     * a cast.
     */
    public final FrameLayout frame;
    public final View viewid;
    public final FrameLayout bannerframe;
    public final View viewidbanner;

    private ActivitySpeedBinding(FrameLayout rootView, View mainLayout, View adLoading, ToolbarDashboardBinding toolbarSpeed,
            TextView speedLabel, TextView resultText, TextView internalIpText, TextView deviceText, TextView locationText,
            View progressLatency, View progressJitter, View progressPacketLoss, View resultNetworkLatency,
            TextView latencyValue, TextView resultJitter, View resultPacketLossRate, TextView packetLossValue,
            FrameLayout frame, View viewid, FrameLayout bannerframe, View viewidbanner) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.adLoading = adLoading;
        this.toolbarSpeed = toolbarSpeed;
        this.speedLabel = speedLabel;
        this.resultText = resultText;
        this.internalIpText = internalIpText;
        this.deviceText = deviceText;
        this.locationText = locationText;
        this.progressLatency = progressLatency;
        this.progressJitter = progressJitter;
        this.progressPacketLoss = progressPacketLoss;
        this.resultNetworkLatency = resultNetworkLatency;
        this.latencyValue = latencyValue;
        this.resultJitter = resultJitter;
        this.resultPacketLossRate = resultPacketLossRate;
        this.packetLossValue = packetLossValue;
        this.frame = frame;
        this.viewid = viewid;
        this.bannerframe = bannerframe;
        this.viewidbanner = viewidbanner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySpeedBinding inflate(LayoutInflater inflater) {
        // A null parent means no LayoutParams are built for the root here; whatever later hosts it
        // supplies them.
        return bind(inflater.inflate(R.layout.activity_speed, null, false));
    }

    public static ActivitySpeedBinding bind(View rootView) {
        // Twenty lookups feed the constructor positionally. speedLabel, resultText, latencyValue,
        // resultJitter and packetLossValue are all TextView, so a swapped pair still compiles but
        // binds the wrong view. A missing id leaves its field null, and a root that is not a
        // FrameLayout throws ClassCastException.
        return new ActivitySpeedBinding((FrameLayout) rootView, rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.adLoading), ToolbarDashboardBinding.bind(rootView.findViewById(R.id.toolbarSpeed)),
                rootView.findViewById(R.id.speedLabel), rootView.findViewById(R.id.resultText),
                rootView.findViewById(R.id.internalIpText), rootView.findViewById(R.id.deviceText),
                rootView.findViewById(R.id.locationText), rootView.findViewById(R.id.progressLatency),
                rootView.findViewById(R.id.progressJitter), rootView.findViewById(R.id.progressPacketLoss),
                rootView.findViewById(R.id.resultNetworkLatency), rootView.findViewById(R.id.latencyValue),
                rootView.findViewById(R.id.resultJitter), rootView.findViewById(R.id.resultPacketLossRate),
                rootView.findViewById(R.id.packetLossValue), rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.viewid), rootView.findViewById(R.id.bannerframe),
                rootView.findViewById(R.id.viewidbanner));
    }
}
