/*
 * QR scanner screen. The camera opens from whichever of onResume, surfaceCreated or a granted
 * permission comes last, and it closes on onPause or surfaceDestroyed. Preview frames go to a
 * reused ZXing reader until one decodes. The resultPending flag then blocks further decodes and
 * camera restarts until onAdFinished opens the result screen. Leaving the screen and finding a
 * code share one ad gate, showAdThenProceed, driven by the AdConfig counters that the other
 * feature screens also use.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader
import app.actions.AdDelayRunnable
import app.actions.DelayedActionRunnable
import app.actions.DelayedAdRunnable
import app.actions.SplashClickListener
import app.dialogs.AdConfig
import app.sidesheet.DispatchRunnable
import base.ActionTarget
import camera.CameraFinder
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import databinding.ActivityScanBinding

/**
 * QR scanner. Each preview frame of the back camera goes to ZXing; a frame with no code is dropped
 * and the scan goes on. The first decoded text stops the camera, passes the ad gate (code 1) and
 * opens ActivityResultScan with it (extra "scanResult"). Back passes the same gate with code 0.
 */
class ActivityScan : ActionTarget(), InterstitialAdManager.InterstitialCallback, AppOpenAdManager.AppOpenCallback,
    SurfaceHolder.Callback, Camera.PreviewCallback {
    lateinit var binding: ActivityScanBinding
    lateinit var interstitialAdClass: InterstitialAdManager
    lateinit var appopenClass: AppOpenAdManager
    /**
     * Set only once the preview has started, and cleared by stopCamera; startCamera returns early
     * while it is set.
     */
    var camera: Camera? = null
    /**
     * Preview size read when the camera opens; frames that arrive while it is null are dropped.
     */
    private var previewSize: Camera.Size? = null
    /**
     * Tracks the preview surface: the camera is not opened before surfaceCreated or after
     * surfaceDestroyed.
     */
    private var surfaceReady = false
    // Set from a decode until the result screen is opened, so no second frame is decoded meanwhile.
    private var resultPending = false
    private var scanResult: String? = null
    /**
     * One reader serves every frame and is reset after each attempt.
     */
    private val reader = MultiFormatReader()

    companion object {
        // Code 0 closes the screen with back = true, and 1 opens the result screen. CAMERA_REQUEST
        // ties the permission reply to this request.
        const val NO_RESULT = 0
        private const val OPEN_RESULT = 1
        private const val CAMERA_REQUEST = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appopenClass = AppOpenAdManager(this, this)
        binding.toolbaractivities.toolbarTitle.text = getString(R.string.scan)
        binding.toolbaractivities.backButton.setOnClickListener(SplashClickListener(this, 1))
        binding.preview.holder.addCallback(this)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Ignored while an ad is on its way, as on the other screens.
                if (binding.adLoading.visibility != View.VISIBLE) {
                    showAdThenProceed(NO_RESULT)
                }
            }
        })
        val prefs = AppPreferences.getInstance(this)
        // Ads load only with no purchase and a network; otherwise interstitialAdClass stays unset
        // and the gate skips the interstitial.
        if (!prefs.isAppPurchased && AdConfig.isNetworkAvailable(this)) {
            try {
                appopenClass.fetchAd(prefs.splashAppOpenAD.toString())
                interstitialAdClass = InterstitialAdManager(this, this, prefs.dashboardIntAD.toString())
                NativeAdLoader(this, binding.frame, prefs.scanAD.toString(), prefs.scanNativeCTAIntAD, binding.viewid)
                BannerAdLoader().loadBanner(this, binding.bannerframe, prefs.scanBannerAD.toString(), binding.viewidbanner)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // If the permission is missing it is requested here, and the camera waits for
        // onRequestPermissionsResult. If it is already granted, the camera opens from onResume or
        // surfaceCreated.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
        }
    }

    /**
     * The ad gate, as on the QR and password screens: interstitial when its counter is due, else
     * app-open when its counter is due, else the action at once. The runnables end in onAdFinished.
     */
    fun showAdThenProceed(code: Int) {
        val prefs = AppPreferences.getInstance(this)
        // Same counter logic as the result screen, using the same AdConfig counters. For example,
        // with counterAD 2 and the interstitial counter at 2, this call takes the interstitial
        // path and resets that counter to 1.
        if (prefs.counterAD == AdConfig.interstitialCounter) {
            if (prefs.isAppPurchased || prefs.dashboardIntAD == "" || !AdConfig.isNetworkAvailable(this)
                || !this::interstitialAdClass.isInitialized
            ) {
                onAdFinished(code)
            } else if (InterstitialAdManager.interstitialAd != null) {
                binding.adLoading.visibility = View.VISIBLE
                // A held interstitial is handed to DelayedActionRunnable after 500 ms; if none is
                // held, DelayedAdRunnable type 3 runs after 3.5 s.
                Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(this, code, 4), 500)
            } else {
                binding.adLoading.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(DelayedAdRunnable(this, code, 3), 3500)
            }
            AdConfig.interstitialCounter = 1
        } else if (prefs.appOpenAdCounterAD == AdConfig.appOpenCounter) {
            if (prefs.isAppPurchased || prefs.splashAppOpenAD == "" || !AdConfig.isNetworkAvailable(this)) {
                onAdFinished(code)
            } else if (AppOpenAdManager.appOpenAd != null) {
                binding.adLoading.visibility = View.VISIBLE
                // On the app-open path, AdDelayRunnable runs after 2 s when the ad is held, and
                // DispatchRunnable type 4 runs after 2.5 s when it is not.
                Handler(Looper.getMainLooper()).postDelayed(AdDelayRunnable(this, code, 2), 2000)
            } else {
                binding.adLoading.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, code, 4), 2500)
            }
            AdConfig.appOpenCounter = 1
        } else {
            AdConfig.appOpenCounter++
            AdConfig.interstitialCounter++
            onAdFinished(code)
        }
    }

    override fun onAdFinished(code: Int) {
        // Restores mainLayout and hides the overlay, whichever gate path led here.
        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE
        if (!AppPreferences.getInstance(this).isAppPurchased) {
            try {
                appopenClass.fetchAd(AppPreferences.getInstance(this).splashAppOpenAD.toString())
                interstitialAdClass =
                    InterstitialAdManager(this, this, AppPreferences.getInstance(this).dashboardIntAD.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (code == NO_RESULT) {
            intent.putExtra("back", "true")
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // Clearing resultPending lets startCamera run again when the user comes back; until
            // then the camera stays stopped.
            startActivity(Intent(this, ActivityResultScan::class.java).putExtra("scanResult", scanResult))
            resultPending = false
        }
    }

    override fun onResume() {
        super.onResume()
        startCamera()
    }

    override fun onPause() {
        super.onPause()
        stopCamera()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != CAMERA_REQUEST) return
        // An empty result counts as denied: the user only gets a toast and no camera opens.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            Toast.makeText(this, getString(R.string.camera_permission_needed), Toast.LENGTH_SHORT).show()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        // Each of the three triggers calls startCamera, and its guard lets only the call that
        // finds everything ready open the camera.
        startCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        // The camera is stopped along with the surface it draws into.
        stopCamera()
    }

    /** Opens the back camera (CameraFinder) on the preview surface once the surface and the permission are there. */
    private fun startCamera() {
        // Returns early if a camera is already open, if a result is waiting, if there is no
        // surface, or if the permission is missing.
        if (camera != null || resultPending || !surfaceReady ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) return
        val id = CameraFinder.findCameraId(-1)
        // A value of -1 from CameraFinder means no camera was found, so nothing opens.
        if (id == -1) return
        try {
            // If Camera.open throws, for example when the camera is busy, the catch prints the
            // error and camera stays null, so a later trigger retries.
            val cam = Camera.open(id)
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(id, info)
            // Rotates the preview by the sensor's mounting angle taken from CameraInfo.
            cam.setDisplayOrientation(info.orientation)
            val params = cam.parameters
            // Continuous focus is used only where the camera lists it; otherwise the camera keeps
            // its default focus mode.
            if (params.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                cam.parameters = params
            }
            // Frames arrive in this preview size, and onPreviewFrame needs it to read their bytes.
            previewSize = params.previewSize
            cam.setPreviewDisplay(binding.preview.holder)
            // Every preview frame is delivered to onPreviewFrame of this activity.
            cam.setPreviewCallback(this)
            cam.startPreview()
            camera = cam
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopCamera() {
        camera?.let {
            // The callback is removed first, so no frame arrives at the camera while it is being
            // released.
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        // Set to null even when no camera was open, so a second call does nothing.
        camera = null
    }

    /** Each camera frame (NV21: its first width × height bytes are the luminance) is decoded here. */
    override fun onPreviewFrame(data: ByteArray?, cam: Camera?) {
        val size = previewSize ?: return
        if (data == null || resultPending) return
        // Reads the whole frame as luminance, with no crop and no mirroring. With a 640 × 480
        // preview it uses the first 307,200 bytes.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val text = try {
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            // ReaderException covers not found, checksum and format failures; this frame is
            // dropped and the next one is tried.
            return
        } finally {
            // The reset runs after both success and failure, clearing the reader's state before
            // the next frame.
            reader.reset()
        }
        // Set first, so the resultPending check drops any frame delivered before the camera stops.
        resultPending = true
        scanResult = text
        stopCamera()
        showAdThenProceed(OPEN_RESULT)
    }
}
