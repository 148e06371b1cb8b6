/*
 * Holds typed references to the signal-result screen: the ad loading area, an embedded toolbar,
 * and the text views the screen fills with network values. bind does every lookup and passes the
 * results to the private constructor. inflate only creates the layout with no parent and delegates
 * to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_signal_result.xml}. */
public final class SignalResultBinding {
    private final FrameLayout rootView;
    public final LinearLayout adLoading;
    /**
     * A nested binding: ToolbarBinding wraps the included toolbar's root, so its back button and
     * title are reached as toolbar.backButton and toolbar.toolbarTitle.
     */
    public final ToolbarBinding toolbar;
    public final TextView ssidValue;
    public final TextView dbmValue;
    public final TextView strengthValue;
    public final TextView speedValue;
    public final TextView macValue;
    public final TextView frequencyValue;
    public final TextView ipValue;

    private SignalResultBinding(FrameLayout rootView, LinearLayout adLoading, ToolbarBinding toolbar, TextView ssidValue, TextView dbmValue, TextView strengthValue, TextView speedValue, TextView macValue, TextView frequencyValue, TextView ipValue) {
        this.rootView = rootView;
        this.adLoading = adLoading;
        this.toolbar = toolbar;
        this.ssidValue = ssidValue;
        this.dbmValue = dbmValue;
        this.strengthValue = strengthValue;
        this.speedValue = speedValue;
        this.macValue = macValue;
        this.frequencyValue = frequencyValue;
        this.ipValue = ipValue;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static SignalResultBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's own layout_ attributes have nothing to apply to here;
        // the caller has to place the returned root itself.
        return bind(inflater.inflate(R.layout.activity_signal_result, null, false));
    }

    public static SignalResultBinding bind(View rootView) {
        // Arguments reach the constructor by position, so their order must match its parameter
        // list. If R.id.toolbar is absent, ToolbarBinding.bind gets null. The cast lets null
        // through, and its own findViewById calls then throw NullPointerException.
        return new SignalResultBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.adLoading),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbar)),
                rootView.findViewById(R.id.ssidValue),
                rootView.findViewById(R.id.dbmValue),
                rootView.findViewById(R.id.strengthValue),
                rootView.findViewById(R.id.speedValue),
                rootView.findViewById(R.id.macValue),
                rootView.findViewById(R.id.frequencyValue),
                rootView.findViewById(R.id.ipValue));
    }
}
