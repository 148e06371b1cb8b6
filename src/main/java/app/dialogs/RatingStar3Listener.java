/*
 * Click handler for the third rating star. It stores 3 in the IntRef holder it was given and shows
 * stars one to three filled and stars four and five empty.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.evretix.wifimaps.wifianalyzer.R;

import kotlin.jvm.internal.Ref;

public final class RatingStar3Listener implements View.OnClickListener {
    public final Ref.IntRef ratingState;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * Star views are taken in order, first through fifth. Passing them in another order would fill
     * the wrong images on screen.
     */
    public RatingStar3Listener(Ref.IntRef ratingState, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.ratingState = ratingState;
        this.star1 = imageView;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
    }

    @Override
    public final void onClick(View view) {
        this.ratingState.element = 3;
        this.star1.setImageResource(R.drawable.fillstar);
        this.star2.setImageResource(R.drawable.fillstar);
        this.star3.setImageResource(R.drawable.fillstar);
        // Star five is set empty explicitly even when it was not filled before. This way a 4-star
        // or higher state still ends with exactly three filled.
        this.star4.setImageResource(R.drawable.unfillstar);
        this.star5.setImageResource(R.drawable.unfillstar);
    }
}
