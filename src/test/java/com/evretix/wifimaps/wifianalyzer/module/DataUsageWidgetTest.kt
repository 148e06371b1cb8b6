/*
 * Creates the data usage widget through Robolectric's AppWidgetManager shadow and reads its today
 * text. It then adds traffic and sends a boot broadcast to BootReceiver to check that the same
 * widget is redrawn. The shadowed stats ignore the period, so every bucket counts toward today.
 */
package com.evretix.wifimaps.wifianalyzer.module

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.widget.TextView
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.module.Widget.DataUsageWidget
import com.evretix.wifimaps.wifianalyzer.module.utilsnew.BootReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home-screen widget shows today's usage; after a reboot the boot receiver refreshes it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStatsManager::class, ShadowStats::class])
class DataUsageWidgetTest {
    private val app = ShadowStatsManager.install()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    private fun text(id: Int) = widgets.getViewFor(id).findViewById<TextView>(R.id.widget_today_usage).text.toString()

    @Test
    fun updateShowsTodaysTotalAndBootRefreshesIt() {
        ShadowStatsManager.buckets += Usage(TYPE_WIFI, 10101, 1024 * 1024, 0)
        val id = widgets.createWidget(DataUsageWidget::class.java, R.layout.data_usage_widget)
        // One Wi-Fi bucket of 1,048,576 received bytes shows as 1.00 MB.
        assertEquals("1.00 MB", text(id))
        ShadowStatsManager.buckets += Usage(TYPE_MOBILE, 10101, 256 * 1024, 256 * 1024)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // The mobile bucket adds 262,144 bytes each way, so 1,572,864 bytes show as 1.50 MB: both
        // networks count toward the total.
        assertEquals("1.50 MB", text(id))
    }
}
