package base

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import java.util.Locale

/** The base of the app's screens: each opens in the language that the language screen saved. */
open class ActionTarget : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val code = AppPreferences.getInstance(newBase).getString("languageName", "")
        if (code.isNullOrEmpty()) {
            super.attachBaseContext(newBase)
            return
        }
        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }
}
