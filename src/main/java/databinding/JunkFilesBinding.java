/*
 * Typed holder for the activity_junk_files layout, which groups an analysis section, a result
 * section with progress and animation views, and two FrameLayout slots under one FrameLayout root.
 * inflate builds the tree with no parent and hands it to bind. bind resolves each id once and
 * wraps the toolbar in ToolbarBinding. All references are final and fixed for the holder's
 * lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_junk_files.xml}. */
public final class JunkFilesBinding {
    /**
     * The class name differs from the layout it binds: it inflates activity_junk_files, so look
     * for that file when changing the views.
     */
    private final FrameLayout rootView;
    public final View mainLayout;
    public final View adLoading;
    public final ToolbarBinding toolbaractivities;
    public final View analyzeLayout;
    /**
     * foundTextView and clearReasult are the only TextView children, so text can be set on them
     * directly. Every other child except the FrameLayouts needs a cast for anything beyond View
     * methods.
     */
    public final TextView foundTextView;
    public final View cleanBtn;
    public final View resultLayout;
    public final View progressResult;
    public final View cleaningText;
    public final TextView clearReasult;
    public final View resultAnim;
    public final View junkClear;
    public final FrameLayout frame;
    public final View viewid;
    public final FrameLayout bannerframe;
    public final View viewidbanner;

    private JunkFilesBinding(FrameLayout rootView, View mainLayout, View adLoading, ToolbarBinding toolbaractivities,
            View analyzeLayout, TextView foundTextView, View cleanBtn, View resultLayout, View progressResult,
            View cleaningText, TextView clearReasult, View resultAnim, View junkClear, FrameLayout frame, View viewid,
            FrameLayout bannerframe, View viewidbanner) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.adLoading = adLoading;
        this.toolbaractivities = toolbaractivities;
        this.analyzeLayout = analyzeLayout;
        this.foundTextView = foundTextView;
        this.cleanBtn = cleanBtn;
        this.resultLayout = resultLayout;
        this.progressResult = progressResult;
        this.cleaningText = cleaningText;
        this.clearReasult = clearReasult;
        this.resultAnim = resultAnim;
        this.junkClear = junkClear;
        this.frame = frame;
        this.viewid = viewid;
        this.bannerframe = bannerframe;
        this.viewidbanner = viewidbanner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static JunkFilesBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes take effect only once a container adds
        // it.
        return bind(inflater.inflate(R.layout.activity_junk_files, null, false));
    }

    public static JunkFilesBinding bind(View rootView) {
        // Seventeen arguments are passed by position, and most of them share the View type. A
        // reordering among those compiles silently and binds the wrong view, for example cleanBtn
        // receiving the resultLayout view. A missing id leaves its field null.
        return new JunkFilesBinding((FrameLayout) rootView, rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.adLoading), ToolbarBinding.bind(rootView.findViewById(R.id.toolbaractivities)),
                rootView.findViewById(R.id.analyzeLayout), rootView.findViewById(R.id.foundTextView),
                rootView.findViewById(R.id.cleanBtn), rootView.findViewById(R.id.resultLayout),
                rootView.findViewById(R.id.progressResult), rootView.findViewById(R.id.cleaningText),
                rootView.findViewById(R.id.clearReasult), rootView.findViewById(R.id.resultAnim),
                rootView.findViewById(R.id.junkClear), rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.viewid), rootView.findViewById(R.id.bannerframe),
                rootView.findViewById(R.id.viewidbanner));
    }
}
