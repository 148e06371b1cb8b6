/*
 * Two observable ints that live as long as the ViewModel, so they survive configuration changes.
 * Both start with no value until something sets one.
 */
package datausage.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The session and network type last shown by the app list, kept for the hosting activity. */
class AppUsageViewModel : ViewModel() {
    val selectedSession = MutableLiveData<Int>()
    val selectedType = MutableLiveData<Int>()
}
