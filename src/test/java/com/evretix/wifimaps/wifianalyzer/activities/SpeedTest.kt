package com.evretix.wifimaps.wifianalyzer.activities

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import app.actions.PacketLossProbe
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/** The speed test against a local server: probes, saved results, the result screen, the failure path. */
@RunWith(RobolectricTestRunner::class)
class SpeedTest {
    private val fileBytes = 400_000
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val slowLeft = AtomicInteger(0) // that many next page requests answer after 200 ms
    @Volatile private var served = 0L to 0L // server-side start, and the time of its last write

    @Before
    fun serveAndConnect() {
        AppPreferences.instance = null
        server.createContext("/page") { ex ->
            if (slowLeft.getAndDecrement() > 0) Thread.sleep(200)
            ex.sendResponseHeaders(200, -1); ex.close()
        }
        server.createContext("/file") { ex ->
            val start = System.currentTimeMillis()
            ex.sendResponseHeaders(200, fileBytes.toLong())
            repeat(4) {
                Thread.sleep(60)
                served = start to System.currentTimeMillis()
                ex.responseBody.write(ByteArray(fileBytes / 4)); ex.responseBody.flush()
            }
            ex.close()
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress()) // the jitter pings go to loopback
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(info)
    }

    @After
    fun stop() { runCatching { server.stop(0) } }

    private val base get() = "http://127.0.0.1:${server.address.port}"

    private fun speedScreen(): ActivitySpeed {
        val speed = Robolectric.buildActivity(ActivitySpeed::class.java).setup().get()
        speed.testUrl = "$base/page"; speed.latencyUrl = "$base/page"; speed.downloadUrl = "$base/file"
        return speed
    }

    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    @Test
    fun speedTestShowsAndSavesResultsThenResultScreenShowsThem() {
        val speed = speedScreen()
        val t0 = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the test starts after the gauge
        pumpUntil { speed.binding.resultText.text.isNotEmpty() }
        val elapsed = System.currentTimeMillis() - t0
        pumpUntil { speed.binding.latencyValue.text.isNotEmpty() && speed.binding.packetLossValue.text.isNotEmpty() }

        // Mbps = bytes * 8 / ms / 1000, the ms lying between the server's send time and the test's wait
        val mbps = speed.binding.resultText.text.toString().toDouble()
        assertTrue(mbps >= fileBytes * 8.0 / elapsed / 1000 - 0.006)
        assertTrue(mbps <= fileBytes * 8.0 / (served.second - served.first) / 1000 + 0.006)
        assertTrue(speed.binding.latencyValue.text.matches(Regex("\\d+\\.\\d\\d ms")))
        assertEquals("0.00%", speed.binding.packetLossValue.text.toString())
        val prefs = AppPreferences.getInstance(speed)
        assertEquals(speed.binding.resultText.text.toString(), prefs.getString("SpeedMbps", ""))
        assertEquals(speed.binding.latencyValue.text.toString(), prefs.getString("NetworkLatency", ""))
        assertEquals("0.00%", prefs.getString("PacketLoss", ""))

        val next = shadowOf(speed).nextStartedActivity
        assertEquals(ActivitySpeedResult::class.java.name, next.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(speed.isFinishing)
        assertEquals("true", shadowOf(speed).resultIntent.getStringExtra("back"))

        val result = Robolectric.buildActivity(ActivitySpeedResult::class.java, next).setup().get()
        assertEquals(prefs.getString("SpeedMbps", ""), result.binding.speedValue.text.toString())
        assertEquals(prefs.getString("NetworkLatency", ""), result.binding.latencyValue.text.toString())
        assertEquals("0.00%", result.binding.packetLossValue.text.toString())
        assertEquals(prefs.getString("IpName", ""), result.binding.ipText.text.toString())
        assertEquals(prefs.getString("DeviceName", ""), result.binding.deviceText.text.toString())
        result.onBackPressedDispatcher.onBackPressed()
        assertTrue(result.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(result).resultCode)
        assertEquals("true", shadowOf(result).resultIntent.getStringExtra("back"))
    }

    @Test
    fun aResponseSlowerThanTheThresholdCountsAsLost() {
        val speed = speedScreen()
        fun lossWith(slow: Int): String {
            slowLeft.set(slow)
            speed.binding.packetLossValue.text = ""
            CoroutineScope(Dispatchers.IO).launch { PacketLossProbe(speed, Ref.IntRef()).measure() }
            pumpUntil { speed.binding.packetLossValue.text.isNotEmpty() }
            return speed.binding.packetLossValue.text.toString()
        }
        assertEquals("100.00%", lossWith(10))
        assertEquals("30.00%", lossWith(3))
        assertEquals("30.00%", AppPreferences.getInstance(speed).getString("PacketLoss", ""))
    }

    @Test
    fun withTheServerGoneTheTestEndsWithAToastAndNoResult() {
        val speed = speedScreen()
        server.stop(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val failed = speed.getString(R.string.speedtestfailed)
        pumpUntil { ShadowToast.getTextOfLatestToast() == failed }
        assertNull(shadowOf(speed).nextStartedActivity)
        assertFalse(speed.isFinishing)
    }
}
