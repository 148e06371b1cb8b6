package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/layout_onboard_items.xml}. */
public final class OnboardItemBinding {
    private final ConstraintLayout rootView;
    public final ImageView iconMenuCard;
    public final ImageView mainWifiIcon;
    public final ConstraintLayout requiredColor;
    public final TextView requiredText;

    private OnboardItemBinding(ConstraintLayout rootView,
            ImageView iconMenuCard,
            ImageView mainWifiIcon,
            ConstraintLayout requiredColor,
            TextView requiredText) {
        this.rootView = rootView;
        this.iconMenuCard = iconMenuCard;
        this.mainWifiIcon = mainWifiIcon;
        this.requiredColor = requiredColor;
        this.requiredText = requiredText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OnboardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_onboard_items, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static OnboardItemBinding bind(View rootView) {
        return new OnboardItemBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.iconMenuCard),
                rootView.findViewById(R.id.main_wifi_icon),
                rootView.findViewById(R.id.requiredColor),
                rootView.findViewById(R.id.requiredText));
    }
}
