/*
 * Binds one dashboard item layout: a FrameLayout root containing a ConstraintLayout, an image, a
 * text view and a Lottie animation view. inflate takes a parent so LayoutParams come from it, and
 * attaches the root only when asked. bind finds each child once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/layout_dashboard_items.xml}. */
public final class LayoutDashboardItemsBinding {
    private final FrameLayout rootView;
    public final ImageView imageNEw;
    public final LottieAnimationView lottieSignal;
    public final ConstraintLayout signalBtn;
    public final TextView textView;

    private LayoutDashboardItemsBinding(FrameLayout rootView,
            ImageView imageNEw,
            LottieAnimationView lottieSignal,
            ConstraintLayout signalBtn,
            TextView textView) {
        this.rootView = rootView;
        this.imageNEw = imageNEw;
        this.lottieSignal = lottieSignal;
        this.signalBtn = signalBtn;
        this.textView = textView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutDashboardItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null if attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.layout_dashboard_items, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutDashboardItemsBinding bind(View rootView) {
        // Each result is cast to the matching field type (ImageView, LottieAnimationView,
        // ConstraintLayout, TextView) when passed on. A layout view of another class therefore
        // throws ClassCastException here, while a missing id only gives null.
        return new LayoutDashboardItemsBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.imageNEw),
                rootView.findViewById(R.id.lottieSignal),
                rootView.findViewById(R.id.signalBtn),
                rootView.findViewById(R.id.textView));
    }
}
