/*
 * Click handler for the sheet's ads row. It fires a VIEW intent for a fixed store page URI and
 * then dismisses the owning bottom sheet.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class MoreAppsListener implements View.OnClickListener {
    public final Activity activity;
    public final RateOurAppSheet rateDialog;

    public MoreAppsListener(Activity activity, RateOurAppSheet rateDialog) {
        this.activity = activity;
        this.rateDialog = rateDialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCompatDialog bottomSheet = this.rateDialog.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }
}
