/*
 * Click handler for the sheet's share row. It builds this app's store URL from the package name
 * and sends it as plain text through the system share chooser. It then dismisses the owning bottom
 * sheet.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class ShareAppListener implements View.OnClickListener {
    public final Activity activity;
    public final RateOurAppSheet rateDialog;

    public ShareAppListener(Activity activity, RateOurAppSheet rateDialog) {
        this.activity = activity;
        this.rateDialog = rateDialog;
    }

    @Override
    public final void onClick(View view) {
        String url = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "Insert Subject here");
            intent.putExtra("android.intent.extra.TEXT", url);
            // Wrapping the intent in createChooser shows a picker of matching apps on each tap
            // instead of a remembered default. A failure is printed, and the dismissal below still
            // runs.
            this.activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCompatDialog bottomSheet = this.rateDialog.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }
}
