/*
 * Inflates the QR-code screen and binds its root, toolbar, QR image, password field, the action
 * views and the ad and banner containers. inflate builds the tree and bind resolves each id once,
 * passing the results positionally to the private constructor. Only a few fields have specific
 * widget types; the rest are plain View and carry no class check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_qr_code.xml}. */
public final class ActivityQrCodeBinding {
    private final FrameLayout rootView;
    public final View mainLayout;
    public final View adLoading;
    public final ToolbarBinding toolbaractivities;
    /**
     * Typed as ImageView, so the lookup in bind casts to that class. A different widget under
     * qrCodeImageView throws ClassCastException when bind runs.
     */
    public final ImageView qrCodeImageView;
    /**
     * Typed as EditText, so the lookup casts and a view of another class under editPassword fails
     * at bind. A missing id leaves this field null.
     */
    public final EditText editPassword;
    /**
     * generateBtn, regenerate, shareAnddownloadConstraint, shareBtn and downloadBtn are declared
     * as View. Their lookups do no cast, and callers get only View methods unless they cast.
     */
    public final View generateBtn;
    public final View regenerate;
    public final View shareAnddownloadConstraint;
    public final View shareBtn;
    public final View downloadBtn;
    public final FrameLayout frame;
    public final View viewid;
    public final FrameLayout bannerframe;
    public final View viewidbanner;

    private ActivityQrCodeBinding(FrameLayout rootView, View mainLayout, View adLoading, ToolbarBinding toolbaractivities,
            ImageView qrCodeImageView, EditText editPassword, View generateBtn, View regenerate,
            View shareAnddownloadConstraint, View shareBtn, View downloadBtn, FrameLayout frame, View viewid,
            FrameLayout bannerframe, View viewidbanner) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.adLoading = adLoading;
        this.toolbaractivities = toolbaractivities;
        this.qrCodeImageView = qrCodeImageView;
        this.editPassword = editPassword;
        this.generateBtn = generateBtn;
        this.regenerate = regenerate;
        this.shareAnddownloadConstraint = shareAnddownloadConstraint;
        this.shareBtn = shareBtn;
        this.downloadBtn = downloadBtn;
        this.frame = frame;
        this.viewid = viewid;
        this.bannerframe = bannerframe;
        this.viewidbanner = viewidbanner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent and attachToRoot false, so the tree comes back detached and the
     * caller attaches getRoot() itself.
     */
    public static ActivityQrCodeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_qr_code, null, false));
    }

    /**
     * The 15 arguments follow the constructor order. Because many of them are View, swapping two
     * such lookups, such as shareBtn and downloadBtn, compiles and silently exchanges them. A
     * missing id stores null, and for toolbaractivities that null is handed to
     * ToolbarBinding.bind.
     */
    public static ActivityQrCodeBinding bind(View rootView) {
        return new ActivityQrCodeBinding((FrameLayout) rootView, rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.adLoading), ToolbarBinding.bind(rootView.findViewById(R.id.toolbaractivities)),
                rootView.findViewById(R.id.qrCodeImageView), rootView.findViewById(R.id.editPassword),
                rootView.findViewById(R.id.generateBtn), rootView.findViewById(R.id.regenerate),
                rootView.findViewById(R.id.shareAnddownloadConstraint), rootView.findViewById(R.id.shareBtn),
                rootView.findViewById(R.id.downloadBtn), rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.viewid), rootView.findViewById(R.id.bannerframe),
                rootView.findViewById(R.id.viewidbanner));
    }
}
