/*
 * Routes one click to one of three behaviours chosen by `type`, casting `target` to the class that
 * behaviour needs. Type 0 toggles masking on the view model's password field. Type 1 checks
 * connectivity for a dashboard activity and either opens a menu or shows a toast. Any other type
 * writes a name for the current navigation destination into the app-usage view model's live data.
 */
package selnezo

import android.net.ConnectivityManager
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.Toast

import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.activities.ActivityDashboard
import com.evretix.wifimaps.wifianalyzer.activities.ActivityNewDashboard
import com.evretix.wifimaps.wifianalyzer.module.ui.activities.ActivityAppUsage

import network.NetworkUtils
import androidx.navigation.findNavController

/**
 * `type` and `target` must be built as a matching pair; a mismatch only fails with a
 * ClassCastException when the view is clicked.
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val vm = target as DashboardViewModel
                val et = vm.passwordView ?: return
                // The cursor end is saved before the transformation is swapped so it can be
                // restored; -1 (no selection) is not restored.
                val position = et.selectionEnd
                val isShowing = et.transformationMethod is PasswordTransformationMethod
                // `isShowing` is true when the text is currently masked, so that case sets null to
                // reveal it; otherwise masking is applied.
                et.transformationMethod = if (isShowing) null else PasswordTransformationMethod.getInstance()
                if (position >= 0) et.setSelection(position)
                vm.onPasswordToggled()
            }
            1 -> {
                val activity = target as ActivityDashboard
                val cm = activity.getSystemService("connectivity") as ConnectivityManager
                val msgRes = when {
                    // A toast appears only when there is no connected network (internet message)
                    // or when the state is 3 (Wi-Fi message). States 1 and 2 return early, and any
                    // other state returns without a message.
                    cm.activeNetworkInfo != null && NetworkUtils.isConnected(cm) -> when (activity.connectionState) {
                        1 -> {
                            // `isNavigating` is only set here, so repeated taps cannot open a
                            // second menu.
                            if (!activity.isNavigating) {
                                activity.isNavigating = true
                                activity.dataHelper?.showConnectedMenu(activity, activity, activity.connectedSsid, activity.speedLauncher)
                                activity.scheduleRefresh()
                            }
                            return
                        }
                        2 -> {
                            if (!activity.isNavigating) {
                                activity.isNavigating = true
                                activity.scheduleRefresh()
                                var secured = false; var hidden = false
                                // There is no break, so the last scan result with a matching SSID
                                // wins. If none matches, both flags stay false.
                                for (ap in activity.scanResults) {
                                    if (ap.ssid == activity.lastSsid) { secured = ap.isSecured; hidden = ap.isSaved }
                                }
                                val parser = activity.securityTypeResolver
                                if (parser != null) {
                                    parser.showPasswordMenu(activity, activity.lastSsid, "", "", secured, hidden)
                                }
                            }
                            return
                        }
                        3 -> R.string.pleaseconnectwifi
                        else -> return
                    }
                    else -> R.string.pleaseconnect_internet
                }
                Toast.makeText(activity, activity.getString(msgRes), Toast.LENGTH_SHORT).show()
            }
            else -> {
                val act = target as ActivityAppUsage
                // Clicks are ignored while the loading view is visible.
                if (act.binding.loadingView.visibility == View.VISIBLE) return
                when {
                    // Each branch looks up the controller again. The `!!` throws if the graph has
                    // no current destination.
                    act.findNavController(R.id.contentView).currentDestination!!.id == R.id.sessionFragment -> {
                        Log.d("21321", "onCreate: sessionFragment")
                        act.viewModel.ssidLiveData.value = "sessionFragment"
                    }
                    act.findNavController(R.id.contentView).currentDestination!!.id == R.id.typeFragment -> {
                        Log.d("21321", "onCreate: type")
                        act.viewModel.ssidLiveData.value = "typeFragment"
                    }
                    act.findNavController(R.id.contentView).currentDestination!!.id == R.id.appDataUsageFragment -> {
                        Log.d("21321", "onCreate: appDataUsageFragment")
                        act.viewModel.ssidLiveData.value = "appDataUsageFragment"
                    }
                    else -> Log.d("21321", "onCreate: else")
                }
            }
        }
    }
}
