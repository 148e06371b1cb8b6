/*
 * Handles a button of a permission prompt on the new dashboard. The first press ever, tracked by a
 * counter persisted in app preferences, just retries the Wi-Fi scan. Every later press dismisses
 * the prompt and builds a custom permission dialog. That dialog's settings button gets the
 * dashboard's usage launcher.
 */
package app.actions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import app.dialogs.WifiDialogs;
import app.dialogs.RequestLocationClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogListener2 implements DialogInterface.OnClickListener {
    public final ActivityNewDashboard aCore;

    public PermissionDialogListener2(ActivityNewDashboard aCore) {
        this.aCore = aCore;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityNewDashboard this$0 = aCore;
        int i2 = ActivityNewDashboard.initialCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppPreferences.Factory aFactory = AppPreferences.factory;
        // A stored value below 1 means no retry has been made yet. For example, 0 gives counter 1,
        // which is saved, and the scan is retried; the next press reads 1 and shows the custom
        // dialog instead.
        if (aFactory.getInstance(this$0).getCounterIntAD() < 1) {
            // The dashboard's counter field is kept in step with the stored value before the scan
            // restarts.
            this$0.counter = aFactory.getInstance(this$0).getCounterIntAD() + 1;
            aFactory.getInstance(this$0).setCounterIntAD(this$0.counter);
            this$0.initWifiScan();
            return;
        }
        // The calling dialog is dismissed only on this path, before its replacement is built.
        dialogInterface.dismiss();
        String string = this$0.getString(R.string.permission_required);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_required)");
        // Title and body match those built by PermissionRationaleListener and
        // PermissionRequestListener: two strings joined by a newline.
        String str = this$0.getString(R.string.applicationneed_permission) + "\n" + this$0.getString(R.string.grantthem_permission);
        ActivityResultLauncher resultLauncher = this$0.usageLauncher;
        Intrinsics.checkNotNullParameter(str, "description");
        Intrinsics.checkNotNullParameter(resultLauncher, "launcher");
        Dialog obj = new Dialog(this$0);
        // The new dialog is kept in the shared WifiDialogs.pendingDialog, and every later step
        // rereads that field rather than the local.
        WifiDialogs.pendingDialog = obj;
        Window window = obj.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Dialog obj2 = WifiDialogs.pendingDialog;
        if (obj2 != null) {
            obj2.setContentView(R.layout.layout_dialog_permission);
        }
        Dialog obj3 = WifiDialogs.pendingDialog;
        // Views are looked up only after setContentView; before it findViewById would find nothing
        // and return null.
        View btnOpenWifiSettings = obj3 != null ? (TextView) obj3.findViewById(R.id.settingBtn) : null;
        Dialog obj4 = WifiDialogs.pendingDialog;
        TextView wifiDescription = obj4 != null ? (TextView) obj4.findViewById(R.id.wifiSettingdescription) : null;
        Dialog obj5 = WifiDialogs.pendingDialog;
        TextView tvTitle = obj5 != null ? (TextView) obj5.findViewById(R.id.wifiSettingTag) : null;
        if (tvTitle != null) {
            tvTitle.setText(string);
        }
        if (wifiDescription != null) {
            wifiDescription.setText(str);
        }
        Dialog obj6 = WifiDialogs.pendingDialog;
        if (obj6 != null) {
            obj6.show();
        }
        if (btnOpenWifiSettings != null) {
            // Attached after show, within the same main-thread call, so no tap can be handled
            // before the listener is set. What the button requests is decided in
            // RequestLocationClickListener.
            btnOpenWifiSettings.setOnClickListener(new RequestLocationClickListener(this$0, resultLauncher));
        }
    }
}
