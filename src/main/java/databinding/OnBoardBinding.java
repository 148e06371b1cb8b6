/*
 * Binds the activity_on_board layout, whose root is a LinearLayout. inflate uses no parent, and
 * bind looks up each id once with findViewById, passing the results to the constructor by
 * position. The references are final and stay fixed afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.evretix.wifimaps.wifianalyzer.R;

/** View binding of {@code res/layout/activity_on_board.xml}. */
public final class OnBoardBinding {
    private final LinearLayout rootView;
    public final AppCompatButton continueBtn;
    public final FrameLayout frame;
    public final RecyclerView recyclerView;
    public final TextView skip;
    public final TextView viewid;

    private OnBoardBinding(LinearLayout rootView,
            AppCompatButton continueBtn,
            FrameLayout frame,
            RecyclerView recyclerView,
            TextView skip,
            TextView viewid) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.frame = frame;
        this.recyclerView = recyclerView;
        this.skip = skip;
        this.viewid = viewid;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OnBoardBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unresolved until it is placed in a
        // container.
        return bind(inflater.inflate(R.layout.activity_on_board, null, false));
    }

    public static OnBoardBinding bind(View rootView) {
        // The root must be a LinearLayout. The continueBtn and recyclerView ids must point at an
        // AppCompatButton and a RecyclerView, or the implicit cast throws ClassCastException. A
        // missing id gives a null field instead.
        return new OnBoardBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.continueBtn),
                rootView.findViewById(R.id.frame),
                rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.skip),
                rootView.findViewById(R.id.viewid));
    }
}
