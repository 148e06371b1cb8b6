/*
 * Binds the layout_password_required row with the same fail-fast lookups as the other item
 * bindings, but only four children are required: divider, iconMenuCard, main_wifi_icon and
 * requiredText. The passed view must be the ConstraintLayout root. That root ends up in both
 * rootView and requiredColor, so anything done through requiredColor acts on the whole row.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/layout_password_required.xml}. */
public final class PasswordItemBinding {
    private final ConstraintLayout rootView;
    public final View divider;
    public final ImageView iconMenuCard;
    /**
     * After bind this refers to the root itself, not to a separate child view.
     */
    public final ConstraintLayout requiredColor;
    public final ImageView mainWifiIcon;
    public final TextView requiredText;

    private PasswordItemBinding(ConstraintLayout rootView, View divider, ImageView iconMenuCard, ConstraintLayout requiredColor,
            ImageView mainWifiIcon, TextView requiredText) {
        this.rootView = rootView;
        this.divider = divider;
        this.iconMenuCard = iconMenuCard;
        this.requiredColor = requiredColor;
        this.mainWifiIcon = mainWifiIcon;
        this.requiredText = requiredText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PasswordItemBinding bind(View view)
    {
        // i tracks the id being searched, so the exception names the first missing view. For
        // example, with divider present and iconMenuCard absent, i is R.id.iconMenuCard when the
        // checks fall through.
        int i = R.id.divider;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
        if (findChildViewById != null)
        {
            i = R.id.iconMenuCard;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconMenuCard);
            if (imageView != null)
            {
                // A root that is not a ConstraintLayout throws ClassCastException here. Because
                // this cast comes after the first two lookups, a missing divider or iconMenuCard
                // is reported first.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.main_wifi_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.main_wifi_icon);
                if (imageView2 != null)
                {
                    i = R.id.requiredText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.requiredText);
                    if (textView != null)
                    {
                        // The root layout fills both the first and the fourth binding slots. No
                        // requiredColor view is looked up for this layout.
                        PasswordItemBinding passwordItemBinding = new PasswordItemBinding((ConstraintLayout)constraintLayout, findChildViewById, imageView, constraintLayout, imageView2, textView);
                        return passwordItemBinding;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i is always one of the R.id values set above,
        // so getResourceName resolves a real id.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
