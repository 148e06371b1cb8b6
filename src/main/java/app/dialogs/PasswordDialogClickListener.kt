/*
 * Handles a tap that asks for a Wi-Fi password. It dismisses the owner's sheet and builds a dialog
 * from the password layout. It shows the SSID and stores it on the owner, then wires the connect
 * button, the eye icon and the cancel button to their listeners. The confirm listener receives the
 * owner, the password field, the activity and the dialog.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.actions.ButtonClickListener
import com.evretix.wifimaps.wifianalyzer.R

class PasswordDialogClickListener(
    @JvmField val owner: PasswordRequiredMenu,
    @JvmField val activity: Activity,
    @JvmField val ssid: String
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        owner.sheet?.dismiss()

        val dialog = Dialog(activity)
        // A transparent window background lets the layout's own drawable shape the dialog's
        // visible edges.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setContentView(R.layout.layout_input_password_box)

        val cancelInputbtn = dialog.findViewById<View>(R.id.cancelInputbtn) as TextView
        val connectbtn = dialog.findViewById<TextView>(R.id.connectbtn)

        val editInputPassword = dialog.findViewById<EditText>(R.id.editInputPassword)
        val connectedWifiTag = dialog.findViewById<TextView>(R.id.connectedWifiTag)
        val showOrhidePass = dialog.findViewById<ImageView>(R.id.showOrhidePass)

        dialog.show()

        connectedWifiTag.text = ssid
        owner.ssid = ssid

        // Connect starts disabled, with the disabled drawable; the button is handed to
        // PasswordLengthWatcher so that text changes can act on it.
        connectbtn.isEnabled = false
        connectbtn.setBackgroundResource(R.drawable.button_connect_disables)

        editInputPassword.addTextChangedListener(PasswordLengthWatcher(connectbtn))

        connectbtn.setOnClickListener(
            PasswordConfirmClickListener(
                owner, editInputPassword, activity, dialog))

        showOrhidePass.setOnClickListener(
            PasswordVisibilityToggle(editInputPassword, showOrhidePass))

        cancelInputbtn.text = activity.getString(R.string.cancel)
        cancelInputbtn.setOnClickListener(ButtonClickListener(dialog, 2))
    }
}
