/*
 * Inflates the junk-module screen and binds its root, toolbar, five button views, and the ad and
 * banner containers. inflate creates the tree and bind looks up each id under that root, then
 * passes the views positionally to the private constructor. Most fields are typed as plain View,
 * so callers cast them themselves if they need more than View methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_junk_module.xml}. */
public final class ActivityJunkModuleBinding {
    private final FrameLayout rootView;
    /**
     * mainLayout, adLoading, the five buttons, viewid and viewidbanner are declared as View. The
     * lookups for them therefore insert no cast, and a view of any class is accepted under those
     * ids. Only frame and bannerframe are checked as FrameLayout.
     */
    public final View mainLayout;
    public final View adLoading;
    public final ToolbarBinding toolbaractivities;
    public final View junkBtn;
    public final View unUsedBtn;
    public final View resiDualBtn;
    public final View adSpamBtm;
    public final View apkBtn;
    public final FrameLayout frame;
    public final View viewid;
    public final FrameLayout bannerframe;
    public final View viewidbanner;

    private ActivityJunkModuleBinding(FrameLayout rootView, View mainLayout, View adLoading, ToolbarBinding toolbaractivities,
            View junkBtn, View unUsedBtn, View resiDualBtn, View adSpamBtm, View apkBtn, FrameLayout frame, View viewid,
            FrameLayout bannerframe, View viewidbanner) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.adLoading = adLoading;
        this.toolbaractivities = toolbaractivities;
        this.junkBtn = junkBtn;
        this.unUsedBtn = unUsedBtn;
        this.resiDualBtn = resiDualBtn;
        this.adSpamBtm = adSpamBtm;
        this.apkBtn = apkBtn;
        this.frame = frame;
        this.viewid = viewid;
        this.bannerframe = bannerframe;
        this.viewidbanner = viewidbanner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the tree comes back detached and the
     * caller must attach getRoot() itself.
     */
    public static ActivityJunkModuleBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_junk_module, null, false));
    }

    /**
     * The order here must match the constructor parameters one for one, and since most are View, a
     * swap compiles silently. A missing id stores null, except that for toolbaractivities the null
     * goes to ToolbarBinding.bind.
     */
    public static ActivityJunkModuleBinding bind(View rootView) {
        return new ActivityJunkModuleBinding((FrameLayout) rootView, rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.adLoading), ToolbarBinding.bind(rootView.findViewById(R.id.toolbaractivities)),
                rootView.findViewById(R.id.junkBtn), rootView.findViewById(R.id.unUsedBtn),
                rootView.findViewById(R.id.resiDualBtn), rootView.findViewById(R.id.adSpamBtm),
                rootView.findViewById(R.id.apkBtn), rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.viewid), rootView.findViewById(R.id.bannerframe),
                rootView.findViewById(R.id.viewidbanner));
    }
}
