/*
 * Builds the app's custom and alert dialogs and sends the user to system settings or a mail app.
 * The object keeps the last permission, Wi-Fi settings and location dialogs in static fields so
 * other code can reach and dismiss them. Each show call overwrites its field without dismissing an
 * older dialog. Each custom dialog follows the same order: transparent window, content layout,
 * text filled in, then show, with click listeners wired to listener classes that receive the
 * dialog, context or launcher they act on.
 */
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import app.actions.ClickActionListener2
import kotlin.jvm.internal.Ref
import app.wifi.ui.ActionClickListener
import com.evretix.wifimaps.wifianalyzer.R

object WifiDialogs {
    
    @JvmField
    var wifiSettingsDialog: Dialog? = null

    
    /**
     * Set by showPermissionDialog and replaced the same way on every call.
     */
    @JvmField
    var permissionDialog: Dialog? = null
    

    /**
     * Nothing in this object assigns it. openStoragePermissionSettings only dismisses it when it
     * is set.
     */
    @JvmField
    var pendingDialog: Dialog? = null
    
    var locationDialog: AlertDialog? = null
    
    @JvmStatic
    fun openStoragePermissionSettings(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // The safe call makes this a no-op when no pending dialog exists.
        pendingDialog?.dismiss()
        // Android 11+ asks for all-files access; older versions open the app's settings page
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later nothing happens once all-files access is already granted.
            // This branch starts the screen with startActivity, so the launcher receives no result
            // from it.
            if (!Environment.isExternalStorageManager()) {
                Toast.makeText(context, R.string.permission_needed, Toast.LENGTH_LONG).show()
                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                )
                // A "package" scheme URI carrying the app's package name opens this app's own
                // settings page.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            }
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            // Launching through the launcher delivers the result to the caller's registered
            // callback, so it can check the permission again after the user returns.
            launcher.launch(intent)
        }
    }


    @JvmStatic
    fun sendFeedbackEmail(activity: Activity) {
        // An ActivityNotFoundException, thrown when the mail app named in setPackage is missing,
        // is only logged. The outer catch silently drops any other exception, so the caller never
        // sees a failure.
        try {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(
                    Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example")
                )
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Feedback For " + activity.getString(R.string.app_name)
                )
                intent.putExtra(Intent.EXTRA_TEXT, "Dear Development Team\nGreetings,\n")
                intent.type = "text/html"
                // Restricts the intent to a single package instead of offering a chooser.
                intent.setPackage("com.google.android.gm")
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun showRatingDialog(
        owner: Activity,
        context: Context,
        title: String,
        toastID: Int
    ) {
        // A mutable int box starting at 0, shared by the five star listeners and the submit
        // listener. The rating picked by a star click is what the rate button reads later.
        val ratingState = Ref.IntRef()

        val setting_dialog = Dialog(context)
        val windows = setting_dialog.window
        // A transparent window background lets the layout's own background shape show through.
        windows?.setBackgroundDrawableResource(android.R.color.transparent)
        setting_dialog.setContentView(R.layout.layout_rating_dialogbox)
        val cancelbtn = setting_dialog.findViewById<Button>(R.id.cancelbtn)
        val star1 = setting_dialog.findViewById<ImageView>(R.id.star1)
        val star2 = setting_dialog.findViewById<ImageView>(R.id.star2)
        val star3 = setting_dialog.findViewById<ImageView>(R.id.star3)
        val star4 = setting_dialog.findViewById<ImageView>(R.id.star4)
        val star5 = setting_dialog.findViewById<ImageView>(R.id.star5)
        val ratingbtn = setting_dialog.findViewById<Button>(R.id.ratebtn)
        // Each star has its own listener class, and all of them share ratingState and the star
        // views.
        star1.setOnClickListener(
            RatingStar1Listener(
                ratingState,
                star1,
                star2,
                star3,
                star4,
                star5
            )
        )
        star2.setOnClickListener(
            RatingStar2Listener(
                ratingState,
                star1,
                star2,
                star3,
                star4,
                star5
            )
        )
        star3.setOnClickListener(
            RatingStar3Listener(
                ratingState,
                star3,
                star1,
                star2,
                star4,
                star5
            )
        )
        star4.setOnClickListener(
            RatingStar4Listener(
                ratingState,
                star1,
                star2,
                star3,
                star4,
                star5
            )
        )
        star5.setOnClickListener(
            StarRatingClickListener(
                ratingState,
                star1,
                star2,
                star3,
                star4,
                star5
            )
        )
        // The rate and cancel listeners are attached after show(). Clicks are delivered on the
        // same UI thread, so they are set before any click is handled.
        setting_dialog.show()
        ratingbtn.setOnClickListener(
            RatingSubmitClickListener(
                ratingState,
                context,
                setting_dialog,
                owner
            )
        )
        // The title argument becomes the cancel button's label, not a dialog heading.
        cancelbtn.text = title
        cancelbtn.setOnClickListener(
            ActionClickListener(
                toastID,
                setting_dialog,
                owner
            )
        )
    }

    fun showLocationDialog(context: Context, msg: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.enable_location))
        builder.setMessage(msg)
        // The positive button opens location settings through a listener given the context. The
        // negative button uses a shared singleton listener.
        builder.setPositiveButton(
            context.getString(R.string.goto_setting),
            LocationSettingsClickListener(
                context

            )
        )
        builder.setNegativeButton(
            context.getString(R.string.cancel),
            CloseDialogClickListener.INSTANCE
        )
        // Stored before show so other code can dismiss the dialog later.
        locationDialog = builder.create()
        locationDialog?.show()

    }

    @JvmStatic
    fun showPermissionDialog(context: Context, title: String?, msg: String, launcher: ActivityResultLauncher<Intent>) {
        // findViewById returns null when an id is missing from the layout, and the safe calls then
        // skip those views.
        permissionDialog = Dialog(context)
        permissionDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        permissionDialog?.setContentView(R.layout.layout_dialog_permission)
        val settingBtn = permissionDialog?.findViewById<TextView>(R.id.settingBtn)
        val des = permissionDialog?.findViewById<TextView>(R.id.wifiSettingdescription)
        val tag = permissionDialog?.findViewById<TextView>(R.id.wifiSettingTag)
        // A null title leaves the TextView empty.
        tag?.text = title
        des?.text = msg
        permissionDialog?.show()
        // Only the settings button gets a listener here. Closing otherwise relies on the dialog's
        // default back-key and outside-touch cancelling.
        settingBtn?.setOnClickListener(
            AppSettingsClickListener(
                launcher,
                context
            )
        )
    }

    @JvmStatic
    fun showWifiSettingsDialog(context: Context, title: String?, msg: String?){
        wifiSettingsDialog = Dialog(context)
        wifiSettingsDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        wifiSettingsDialog?.setContentView(R.layout.layout_wifi_settings_dialog)
        val cancel = wifiSettingsDialog?.findViewById<TextView>(R.id.cancelsetBtn)
        val settingBtn = wifiSettingsDialog?.findViewById<TextView>(R.id.settingBtn)
        val des = wifiSettingsDialog?.findViewById<TextView>(R.id.wifiSettingdescription)
        val tag = wifiSettingsDialog?.findViewById<TextView>(R.id.wifiSettingTag)
        tag?.text = title
        des?.text = msg
        wifiSettingsDialog?.show()
        // The settings button's listener receives the context and the constant 4.
        settingBtn?.setOnClickListener(
            ClickActionListener2(
                context,
                4
            )
        )
        // Stateless singleton listeners shared by every call.
        cancel?.setOnClickListener(DismissDialogClickListener.INSTANCE)
        wifiSettingsDialog?.setOnDismissListener(EmptyDismissListener.INSTANCE)
    }
}
