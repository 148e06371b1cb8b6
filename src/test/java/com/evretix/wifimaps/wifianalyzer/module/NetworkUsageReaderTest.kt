/*
 * Checks NetworkUsageReader against the shadowed stats service. It covers per-uid sums, the
 * tethering and removed aggregates, device totals, the period each session code maps to,
 * billing-cycle periods and byte formatting. The shadow ignores start and end, so the session
 * passed to a usage query does not filter buckets; only the period tests look at times.
 */
package com.evretix.wifimaps.wifianalyzer.module

import android.app.usage.NetworkStats.Bucket
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import network.NetworkUsageReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/** The reader's sums per uid, network and aggregate uid, its periods and its byte texts. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStatsManager::class, ShadowStats::class])
class NetworkUsageReaderTest {
    private val app = ShadowStatsManager.install()

    @Test
    fun sumsTheBucketsOfOneUidAndNetwork() {
        ShadowStatsManager.buckets += listOf(Usage(TYPE_WIFI, 10001, 100, 10), Usage(TYPE_WIFI, 10001, 200, 20),
            Usage(TYPE_MOBILE, 10001, 5000, 500), Usage(TYPE_WIFI, 10002, 7, 7),
            Usage(TYPE_MOBILE, Bucket.UID_TETHERING, 40, 4), Usage(TYPE_MOBILE, Bucket.UID_REMOVED, 30, 3),
            Usage(TYPE_WIFI, Bucket.UID_REMOVED, 60, 6))
        // Arrays come as received, sent, total. Uid 10001's two Wi-Fi buckets give 100 + 200
        // received and 10 + 20 sent; its mobile bucket is kept apart.
        assertArrayEquals(arrayOf(300L, 30L, 330L), NetworkUsageReader.getWifiUsage(app, 10001, 60))
        assertArrayEquals(arrayOf(5000L, 500L, 5500L), NetworkUsageReader.getMobileUsage(app, 10001, 60))
        assertArrayEquals(arrayOf(40L, 4L, 44L), NetworkUsageReader.getTetheringUsage(app, 60))
        assertArrayEquals(arrayOf(30L, 3L, 33L), NetworkUsageReader.getRemovedMobileUsage(app, 60))
        assertArrayEquals(arrayOf(60L, 6L, 66L), NetworkUsageReader.getRemovedWifiUsage(app, 60))
        // The Wi-Fi total adds every Wi-Fi bucket, the removed uid included: 367 received plus 43
        // sent is 410.
        assertEquals(300L + 7 + 60 + 30 + 7 + 6, NetworkUsageReader.getWifiTotal(app, 60)[2])
        // The mobile total takes in tethering and removed traffic: 5500 + 44 + 33 = 5577.
        assertEquals(5500L + 44 + 33, NetworkUsageReader.getMobileTotal(app, 60, 1)[2])
        // A uid with no buckets gives three zeros rather than failing.
        assertArrayEquals(arrayOf(0L, 0L, 0L), NetworkUsageReader.getWifiUsage(app, 12345, 10))
    }

    @Test
    fun sessionsAreTheirCalendarPeriods() {
        val now = System.currentTimeMillis()
        val today = NetworkUsageReader.getSessionPeriod(app, 10)
        val yesterday = NetworkUsageReader.getSessionPeriod(app, 20)
        assertTrue(today[0] <= now && today[1] >= now)
        // Periods meet without a gap: yesterday ends 1 ms before today starts, and last month ends
        // 1 ms before this month starts.
        assertEquals(today[0] - 1, yesterday[1])
        val month = NetworkUsageReader.getSessionPeriod(app, 40)
        val lastMonth = NetworkUsageReader.getSessionPeriod(app, 50)
        assertEquals(month[0] - 1, lastMonth[1])
        assertEquals(1, Calendar.getInstance().apply { timeInMillis = month[0] }.get(Calendar.DAY_OF_MONTH))
        val year = Calendar.getInstance().apply { timeInMillis = NetworkUsageReader.getSessionPeriod(app, 60)[0] }
        assertEquals(1, year.get(Calendar.DAY_OF_YEAR))
    }

    @Test
    fun billingCycleStartsOnTheResetDay() {
        // Using today's day as the reset day makes the current cycle begin today, whatever the
        // month.
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val cycle = NetworkUsageReader.getResetPeriod(app, 172, day)
        val start = Calendar.getInstance().apply { timeInMillis = cycle[0] }
        assertEquals(day, start.get(Calendar.DAY_OF_MONTH))
        assertTrue(cycle[1] >= cycle[0])
        // The cycle before ends where this one starts; non-monthly sessions keep their calendar period.
        assertEquals(cycle[0] - 1, NetworkUsageReader.getResetPeriod(app, 50, day)[1])
        assertEquals(NetworkUsageReader.getSessionPeriod(app, 20)[0], NetworkUsageReader.getResetPeriod(app, 20, day)[0])
    }

    @Test
    fun formatsSentReceivedAndTotal() {
        // Values switch to KB at 1024: 1536 / 1024 = 1.50 KB, and 512 + 1536 = 2048 gives 2.00 KB,
        // while 512 stays in bytes.
        assertArrayEquals(arrayOf("512 B", "1.50 KB", "2.00 KB"), NetworkUsageReader.formatUsage(512L, 1536L))
        // 3,145,728 bytes give 3.00 MB.
        assertEquals("3.00 MB", NetworkUsageReader.formatUsage(0L, 3L * 1024 * 1024)[2])
    }
}
