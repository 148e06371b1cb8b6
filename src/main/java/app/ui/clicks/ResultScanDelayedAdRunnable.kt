package app.ui.clicks

import android.os.Handler
import android.os.Looper
import ads.AppOpenAdManager
import app.actions.ActionRunnable2
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.TypeFragment

/**
 * Type screen, app-open ad not loaded yet: show it if it has loaded meanwhile, else look once more
 * 2.5 s later (ActionRunnable2 shows it or goes on without it).
 */
class ResultScanDelayedAdRunnable(private val fragment: TypeFragment, private val code: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (AppOpenAdManager.appOpenAd != null) {
            fragment.appopenClass.showAd(code)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(ActionRunnable2(fragment, code, 5), 2500)
        }
    }
}
