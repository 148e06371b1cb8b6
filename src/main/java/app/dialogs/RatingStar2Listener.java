/*
 * Click handler for the second rating star. It stores 2 in the IntRef holder it was given and sets
 * stars one and two to the filled image and stars three to five to the empty one.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.evretix.wifimaps.wifianalyzer.R;

import kotlin.jvm.internal.Ref;

public final class RatingStar2Listener implements View.OnClickListener {
    public final Ref.IntRef ratingState;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingStar2Listener(Ref.IntRef ratingState, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.ratingState = ratingState;
        this.star1 = imageView;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
    }

    @Override
    public final void onClick(View view) {
        // Every star is reset on each tap, so going from a 4-star tap down to this one clears
        // stars three and four rather than leaving them filled.
        this.ratingState.element = 2;
        this.star1.setImageResource(R.drawable.fillstar);
        this.star2.setImageResource(R.drawable.fillstar);
        this.star3.setImageResource(R.drawable.unfillstar);
        this.star4.setImageResource(R.drawable.unfillstar);
        this.star5.setImageResource(R.drawable.unfillstar);
    }
}
