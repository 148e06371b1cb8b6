package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_splash.xml}. */
public final class SplashBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout adLoading;
    public final RelativeLayout bottom;
    public final AppCompatButton continueBtn;
    public final FrameLayout frame;
    public final FrameLayout frametop;
    public final FrameLayout nativeLoading;
    public final FrameLayout nativeLoadingtop;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final RelativeLayout top;

    private SplashBinding(RelativeLayout rootView,
            RelativeLayout adLoading,
            RelativeLayout bottom,
            AppCompatButton continueBtn,
            FrameLayout frame,
            FrameLayout frametop,
            FrameLayout nativeLoading,
            FrameLayout nativeLoadingtop,
            ProgressBar progressBar,
            TextView progressText,
            RelativeLayout top) {
        this.rootView = rootView;
        this.adLoading = adLoading;
        this.bottom = bottom;
        this.continueBtn = continueBtn;
        this.frame = frame;
        this.frametop = frametop;
        this.nativeLoading = nativeLoading;
        this.nativeLoadingtop = nativeLoadingtop;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.top = top;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    public static SplashBinding bind(View rootView) {
        return new SplashBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.adLoading),
                rootView.findViewById(R.id.bottom),
                rootView.findViewById(R.id.continueBtn),
                rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.frametop),
                rootView.findViewById(R.id.nativeLoading),
                rootView.findViewById(R.id.nativeLoadingtop),
                rootView.findViewById(R.id.progressBar),
                rootView.findViewById(R.id.progressText),
                rootView.findViewById(R.id.top));
    }
}
