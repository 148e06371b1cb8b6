/*
 * Holds typed references to the views of the activity_scan layout, so callers can reach them
 * without their own lookups. inflate builds the view tree with no parent and hands it to bind.
 * bind casts the root to FrameLayout, finds each child by id once and wraps the toolbar through
 * ToolbarBinding.bind. The references are final and never refreshed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_scan.xml}. */
public final class ActivityScanBinding {
    private final FrameLayout rootView;
    public final View adLoading;
    public final View mainLayout;
    public final ToolbarBinding toolbaractivities;
    public final SurfaceView preview;
    public final FrameLayout frame;
    public final View viewid;
    public final FrameLayout bannerframe;
    public final View viewidbanner;

    private ActivityScanBinding(FrameLayout rootView, View adLoading, View mainLayout, ToolbarBinding toolbaractivities,
            SurfaceView preview, FrameLayout frame, View viewid, FrameLayout bannerframe, View viewidbanner) {
        this.rootView = rootView;
        this.adLoading = adLoading;
        this.mainLayout = mainLayout;
        this.toolbaractivities = toolbaractivities;
        this.preview = preview;
        this.frame = frame;
        this.viewid = viewid;
        this.bannerframe = bannerframe;
        this.viewidbanner = viewidbanner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityScanBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into LayoutParams here,
        // so the container the root is later added to decides them.
        return bind(inflater.inflate(R.layout.activity_scan, null, false));
    }

    public static ActivityScanBinding bind(View rootView) {
        // findViewById returns null for an id that is not in the tree, so a missing view leaves
        // its field null instead of failing here. A root that is not a FrameLayout throws
        // ClassCastException, and so does a found view that cannot be cast to its field's type,
        // such as preview.
        return new ActivityScanBinding((FrameLayout) rootView, rootView.findViewById(R.id.adLoading),
                rootView.findViewById(R.id.mainLayout), ToolbarBinding.bind(rootView.findViewById(R.id.toolbaractivities)),
                rootView.findViewById(R.id.preview), rootView.findViewById(R.id.frame), rootView.findViewById(R.id.viewid),
                rootView.findViewById(R.id.bannerframe), rootView.findViewById(R.id.viewidbanner));
    }
}
