/*
 * Inflates the available-Wi-Fi screen and holds typed references to its views so that callers skip
 * repeated lookups. The flow is inflate, then bind, then the private constructor. bind does every
 * findViewById once, on the root it is given, and the instance keeps those references for as long
 * as it lives. The toolbar is the one nested view that is wrapped in its own binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_available_wifi.xml}. */
public final class ActivityAvailableWifiBinding {
    /**
     * Private and reachable only through getRoot. Every public field points at a view inside this
     * tree.
     */
    private final FrameLayout rootView;
    public final LinearLayout adLoading;
    public final FrameLayout bannerframe;
    public final TextView connectedtext;
    public final FrameLayout frame;
    public final TextView getAccessText;
    public final TextView iconTickCard;
    public final LinearLayout mainLayout;
    public final RecyclerView recyclerView;
    public final TextView textConnectedCard;
    public final ToolbarBinding toolbaractivities;
    public final TextView viewid;
    public final TextView viewidbanner;

    private ActivityAvailableWifiBinding(FrameLayout rootView,
            LinearLayout adLoading,
            FrameLayout bannerframe,
            TextView connectedtext,
            FrameLayout frame,
            TextView getAccessText,
            TextView iconTickCard,
            LinearLayout mainLayout,
            RecyclerView recyclerView,
            TextView textConnectedCard,
            ToolbarBinding toolbaractivities,
            TextView viewid,
            TextView viewidbanner) {
        this.rootView = rootView;
        this.adLoading = adLoading;
        this.bannerframe = bannerframe;
        this.connectedtext = connectedtext;
        this.frame = frame;
        this.getAccessText = getAccessText;
        this.iconTickCard = iconTickCard;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
        this.textConnectedCard = textConnectedCard;
        this.toolbaractivities = toolbaractivities;
        this.viewid = viewid;
        this.viewidbanner = viewidbanner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The tree is inflated with no parent and attachToRoot false, so it comes back detached.
     * Without a parent, the root's own layout_ attributes produce no LayoutParams, so whoever uses
     * getRoot() must attach it and lay it out.
     */
    public static ActivityAvailableWifiBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_available_wifi, null, false));
    }

    /**
     * The arguments are positional and must follow the constructor order. Each findViewById result
     * is cast to its parameter type, so a view of another class under one of these ids throws
     * ClassCastException. A missing id yields null. A missing bannerframe, for example, leaves
     * that field null with no error here.
     */
    public static ActivityAvailableWifiBinding bind(View rootView) {
        return new ActivityAvailableWifiBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.adLoading),
                rootView.findViewById(R.id.bannerframe),
                rootView.findViewById(R.id.connectedtext),
                rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.getAccessText),
                rootView.findViewById(R.id.iconTickCard),
                rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.textConnectedCard),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbaractivities)),
                rootView.findViewById(R.id.viewid),
                rootView.findViewById(R.id.viewidbanner));
    }
}
