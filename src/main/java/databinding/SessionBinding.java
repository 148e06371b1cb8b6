/*
 * Looks up the session layout's views once and keeps them in public fields, so callers reach the
 * period buttons and frames without calling findViewById again. inflate creates the layout and
 * hands its root to bind, bind wraps that root, and the private constructor then does every lookup
 * from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/fragment_session.xml}. */
public final class SessionBinding {
    private final FrameLayout rootView;
    public final View mainLayout;
    public final View adLoading;
    public final View todayBtn;
    public final View yesterdayBtn;
    public final View weekBtn;
    public final View monthBtn;
    public final View lastMonthBtn;
    public final View yearBtn;
    public final View customBtn;
    public final FrameLayout frame;
    public final View viewid;
    public final FrameLayout bannerframe;
    public final View viewidbanner;

    /**
     * Each field comes from findViewById on the root, which returns null for an id the layout
     * lacks, so any field may be null; none of them is checked.
     */
    private SessionBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.mainLayout = rootView.findViewById(R.id.mainLayout);
        this.adLoading = rootView.findViewById(R.id.adLoading);
        this.todayBtn = rootView.findViewById(R.id.todayBtn);
        this.yesterdayBtn = rootView.findViewById(R.id.yesterdayBtn);
        this.weekBtn = rootView.findViewById(R.id.weekBtn);
        this.monthBtn = rootView.findViewById(R.id.monthBtn);
        this.lastMonthBtn = rootView.findViewById(R.id.lastMonthBtn);
        this.yearBtn = rootView.findViewById(R.id.yearBtn);
        this.customBtn = rootView.findViewById(R.id.customBtn);
        this.frame = rootView.findViewById(R.id.frame);
        this.viewid = rootView.findViewById(R.id.viewid);
        this.bannerframe = rootView.findViewById(R.id.bannerframe);
        this.viewidbanner = rootView.findViewById(R.id.viewidbanner);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static SessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, so the parent only supplies
        // layout params. The view is then added by hand only when asked, and bind runs either way.
        View root = inflater.inflate(R.layout.fragment_session, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SessionBinding bind(View rootView) {
        // The cast requires the layout's root to be a FrameLayout; any other root class throws
        // ClassCastException here.
        return new SessionBinding((FrameLayout) rootView);
    }
}
