/*
 * Observes the activity-scoped RatingViewModel's pending action and turns it into navigation from
 * the type screen. It acts only while the type screen is the current destination. It uses the
 * fragment's adShown flag with postWithDelay so that one app-list navigation is accepted until the
 * delayed reset clears the flag.
 */
package listeners

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialogs.RatingViewModel
import androidx.navigation.fragment.findNavController
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment

/**
 * The type screen's finished action: 0 mobile (type 70) and 1 Wi-Fi (type 80) open the app list,
 * TypeFragment.BACK returns to the period picker. The action is then cleared to -1 so that a
 * screen observing it later does not act on it again.
 */
class SelectedStarsListener(private val fragment: TypeFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        val navController = fragment.findNavController()
        // Values that arrive after navigation has left the type screen are dropped, so a repeated
        // emission cannot navigate a second time.
        if (navController.currentDestination?.id != R.id.typeFragment) return
        when (value) {
            0, 1 -> {
                // A second tap while adShown is still true is ignored; DelayedFragmentRunnable
                // clears the flag later.
                if (fragment.adShown) return
                fragment.adShown = true
                fragment.postWithDelay()
                // The static dataType is set before navigating, so the app list reads 70 for value
                // 0 and 80 for value 1.
                AppDataUsageFragment.dataType = if (value == 0) 70 else 80
                val bundle = Bundle()
                bundle.putString("TypetoAppdata", "hello")
                navController.navigate(R.id.appDataUsageFragment, bundle)
            }
            TypeFragment.BACK -> navController.popBackStack()
            else -> return
        }
        // Unknown values return before this line, so only handled actions reset the shared value.
        ViewModelProvider(fragment.requireActivity())[RatingViewModel::class.java].pendingAction.value = -1
    }
}
