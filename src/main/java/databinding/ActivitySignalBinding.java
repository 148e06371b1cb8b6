/*
 * Gives typed, final references into the activity_signal layout under a FrameLayout root. inflate
 * creates the tree with no parent, and bind resolves every id once through findViewById. The
 * results go to the private constructor in the same order as its parameters, and the references
 * stay fixed for the life of the holder.
 */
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
    public final TextView frequencyView;
    public final TextView ipAddressText;
    public final TextView ipLabelText;
    public final TextView speedView;
    public final LinearLayout loadingLayout;
    public final TextView macView;
    public final TextView strengthView;
    public final TextView qualityView;
    public final TextView ssidView;

    private ActivitySignalBinding(FrameLayout rootView,
            AppCompatButton clickButton,
            LinearLayout contentLayout,
            TextView frequencyView,
            TextView ipAddressText,
            TextView ipLabelText,
            TextView speedView,
            LinearLayout loadingLayout,
            TextView macView,
            TextView strengthView,
            TextView qualityView,
            TextView ssidView) {
        this.rootView = rootView;
        this.clickButton = clickButton;
        this.contentLayout = contentLayout;
        this.frequencyView = frequencyView;
        this.ipAddressText = ipAddressText;
        this.ipLabelText = ipLabelText;
        this.speedView = speedView;
        this.loadingLayout = loadingLayout;
        this.macView = macView;
        this.strengthView = strengthView;
        this.qualityView = qualityView;
        this.ssidView = ssidView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySignalBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unresolved until the root is placed
        // in a container.
        return bind(inflater.inflate(R.layout.activity_signal, null, false));
    }

    public static ActivitySignalBinding bind(View rootView) {
        // The arguments match the constructor parameters only by position. Eight neighbouring
        // slots share the TextView type, so swapping two of them still compiles but fills the
        // wrong field. A missing id gives a null field. The FrameLayout cast throws
        // ClassCastException when the root is another type, and the button slot throws it when the
        // clickButton view is not an AppCompatButton.
        return new ActivitySignalBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.clickButton),
                rootView.findViewById(R.id.contentLayout),
                rootView.findViewById(R.id.frequencyView),
                rootView.findViewById(R.id.ipAddressText),
                rootView.findViewById(R.id.ipLabelText),
                rootView.findViewById(R.id.speedView),
                rootView.findViewById(R.id.loadingLayout),
                rootView.findViewById(R.id.macView),
                rootView.findViewById(R.id.strengthView),
                rootView.findViewById(R.id.qualityView),
                rootView.findViewById(R.id.ssidView));
    }
}
