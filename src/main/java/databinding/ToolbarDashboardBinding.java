/*
 * Holds the dashboard toolbar's root with its menu image, title and menu text, each looked up
 * once. Like ToolbarBinding it offers only bind, so the view must be created elsewhere and passed
 * in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/toolbar_dashboard.xml}. */
public final class ToolbarDashboardBinding {
    private final LinearLayout rootView;
    public final ImageView appbarMenu;
    public final TextView appbarTitle;
    public final TextView menu;

    private ToolbarDashboardBinding(LinearLayout rootView, ImageView appbarMenu, TextView appbarTitle, TextView menu) {
        this.rootView = rootView;
        this.appbarMenu = appbarMenu;
        this.appbarTitle = appbarTitle;
        this.menu = menu;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolbarDashboardBinding bind(View rootView) {
        // The cast requires a LinearLayout root. appbarMenu is an ImageView while menu is a
        // TextView, so a view of another class under either id fails with ClassCastException when
        // passed to the constructor.
        return new ToolbarDashboardBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.appbarMenu),
                rootView.findViewById(R.id.appbarTitle),
                rootView.findViewById(R.id.menu));
    }
}
