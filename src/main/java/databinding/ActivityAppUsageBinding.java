/*
 * Inflates the app-usage screen and keeps its root plus three views found by id. inflate builds
 * the view tree and passes it to bind, which looks up each view and wraps the view under onboard
 * with ToolbarBinding.bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_app_usage.xml}. */
public final class ActivityAppUsageBinding {
    private final LinearLayout rootView;
    public final ToolbarBinding onboard;
    public final View contentView;
    public final View loadingView;

    private ActivityAppUsageBinding(LinearLayout rootView, ToolbarBinding onboard, View contentView, View loadingView) {
        this.rootView = rootView;
        this.onboard = onboard;
        this.contentView = contentView;
        this.loadingView = loadingView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppUsageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_app_usage, null, false));
    }

    /**
     * The root must be a LinearLayout or the cast throws ClassCastException. An id absent from the
     * tree makes findViewById return null, and that null is stored unchecked; for onboard it is
     * passed to ToolbarBinding.bind as it is.
     */
    public static ActivityAppUsageBinding bind(View rootView) {
        return new ActivityAppUsageBinding((LinearLayout) rootView, ToolbarBinding.bind(rootView.findViewById(R.id.onboard)),
                rootView.findViewById(R.id.contentView), rootView.findViewById(R.id.loadingView));
    }
}
