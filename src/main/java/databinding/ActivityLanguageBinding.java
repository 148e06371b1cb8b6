/*
 * Inflates the language-selection screen and binds its root, its list, two text actions and its ad
 * containers. inflate builds the tree and bind looks up each id once, passing the results in
 * constructor order. Unlike most of these screens, there is no toolbar binding and no banner frame
 * here, so every field is a plain widget reference.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_language.xml}. */
public final class ActivityLanguageBinding {
    /**
     * The root is a FrameLayout, checked by the cast in bind. Every public field refers to a view
     * inside this root.
     */
    private final FrameLayout rootView;
    public final LinearLayout ADConfig;
    public final LinearLayout adLoading;
    public final TextView applyLanguage;
    public final FrameLayout languageNative;
    public final LinearLayout mainLayout;
    /**
     * A RecyclerView, so the lookup casts to that class. Note that the id and field are spelled
     * recyclerview in lowercase here, unlike recyclerView on the other screens.
     */
    public final RecyclerView recyclerview;
    public final TextView skip;
    public final TextView viewid;

    private ActivityLanguageBinding(FrameLayout rootView,
            LinearLayout ADConfig,
            LinearLayout adLoading,
            TextView applyLanguage,
            FrameLayout languageNative,
            LinearLayout mainLayout,
            RecyclerView recyclerview,
            TextView skip,
            TextView viewid) {
        this.rootView = rootView;
        this.ADConfig = ADConfig;
        this.adLoading = adLoading;
        this.applyLanguage = applyLanguage;
        this.languageNative = languageNative;
        this.mainLayout = mainLayout;
        this.recyclerview = recyclerview;
        this.skip = skip;
        this.viewid = viewid;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent and not attached, so the root's layout_ attributes take effect
     * only once a caller adds getRoot() to a parent.
     */
    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_language, null, false));
    }

    /**
     * The nine values are positional. A missing id stores null without an error, and a view of the
     * wrong class throws ClassCastException because each result is cast to its parameter type.
     */
    public static ActivityLanguageBinding bind(View rootView) {
        return new ActivityLanguageBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.ADConfig),
                rootView.findViewById(R.id.adLoading),
                rootView.findViewById(R.id.applyLanguage),
                rootView.findViewById(R.id.languageNative),
                rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.recyclerview),
                rootView.findViewById(R.id.skip),
                rootView.findViewById(R.id.viewid));
    }
}
