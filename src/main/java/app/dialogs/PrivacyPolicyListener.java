/*
 * Click handler for the sheet's policy row. It opens a fixed privacy-policy web address with a
 * VIEW intent and then dismisses the owning bottom sheet.
 */
package app.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class PrivacyPolicyListener implements View.OnClickListener {
    public final Activity activity;
    public final RateOurAppSheet rateDialog;

    public PrivacyPolicyListener(Activity activity, RateOurAppSheet rateDialog) {
        this.activity = activity;
        this.rateDialog = rateDialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://policy.example/privacy")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        AppCompatDialog bottomSheet = this.rateDialog.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }
}
