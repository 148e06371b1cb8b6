/*
 * Inflates the nearby-networks screen and holds its root, list, toolbar and ad and banner
 * containers. inflate passes the fresh tree to bind, which finds each id under that root and
 * builds the instance through the private constructor. The view under toolbaractivities is wrapped
 * by ToolbarBinding.bind, so callers reach the toolbar's children through that nested binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_nearby.xml}. */
public final class ActivityNearbyBinding {
    /**
     * Private, exposed through getRoot, and checked as a FrameLayout by the cast in bind.
     */
    private final FrameLayout rootView;
    public final LinearLayout adLoading;
    public final FrameLayout bannerframe;
    public final FrameLayout frame;
    public final LinearLayout mainLayout;
    public final RecyclerView recyclerView;
    /**
     * A nested binding, not a view. bind finds the toolbaractivities view and passes it to
     * ToolbarBinding.bind, whose result is stored here.
     */
    public final ToolbarBinding toolbaractivities;
    public final TextView viewid;
    public final TextView viewidbanner;

    private ActivityNearbyBinding(FrameLayout rootView,
            LinearLayout adLoading,
            FrameLayout bannerframe,
            FrameLayout frame,
            LinearLayout mainLayout,
            RecyclerView recyclerView,
            ToolbarBinding toolbaractivities,
            TextView viewid,
            TextView viewidbanner) {
        this.rootView = rootView;
        this.adLoading = adLoading;
        this.bannerframe = bannerframe;
        this.frame = frame;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
        this.toolbaractivities = toolbaractivities;
        this.viewid = viewid;
        this.viewidbanner = viewidbanner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and attachToRoot false, so the root is returned detached and without
     * LayoutParams from its layout_ attributes.
     */
    public static ActivityNearbyBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_nearby, null, false));
    }

    /**
     * The argument order must match the constructor. For instance, viewid and viewidbanner are
     * both TextView, so swapping them compiles but exchanges the two fields. A missing id yields
     * null with no error.
     */
    public static ActivityNearbyBinding bind(View rootView) {
        return new ActivityNearbyBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.adLoading),
                rootView.findViewById(R.id.bannerframe),
                rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.recyclerView),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbaractivities)),
                rootView.findViewById(R.id.viewid),
                rootView.findViewById(R.id.viewidbanner));
    }
}
