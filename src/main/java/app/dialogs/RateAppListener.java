/*
 * Click handler for the sheet's update row. It builds this app's store details URL from the
 * activity's package name, opens it with a VIEW intent, and then dismisses the owning sheet.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class RateAppListener implements View.OnClickListener {
    public final Activity activity;
    public final RateOurAppSheet rateDialog;

    public RateAppListener(Activity activity, RateOurAppSheet rateDialog) {
        this.activity = activity;
        this.rateDialog = rateDialog;
    }

    @Override
    public final void onClick(View view) {
        // The id query value is the running app's package name, so a package x.y gives a URL
        // ending in id=x.y.
        String url = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCompatDialog bottomSheet = this.rateDialog.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }
}
