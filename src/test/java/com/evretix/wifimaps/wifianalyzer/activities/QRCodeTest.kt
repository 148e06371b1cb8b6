/*
 * Checks the Wi-Fi QR code screen, opened with the SSID in the connectedSsid extra. Generated
 * codes are verified by decoding the image view's bitmap back to text with ZXing. Sharing and
 * saving are checked through the chooser and document-picker intents and the PNG bytes written. An
 * unchanged drawable object proves nothing was generated. The last test makes an interstitial due
 * and checks that back still finishes.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.dialogs.AdConfig
import android.os.Looper
import java.io.File
import java.time.Duration

/** Wi-Fi QR code screen: generation gated by the password, sharing and saving the PNG, an empty SSID. */
@RunWith(RobolectricTestRunner::class)
class QRCodeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun prefs() {
        AppPreferences.instance = null
    }

    private fun start(ssid: String): ActivityQRCode {
        val intent = Intent(app, ActivityQRCode::class.java).putExtra("connectedSsid", ssid)
        return Robolectric.buildActivity(ActivityQRCode::class.java, intent).setup().get()
    }

    /**
     * Copies the bitmap's pixels into a luminance source and decodes them as a QR code. The cast
     * fails if the view holds no BitmapDrawable, and decode throws if no code is found.
     */
    private fun decode(screen: ActivityQRCode): String {
        val bitmap: Bitmap = (screen.binding.qrCodeImageView.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun passwordGatesGenerationOfTheWifiCode() {
        val screen = start("HomeNet")
        val before = screen.binding.qrCodeImageView.drawable

        screen.binding.generateBtn.performClick()
        assertEquals(app.getString(R.string.password_cannotempty), ShadowToast.getTextOfLatestToast())
        // assertSame requires the very same drawable object, so an empty password must leave the
        // image alone.
        assertSame(before, screen.binding.qrCodeImageView.drawable)

        screen.binding.editPassword.setText("secret;123")
        screen.binding.generateBtn.performClick()
        // The payload uses the WIFI: format, with T as the type, S as the SSID and P as the
        // password. The semicolon in the password is escaped with a backslash, and the payload
        // ends with two semicolons.
        assertEquals("WIFI:T:WPA;S:HomeNet;P:secret\\;123;;", decode(screen))
        // After a successful generation, the generate button is hidden and the share and download
        // row appears.
        assertEquals(View.GONE, screen.binding.generateBtn.visibility)
        assertEquals(View.VISIBLE, screen.binding.shareAnddownloadConstraint.visibility)
    }

    @Test
    fun shareSendsThePngThroughTheFileProvider() {
        val screen = start("HomeNet")
        screen.binding.editPassword.setText("secret123")
        screen.binding.generateBtn.performClick()
        screen.binding.shareBtn.performClick()

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The stream URI comes from a content provider whose authority is the package name plus
        // ".provider".
        assertEquals("${app.packageName}.provider", uri.authority)
        // The image is written as images/qrcode.png in the cache directory before it is shared.
        val png = File(File(app.cacheDir, "images"), "qrcode.png")
        assertTrue(png.length() > 0)
        // 0x89 opens the PNG signature, so the file holds PNG data.
        assertEquals(0x89.toByte(), png.readBytes()[0])
    }

    @Test
    fun saveWritesThePngWhereThePickerPoints() {
        val screen = start("HomeNet")
        screen.binding.editPassword.setText("secret123")
        screen.binding.generateBtn.performClick()
        screen.binding.downloadBtn.performClick()

        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        assertEquals("image/png", picker.intent.type)
        val target = File(app.cacheDir, "saved.png")
        // Answers the picker with a file URI in the cache, so the bytes the screen writes can be
        // read back.
        shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(target)))
        assertEquals(0x89.toByte(), target.readBytes()[0])
        assertEquals(app.getString(R.string.qr_downloaded), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptySsidGeneratesNothingAndDoesNotCrash() {
        val screen = start("")
        val before = screen.binding.qrCodeImageView.drawable
        screen.binding.editPassword.setText("secret123")
        screen.binding.generateBtn.performClick()
        // Regenerate must also run without throwing and without changing the image.
        screen.binding.regenerate.performClick()
        assertSame(before, screen.binding.qrCodeImageView.drawable)
    }

    @Test
    fun backWithAnInterstitialDueButNoneLoadedStillLeaves() {
        AppPreferences.getInstance(app).setCounterAD(1)
        AppPreferences.getInstance(app).setDashboardIntAD("interstitial-unit")
        val screen = start("HomeNet")
        // Set after the screen opens, so the counter is 1 at the back press whatever the start
        // did.
        AdConfig.adCounter = 1
        screen.binding.toolbaractivities.backButton.performClick()
        // The loading overlay shows that an ad is being attempted.
        assertEquals(View.VISIBLE, screen.binding.adLoading.visibility)
        // No ad can load here, so after ten seconds of idle the screen leaves anyway with back set
        // to "true".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(screen.isFinishing)
        assertEquals("true", shadowOf(screen).resultIntent.getStringExtra("back"))
    }
}
