/*
 * Wraps the toolbar layout's root together with its back button and title text views. It has no
 * inflate, so it is only built by bind from a view that already exists, as SignalResultBinding
 * does.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/toolbar.xml}. */
public final class ToolbarBinding {
    private final LinearLayout rootView;
    public final TextView backButton;
    public final TextView toolbarTitle;

    private ToolbarBinding(LinearLayout rootView, TextView backButton, TextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.toolbarTitle = toolbarTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolbarBinding bind(View rootView) {
        // The root must be a LinearLayout. Either text view is null if its id is absent.
        return new ToolbarBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.backButton),
                rootView.findViewById(R.id.toolbarTitle));
    }
}
