/*
 * Clears the type fragment's adShown flag when run; kind does not change this action.
 */
package tasks

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment

/** Lets the type screen act on a button again (posted by TypeFragment.postWithDelay). */
class DelayedFragmentRunnable(private val fragment: TypeFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.adShown = false
    }
}
