/*
 * Binds the layout_onboard_items row with a fail-fast check of five required children, in the
 * order divider, iconMenuCard, main_wifi_icon, requiredColor, requiredText. The first child not
 * found ends the binding with an exception naming that id, so a holder never carries null views.
 * The caller inflates the row and passes its ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/layout_onboard_items.xml}. */
public final class OnboardItemBinding {
    private final ConstraintLayout rootView;
    public final View divider;
    public final ImageView iconMenuCard;
    /**
     * Filled from R.id.main_wifi_icon, so the field name and the layout id differ in form.
     */
    public final ImageView mainWifiIcon;
    public final ConstraintLayout requiredColor;
    public final TextView requiredText;

    private OnboardItemBinding(ConstraintLayout rootView,
            View divider,
            ImageView iconMenuCard,
            ImageView mainWifiIcon,
            ConstraintLayout requiredColor,
            TextView requiredText) {
        this.rootView = rootView;
        this.divider = divider;
        this.iconMenuCard = iconMenuCard;
        this.mainWifiIcon = mainWifiIcon;
        this.requiredColor = requiredColor;
        this.requiredText = requiredText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if the first three children are present but requiredColor is not, i equals
     * R.id.requiredColor when the checks fall through, and the message names that id. A root that
     * is not a ConstraintLayout throws only after divider and iconMenuCard are found.
     */
    public static OnboardItemBinding bind(View view) {
        // i always holds the id currently being looked up, so the exception below names the first
        // required view that was not found.
        int i = R.id.divider;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
        if (findChildViewById != null) {
            i = R.id.iconMenuCard;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconMenuCard);
            if (imageView != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.main_wifi_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.main_wifi_icon);
                if (imageView2 != null) {
                    i = R.id.requiredColor;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.requiredColor);
                    if (constraintLayout2 != null) {
                        i = R.id.requiredText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.requiredText);
                        if (textView != null) {
                            OnboardItemBinding onboardItemBinding = new OnboardItemBinding((ConstraintLayout) constraintLayout, findChildViewById, imageView, imageView2, constraintLayout2, textView);
                            return onboardItemBinding;
                        }
                    }
                }
            }
        }
        // Throws with the missing view's resource name rather than returning a holder with null
        // views.
        String resourceName = view.getResources().getResourceName(i);
        // Reached only after a lookup returned null. i then holds one of the R.id values set
        // above, so the name lookup has a real id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
