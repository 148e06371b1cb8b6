/*
 * Star tap handler for the rating dialog that always records five stars and fills all five images,
 * no matter which star was tapped.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.evretix.wifimaps.wifianalyzer.R;

import kotlin.jvm.internal.Ref;

public final class StarRatingClickListener implements View.OnClickListener {
    public final Ref.IntRef rating;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public StarRatingClickListener(Ref.IntRef rating, ImageView star1, ImageView star2, ImageView star3,
            ImageView star4, ImageView star5) {
        this.rating = rating;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View v) {
        // If the same IntRef is given to RatingSubmitClickListener, a later submit takes its
        // four-to-five branch and opens the store listing.
        rating.element = 5;
        star1.setImageResource(R.drawable.fillstar);
        star2.setImageResource(R.drawable.fillstar);
        star3.setImageResource(R.drawable.fillstar);
        star4.setImageResource(R.drawable.fillstar);
        star5.setImageResource(R.drawable.fillstar);
    }
}
