/*
 * Handles the submit button of the rating dialog by routing on the star count held in a shared
 * IntRef. No selection shows a toast and leaves the dialog open. One to three stars closes the
 * dialog and starts a feedback email. Four or five closes it and opens this package's store
 * listing.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.evretix.wifimaps.wifianalyzer.R;

import kotlin.jvm.internal.Ref;

public final class RatingSubmitClickListener implements View.OnClickListener {
    public final Ref.IntRef rating;
    public final Context context;
    public final Dialog dialog;
    public final Activity activity;

    public RatingSubmitClickListener(Ref.IntRef rating, Context context, Dialog dialog, Activity activity) {
        this.rating = rating;
        this.context = context;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (rating.element == 0) {
            Toast.makeText(
                    context,
                    context.getString(R.string.pleaseselect_stars),
                    Toast.LENGTH_SHORT
            ).show();
        } else if (rating.element >= 1 && rating.element <= 3) {
            dialog.dismiss();
            WifiDialogs.sendFeedbackEmail(activity);
        } else if (rating.element >= 4 && rating.element <= 5) {
            dialog.dismiss();
            String appPackageName = activity.getPackageName();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
