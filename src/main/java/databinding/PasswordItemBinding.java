package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/layout_password_required.xml}. */
public final class PasswordItemBinding {
    private final ConstraintLayout rootView;
    public final ImageView iconMenuCard;
    public final ImageView mainWifiIcon;
    public final TextView requiredText;

    private PasswordItemBinding(ConstraintLayout rootView, ImageView iconMenuCard, ImageView mainWifiIcon, TextView requiredText) {
        this.rootView = rootView;
        this.iconMenuCard = iconMenuCard;
        this.mainWifiIcon = mainWifiIcon;
        this.requiredText = requiredText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PasswordItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_password_required, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static PasswordItemBinding bind(View rootView) {
        return new PasswordItemBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.iconMenuCard),
                rootView.findViewById(R.id.main_wifi_icon), rootView.findViewById(R.id.requiredText));
    }
}
