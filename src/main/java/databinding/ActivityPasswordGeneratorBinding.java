package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_password_generator.xml}. */
public final class ActivityPasswordGeneratorBinding {
    private final ConstraintLayout rootView;
    public final RelativeLayout adLoading;
    public final ImageView addLengthBtn;
    public final FrameLayout bannerframe;
    public final ImageView copy;
    public final FrameLayout frame;
    public final ConstraintLayout generateBtn;
    public final ConstraintLayout lowerCaseBtn;
    public final TextView lowerCaseText;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout numberBtn;
    public final TextView numberText;
    public final TextView passwordLengthText;
    public final ImageView reGenerate;
    public final ImageView roundedTick;
    public final TextView showPasswordText;
    public final TextView strongPasswordText;
    public final ImageView subtractLengthBtn;
    public final ConstraintLayout symbolsBtn;
    public final TextView symbolsText;
    public final TextView textContinue;
    public final ToolbarBinding toolbaractivities;
    public final ConstraintLayout upperCaseBtn;
    public final TextView upperCaseText;
    public final FrameLayout viewid;
    public final FrameLayout viewidbanner;

    private ActivityPasswordGeneratorBinding(ConstraintLayout rootView, RelativeLayout adLoading, ImageView addLengthBtn,
            FrameLayout bannerframe, ImageView copy, FrameLayout frame, ConstraintLayout generateBtn,
            ConstraintLayout lowerCaseBtn, TextView lowerCaseText, ConstraintLayout mainLayout, ConstraintLayout numberBtn,
            TextView numberText, TextView passwordLengthText, ImageView reGenerate, ImageView roundedTick,
            TextView showPasswordText, TextView strongPasswordText, ImageView subtractLengthBtn, ConstraintLayout symbolsBtn,
            TextView symbolsText, TextView textContinue, ToolbarBinding toolbaractivities, ConstraintLayout upperCaseBtn,
            TextView upperCaseText, FrameLayout viewid, FrameLayout viewidbanner) {
        this.rootView = rootView;
        this.adLoading = adLoading;
        this.addLengthBtn = addLengthBtn;
        this.bannerframe = bannerframe;
        this.copy = copy;
        this.frame = frame;
        this.generateBtn = generateBtn;
        this.lowerCaseBtn = lowerCaseBtn;
        this.lowerCaseText = lowerCaseText;
        this.mainLayout = mainLayout;
        this.numberBtn = numberBtn;
        this.numberText = numberText;
        this.passwordLengthText = passwordLengthText;
        this.reGenerate = reGenerate;
        this.roundedTick = roundedTick;
        this.showPasswordText = showPasswordText;
        this.strongPasswordText = strongPasswordText;
        this.subtractLengthBtn = subtractLengthBtn;
        this.symbolsBtn = symbolsBtn;
        this.symbolsText = symbolsText;
        this.textContinue = textContinue;
        this.toolbaractivities = toolbaractivities;
        this.upperCaseBtn = upperCaseBtn;
        this.upperCaseText = upperCaseText;
        this.viewid = viewid;
        this.viewidbanner = viewidbanner;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPasswordGeneratorBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_password_generator, null, false));
    }

    public static ActivityPasswordGeneratorBinding bind(View rootView) {
        return new ActivityPasswordGeneratorBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.adLoading),
                rootView.findViewById(R.id.addLengthBtn), rootView.findViewById(R.id.bannerframe),
                rootView.findViewById(R.id.copy), rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.generateBtn), rootView.findViewById(R.id.lowerCaseBtn),
                rootView.findViewById(R.id.lowerCaseText), rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.numberBtn), rootView.findViewById(R.id.numberText),
                rootView.findViewById(R.id.passwordLengthText), rootView.findViewById(R.id.reGenerate),
                rootView.findViewById(R.id.roundedTick), rootView.findViewById(R.id.showPasswordText),
                rootView.findViewById(R.id.strongPasswordText), rootView.findViewById(R.id.subtractLengthBtn),
                rootView.findViewById(R.id.symbolsBtn), rootView.findViewById(R.id.symbolsText),
                rootView.findViewById(R.id.textContinue),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbaractivities)),
                rootView.findViewById(R.id.upperCaseBtn), rootView.findViewById(R.id.upperCaseText),
                rootView.findViewById(R.id.viewid), rootView.findViewById(R.id.viewidbanner));
    }
}
