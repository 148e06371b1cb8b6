/*
 * Click handler for the first rating star. It records a rating of 1 in the IntRef holder it was
 * given and redraws the five star views so only the first is filled.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.evretix.wifimaps.wifianalyzer.R;

import kotlin.jvm.internal.Ref;

public final class RatingStar1Listener implements View.OnClickListener {
    public final Ref.IntRef ratingState;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingStar1Listener(Ref.IntRef ratingState, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.ratingState = ratingState;
        this.star1 = imageView;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
    }

    @Override
    public final void onClick(View view) {
        // Writing through the IntRef holder instead of a local lets the code that built this
        // listener read the last tapped rating later. For example, after this tap, element reads
        // 1.
        this.ratingState.element = 1;
        this.star1.setImageResource(R.drawable.fillstar);
        this.star2.setImageResource(R.drawable.unfillstar);
        this.star3.setImageResource(R.drawable.unfillstar);
        this.star4.setImageResource(R.drawable.unfillstar);
        this.star5.setImageResource(R.drawable.unfillstar);
    }
}
