/*
 * Binds the activity_web_view layout, a LinearLayout root holding a toolbar and a WebView. inflate
 * uses no parent, and bind looks up both children once, wrapping the toolbar in its own
 * ToolbarBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_web_view.xml}. */
public final class ActivityWebViewBinding {
    private final LinearLayout rootView;
    public final ToolbarBinding toolbaractivities;
    public final WebView webView;

    private ActivityWebViewBinding(LinearLayout rootView, ToolbarBinding toolbaractivities, WebView webView) {
        this.rootView = rootView;
        this.toolbaractivities = toolbaractivities;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets its LayoutParams from whatever container it is
        // added to.
        return bind(inflater.inflate(R.layout.activity_web_view, null, false));
    }

    public static ActivityWebViewBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. A missing webView
        // id leaves that field null.
        return new ActivityWebViewBinding((LinearLayout) rootView,
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbaractivities)), rootView.findViewById(R.id.webView));
    }
}
