/*
 * Feeds synthetic NV21 preview frames to the scan screen through the shadow camera. The decoded
 * text is then followed through the result screen to the web view. Setup grants camera permission
 * and registers one back-facing camera so the screen can open it. The surface callbacks are fired
 * by hand; only after they run does the screen hold a camera whose preview size sets the frame
 * size.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** Scan screen fed camera frames (NV21) made by ZXing, then the result screen and the web view. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    private val app = RuntimeEnvironment.getApplication()
    private val url = "https://example.org/wifi?x=1"

    @Before
    fun backCamera() {
        AppPreferences.instance = null
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90
        })
    }

    /** A preview frame: white luminance, a QR code of [text] in the middle when given, neutral chroma. */
    private fun frame(w: Int, h: Int, text: String?): ByteArray {
        // NV21 stores w*h luminance bytes followed by w*h/2 chroma bytes; for example, 640x480
        // gives 307200 + 153600 = 460800 bytes.
        val data = ByteArray(w * h * 3 / 2) { if (it < w * h) 0xFF.toByte() else 0x80.toByte() }
        if (text != null) {
            // The code spans three quarters of the shorter side and is centred. At 640x480 the
            // side is 360, left is 140 and top is 60.
            val side = minOf(w, h) * 3 / 4
            val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
            val left = (w - side) / 2
            val top = (h - side) / 2
            // Dark modules set luminance to 0. The index (top+y)*w+left+x always falls inside the
            // first w*h bytes, so chroma is untouched.
            for (y in 0 until side) for (x in 0 until side) if (m.get(x, y)) data[(top + y) * w + left + x] = 0
        }
        return data
    }

    @Test
    fun decodedFrameOpensResultAndItsOpenActionStartsWebView() {
        val scan = Robolectric.buildActivity(ActivityScan::class.java).setup().get()
        // The system creates the preview surface: the camera starts on it
        val holder = scan.binding.preview.holder
        shadowOf(scan.binding.preview).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // The camera exists only after the surface callbacks ran above.
        val camera = scan.camera!!
        val size = camera.parameters.previewSize

        // A frame without a code starts nothing and keeps the camera open.
        shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, null))
        assertNull(shadowOf(scan).nextStartedActivity)
        assertNotNull("the scan goes on", scan.camera)

        shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, url))
        val opened = shadowOf(scan).nextStartedActivity
        assertEquals(ActivityResultScan::class.java.name, opened.component!!.className)
        // The decoded text is passed to the result screen in the scanResult extra.
        assertEquals(url, opened.getStringExtra("scanResult"))

        val result = Robolectric.buildActivity(ActivityResultScan::class.java, opened).setup().get()
        assertEquals(url, result.binding.resultText.text.toString())
        result.binding.openBtn.performClick()
        val web = shadowOf(result).nextStartedActivity
        assertEquals(ActivityWebView::class.java.name, web.component!!.className)
        // Open passes the text to the web view in the url_web extra, and the web view loads it.
        assertEquals(url, web.getStringExtra("url_web"))

        val browser = Robolectric.buildActivity(ActivityWebView::class.java, web).setup().get()
        assertEquals(url, shadowOf(browser.binding.webView).lastLoadedUrl)
    }

    @Test
    fun resultActionsCopyShareAndDone() {
        val intent = Intent(app, ActivityResultScan::class.java).putExtra("scanResult", url)
        val result = Robolectric.buildActivity(ActivityResultScan::class.java, intent).setup().get()

        result.binding.copyBtn.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy places the result text as the clipboard's first item.
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())

        result.binding.shareBtn.performClick()
        val chooser = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT))

        // Home finishes with back set to "true".
        result.binding.homeBtn.performClick()
        assertTrue(result.isFinishing)
        assertEquals("true", shadowOf(result).resultIntent.getStringExtra("back"))
    }
}
