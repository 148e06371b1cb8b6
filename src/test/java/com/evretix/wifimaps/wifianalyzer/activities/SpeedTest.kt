/*
 * Drives the speed screen against an HTTP server on loopback. /page sends empty replies, some of
 * them delayed, for the latency and packet-loss probes, and /file streams a fixed-size body in
 * timed chunks for the download. Each test builds the activity and points its URLs at the server.
 * It then moves the paused main looper past the 5 s start and pumps it until the expected text
 * appears. The fields slowLeft and served carry state between the server's handler threads and the
 * test thread.
 */
package com.evretix.wifimaps.wifianalyzer.activities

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

/** Speed test against a local server, result screen, failed path. */
@RunWith(RobolectricTestRunner::class)
class SpeedTest {
    /**
     * /file writes this as four equal chunks of 100,000 bytes, so it must stay divisible by four
     * for the bytes written to match the declared length.
     */
    private val bytes = 400_000
    /**
     * Port 0 lets the system pick a free port; speedScreen reads the chosen one from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val slowLeft = AtomicInteger(0) // that many next pages answer after 200 ms
    /**
     * Volatile because a handler thread writes it and the test thread reads it. The second time is
     * taken just before the last chunk goes out, so the client cannot have finished before it.
     */
    @Volatile private var served = 0L to 0L // the file's start and its last write
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun serve() {
        AppPreferences.instance = null
        server.createContext("/page") { ex ->
            if (slowLeft.getAndDecrement() > 0) Thread.sleep(200)
            // A length of -1 sends the headers with no body, so each probe gets an empty 200
            // reply.
            ex.sendResponseHeaders(200, -1); ex.close()
        }
        server.createContext("/file") { ex ->
            val start = System.currentTimeMillis()
            ex.sendResponseHeaders(200, bytes.toLong())
            repeat(4) {
                // The 60 ms pause before each chunk stretches the transfer to at least 240 ms,
                // which gives the measured speed an upper bound.
                Thread.sleep(60)
                served = start to System.currentTimeMillis()
                ex.responseBody.write(ByteArray(bytes / 4)); ex.responseBody.flush()
            }
            ex.close()
        }
        // A pool runs handlers side by side, so a sleeping /page handler or a running download
        // does not hold up other requests.
        server.executor = Executors.newCachedThreadPool()
        server.start()
        // Wi-Fi IP: loopback (the jitter pings)
        val info = ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getLoopbackAddress()) }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    @After
    fun stop() { runCatching { server.stop(0) } }

    private fun speedScreen(): ActivitySpeed {
        // The URLs are replaced after setup, which is in time because nothing is fetched until the
        // looper reaches the 5 s start.
        val speed = Robolectric.buildActivity(ActivitySpeed::class.java).setup().get()
        val base = "http://127.0.0.1:${server.address.port}"
        speed.testUrl = "$base/page"; speed.latencyUrl = "$base/page"; speed.downloadUrl = "$base/file"
        return speed
    }

    /**
     * Fails after 20 s of wall time instead of hanging. Each turn runs the due main-looper tasks,
     * so results posted from worker threads reach the views, then sleeps so those threads can
     * progress.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            looper.idle(); Thread.sleep(10)
        }
    }

    @Test
    fun speedTestThenResultScreen() {
        val speed = speedScreen()
        val b = speed.binding
        // t0 is taken before the 5 s wait, so elapsed covers more than the download and gives a
        // lower bound on the speed.
        val t0 = System.currentTimeMillis()
        looper.idleFor(Duration.ofSeconds(5)) // the test starts at 5 s
        pumpUntil { b.resultText.text.isNotEmpty() }
        val elapsed = System.currentTimeMillis() - t0
        pumpUntil { b.latencyValue.text.isNotEmpty() && b.packetLossValue.text.isNotEmpty() }

        // Mbps = bytes * 8 / ms / 1000, ms between the server's send time and the test's wait
        val mbps = b.resultText.text.toString().toDouble()
        // Example: 3,200,000 bits over an elapsed 400 ms give 3,200,000 / 400 / 1000 = 8.0 Mbps as
        // the floor. The 0.006 allows for rounding of the shown value.
        assertTrue(mbps >= bytes * 8.0 / elapsed / 1000 - 0.006)
        // The server spends at least 240 ms before its last write, so the ceiling is at most
        // 3,200,000 / 240 / 1000 ≈ 13.33 Mbps.
        assertTrue(mbps <= bytes * 8.0 / (served.second - served.first) / 1000 + 0.006)
        assertTrue(b.latencyValue.text.matches(Regex("\\d+\\.\\d\\d ms")))
        assertTrue(b.packetLossValue.text.matches(Regex("\\d+\\.00%")))
        val prefs = AppPreferences.getInstance(speed)
        assertEquals(b.resultText.text.toString(), prefs.getString("SpeedMbps", ""))

        val next = shadowOf(speed).nextStartedActivity
        assertEquals(ActivitySpeedResult::class.java.name, next.component!!.className)
        // One more second of looper time runs before isFinishing is checked, so a delayed finish
        // also counts.
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(speed.isFinishing)
        assertEquals("true", shadowOf(speed).resultIntent.getStringExtra("back"))

        val result = Robolectric.buildActivity(ActivitySpeedResult::class.java, next).setup().get()
        val r = result.binding
        // Each result field must show exactly the stored preference string at the same position.
        assertEquals(listOf("SpeedMbps", "NetworkLatency", "PacketLoss", "IpName").map { prefs.getString(it, "") },
            listOf(r.speedValue, r.latencyValue, r.packetLossValue, r.ipText).map { it.text.toString() })
        result.onBackPressedDispatcher.onBackPressed()
        assertTrue(result.isFinishing)
        assertEquals("true", shadowOf(result).resultIntent.getStringExtra("back"))
    }

    @Test
    fun slowAndFailedResponsesCountAsLost() {
        val speed = speedScreen()
        fun lossWith(slow: Int): String {
            // This uses set rather than add, because getAndDecrement pushes the counter below zero
            // once the slow replies are used up.
            slowLeft.set(slow)
            // Clearing the text first makes pumpUntil wait for this run's result rather than the
            // previous one.
            speed.binding.packetLossValue.text = ""
            CoroutineScope(Dispatchers.IO).launch { PacketLossProbe(speed, Ref.IntRef()).measure() }
            pumpUntil { speed.binding.packetLossValue.text.isNotEmpty() }
            return speed.binding.packetLossValue.text.toString()
        }
        // The expected figures fit ten probes per run, with each 200 ms reply counted as lost: ten
        // slow replies give 100%, three give 30%.
        assertEquals("100.00%", lossWith(10))
        assertEquals("0.00%", lossWith(0))
        assertEquals("30.00%", lossWith(3))
        assertEquals("30.00%", AppPreferences.getInstance(speed).getString("PacketLoss", ""))
        server.stop(0)
        // With the server stopped, every request fails, and each failure also counts as lost.
        assertEquals("100.00%", lossWith(0))
    }

    @Test
    fun serverGoneEndsWithToastAndNoResult() {
        val speed = speedScreen()
        server.stop(0)
        looper.idleFor(Duration.ofSeconds(5))
        val failed = speed.getString(R.string.speedtestfailed)
        pumpUntil { ShadowToast.getTextOfLatestToast() == failed }
        assertNull(shadowOf(speed).nextStartedActivity)
    }
}
