/*
 * Inflates the scan-result screen and binds its root, toolbar, result text, four action views and
 * the ad and banner containers. inflate builds the tree and bind looks up each id under that root,
 * then constructs the instance. Every field is final, so an instance always refers to the one tree
 * it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_result_scan.xml}. */
public final class ActivityResultScanBinding {
    private final FrameLayout rootView;
    /**
     * Here adLoading comes before mainLayout, the reverse of the junk-module and QR-code screens.
     * bind follows this class's own constructor order.
     */
    public final View adLoading;
    public final View mainLayout;
    public final ToolbarBinding toolbaractivities;
    /**
     * The only field besides the two frames with a specific type. Its lookup casts to TextView, so
     * another class under resultText throws.
     */
    public final TextView resultText;
    public final View openBtn;
    public final View copyBtn;
    public final View shareBtn;
    public final View homeBtn;
    public final FrameLayout frame;
    public final View viewid;
    public final FrameLayout bannerframe;
    public final View viewidbanner;

    private ActivityResultScanBinding(FrameLayout rootView, View adLoading, View mainLayout,
            ToolbarBinding toolbaractivities, TextView resultText, View openBtn, View copyBtn, View shareBtn,
            View homeBtn, FrameLayout frame, View viewid, FrameLayout bannerframe, View viewidbanner) {
        this.rootView = rootView;
        this.adLoading = adLoading;
        this.mainLayout = mainLayout;
        this.toolbaractivities = toolbaractivities;
        this.resultText = resultText;
        this.openBtn = openBtn;
        this.copyBtn = copyBtn;
        this.shareBtn = shareBtn;
        this.homeBtn = homeBtn;
        this.frame = frame;
        this.viewid = viewid;
        this.bannerframe = bannerframe;
        this.viewidbanner = viewidbanner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent and not attached, so the root's layout_ attributes apply only once
     * a caller adds getRoot() to a parent.
     */
    public static ActivityResultScanBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_result_scan, null, false));
    }

    /**
     * The arguments follow the constructor order above, with adLoading first. The root must be a
     * FrameLayout or the cast throws, and an id that is not found stores null without error.
     */
    public static ActivityResultScanBinding bind(View rootView) {
        return new ActivityResultScanBinding((FrameLayout) rootView, rootView.findViewById(R.id.adLoading),
                rootView.findViewById(R.id.mainLayout), ToolbarBinding.bind(rootView.findViewById(R.id.toolbaractivities)),
                rootView.findViewById(R.id.resultText), rootView.findViewById(R.id.openBtn),
                rootView.findViewById(R.id.copyBtn), rootView.findViewById(R.id.shareBtn),
                rootView.findViewById(R.id.homeBtn), rootView.findViewById(R.id.frame), rootView.findViewById(R.id.viewid),
                rootView.findViewById(R.id.bannerframe), rootView.findViewById(R.id.viewidbanner));
    }
}
