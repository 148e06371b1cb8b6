/*
 * Inflates the dashboard screen and binds its 30 views, which makes this the largest of these
 * bindings. inflate builds the tree and passes it to bind, which finds every id under the one root
 * and hands the results positionally to the private constructor. After that, every field is final,
 * so each instance is tied to exactly one inflated tree. The toolbar under toolbar1 is wrapped
 * with ToolbarDashboardBinding, not with the ToolbarBinding used by the other screens.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_dashboard.xml}. */
public final class ActivityDashboardBinding {
    /**
     * The root is a FrameLayout, and bind checks this by cast. Every other field refers to a
     * descendant of it, and getRoot is the only way to reach it.
     */
    private final FrameLayout rootView;
    public final LinearLayout adLoading;
    public final TextView allWifiItem;
    public final FrameLayout bannerframe;
    public final TextView connectedtext;
    public final LinearLayout contentLayout;
    public final TextView dataUsageItem;
    public final TextView descSignalCard;
    public final TextView descSpeedCard;
    public final FrameLayout frame;
    public final TextView getAccessText;
    public final TextView iconConMenuCard;
    public final TextView iconTickCard;
    public final TextView junkItem;
    public final LinearLayout mainLayout;
    public final TextView nearByItem;
    public final LinearLayout noWifiLayout;
    public final TextView passwordGenerateItem;
    /**
     * Typed as a ProgressBar, so the lookup in bind casts to that class and fails if the layout
     * puts another widget under progressBar.
     */
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView scanItem;
    public final ConstraintLayout showDataConstraint;
    public final LinearLayout signalCard;
    public final LinearLayout speedCard;
    public final TextView textConnectedCard;
    /**
     * This is a ToolbarDashboardBinding, so the view under toolbar1 must suit that class's bind.
     * Changing it to ToolbarBinding would also mean changing the call in bind.
     */
    public final ToolbarDashboardBinding toolbar1;
    public final TextView updateTextSpeedCard;
    public final TextView viewid;
    public final TextView viewidbanner;
    public final ConstraintLayout wifiDisconnectedConstraint;
    public final TextView wifiQrShareItem;

    /**
     * Because the constructor is private, bind is the only way to create an instance. Each
     * argument is stored as given, with no null checks, so any id that bind failed to find becomes
     * a null field here.
     */
    private ActivityDashboardBinding(FrameLayout rootView,
            LinearLayout adLoading,
            TextView allWifiItem,
            FrameLayout bannerframe,
            TextView connectedtext,
            LinearLayout contentLayout,
            TextView dataUsageItem,
            TextView descSignalCard,
            TextView descSpeedCard,
            FrameLayout frame,
            TextView getAccessText,
            TextView iconConMenuCard,
            TextView iconTickCard,
            TextView junkItem,
            LinearLayout mainLayout,
            TextView nearByItem,
            LinearLayout noWifiLayout,
            TextView passwordGenerateItem,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            TextView scanItem,
            ConstraintLayout showDataConstraint,
            LinearLayout signalCard,
            LinearLayout speedCard,
            TextView textConnectedCard,
            ToolbarDashboardBinding toolbar1,
            TextView updateTextSpeedCard,
            TextView viewid,
            TextView viewidbanner,
            ConstraintLayout wifiDisconnectedConstraint,
            TextView wifiQrShareItem) {
        // The fields are final and set once, so to rebind to a fresh tree you must build a new
        // instance through inflate or bind.
        this.rootView = rootView;
        this.adLoading = adLoading;
        this.allWifiItem = allWifiItem;
        this.bannerframe = bannerframe;
        this.connectedtext = connectedtext;
        this.contentLayout = contentLayout;
        this.dataUsageItem = dataUsageItem;
        this.descSignalCard = descSignalCard;
        this.descSpeedCard = descSpeedCard;
        this.frame = frame;
        this.getAccessText = getAccessText;
        this.iconConMenuCard = iconConMenuCard;
        this.iconTickCard = iconTickCard;
        this.junkItem = junkItem;
        this.mainLayout = mainLayout;
        this.nearByItem = nearByItem;
        this.noWifiLayout = noWifiLayout;
        this.passwordGenerateItem = passwordGenerateItem;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.scanItem = scanItem;
        this.showDataConstraint = showDataConstraint;
        this.signalCard = signalCard;
        this.speedCard = speedCard;
        this.textConnectedCard = textConnectedCard;
        this.toolbar1 = toolbar1;
        this.updateTextSpeedCard = updateTextSpeedCard;
        this.viewid = viewid;
        this.viewidbanner = viewidbanner;
        this.wifiDisconnectedConstraint = wifiDisconnectedConstraint;
        this.wifiQrShareItem = wifiQrShareItem;
    }

    /**
     * Returns the same FrameLayout that bind cast. It is the view to attach, and the public fields
     * are its descendants.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and attachToRoot false, so the tree is returned detached and the root's
     * layout_ attributes are not applied until a caller attaches it.
     */
    public static ActivityDashboardBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_dashboard, null, false));
    }

    /**
     * The 30 lookups are positional, so the argument order must match the constructor exactly.
     * Order matters even where the compiler cannot catch a mistake. For example, swapping the
     * descSignalCard and descSpeedCard lines still compiles because both are TextView, yet each
     * field would then hold the other card's text. An id that is not found passes null without
     * error.
     */
    public static ActivityDashboardBinding bind(View rootView) {
        return new ActivityDashboardBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.adLoading),
                rootView.findViewById(R.id.allWifiItem),
                rootView.findViewById(R.id.bannerframe),
                rootView.findViewById(R.id.connectedtext),
                rootView.findViewById(R.id.contentLayout),
                rootView.findViewById(R.id.dataUsageItem),
                rootView.findViewById(R.id.descSignalCard),
                rootView.findViewById(R.id.descSpeedCard),
                rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.getAccessText),
                rootView.findViewById(R.id.iconConMenuCard),
                rootView.findViewById(R.id.iconTickCard),
                rootView.findViewById(R.id.junkItem),
                rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.nearByItem),
                rootView.findViewById(R.id.noWifiLayout),
                rootView.findViewById(R.id.passwordGenerateItem),
                rootView.findViewById(R.id.progressBar),
                rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.scanItem),
                rootView.findViewById(R.id.showDataConstraint),
                rootView.findViewById(R.id.signalCard),
                rootView.findViewById(R.id.speedCard),
                rootView.findViewById(R.id.textConnectedCard),
                ToolbarDashboardBinding.bind(rootView.findViewById(R.id.toolbar1)),
                rootView.findViewById(R.id.updateTextSpeedCard),
                rootView.findViewById(R.id.viewid),
                rootView.findViewById(R.id.viewidbanner),
                rootView.findViewById(R.id.wifiDisconnectedConstraint),
                rootView.findViewById(R.id.wifiQrShareItem));
    }
}
