/*
 * Shows a Wi-Fi QR code screen, routes every button press through an ad gate, and then runs the
 * chosen action. onCreate draws a first QR code from the current SSID and builds the ad managers.
 * It wires each button to showAdThenPerform with an action code. That method decides from shared
 * counters whether to show an interstitial, an app-open ad or nothing, and every path ends in
 * onAdFinished, either directly or through a delayed task. onAdFinished refreshes the ad managers
 * and then generates, regenerates, shares, saves or leaves, using generatedBitmap, qrCodeBitmap
 * and the image in qrCodeImageView.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import com.google.firebase.analytics.FirebaseAnalytics
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import com.google.zxing.qrcode.QRCodeWriter
import app.actions.DelayedAction
import app.actions.DelayedAdActionTask
import app.actions.DelayedBannerShow
import app.actions.InterstitialActionTask
import ads.AppOpenAdManager
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader
import app.dialogs.AdConfig
import databinding.ActivityQrCodeBinding
import base.ActionTarget
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements both ad callbacks so that ad helpers can hand an action code back through
 * onAdFinished; the codes are the AD_ACTION constants in the companion object.
 */
class ActivityQRCode: ActionTarget(), InterstitialAdManager.InterstitialCallback,
    AppOpenAdManager.AppOpenCallback {
    lateinit var binding: ActivityQrCodeBinding
    /**
     * Set only by onCreate and by the regenerate action, not by generate; the share action checks
     * it for null before writing anything.
     */
    var generatedBitmap: Bitmap? = null
    /**
     * Chooses an ad path from the stored counters and the shared AdConfig counters, then runs the
     * action. For example, with a stored adCounter of 3 and AdConfig.adCounter at 1, the first two
     * taps only increment both shared counters and act at once. The third tap matches, takes the
     * interstitial path and resets adCounter to 1. The app-open path is checked only when the
     * interstitial counter does not match.
     */
    fun showAdThenPerform(action: Int) {
        if (AppPreferences.getInstance(this).adCounter == AdConfig.adCounter) {
            try {
                // Purchased users, an empty interstitial unit id or no connection skip the ad and
                // run the action at once.
                if (AppPreferences.getInstance(this).isAppPurchased || (AppPreferences.getInstance(this).dashboardIntAD == "") || !AdConfig.isConnected(this)) {
                    onAdFinished(action)
                } else if (!this::interstitialAdClass.isInitialized) {
                    onAdFinished(action)
                } else {
                    // When an interstitial is already loaded, the task is posted after 500 ms.
                    // Otherwise a different task is posted after 3500 ms. Both get the action and
                    // the number 2, and the loading overlay is shown meanwhile.
                    if (InterstitialAdManager.interstitialAd != null) {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler().postDelayed(
                            DelayedAdActionTask(this, action, 2),
                            500
                        )
                    } else {
                        binding.adLoading.visibility = View.VISIBLE
                        Handler().postDelayed(
                            DelayedAction(this, action, 2),
                            3500
                        )
                    }
                }
            } catch (ex: Exception) {
                // Even if the ad path throws, the user's action still runs.
                onAdFinished(action)
                ex.printStackTrace()
            }
            // The reset happens after any of the branches above, including the exception case, so
            // the next interstitial needs the full count again.
            AdConfig.adCounter = 1
        } else if (AppPreferences.getInstance(this).appOpenAdCounterAD == AdConfig.appOpenCounter) {
            if (AppPreferences.getInstance(this).isAppPurchased || (AppPreferences.getInstance(
                    this
                ).splashAppOpenAD == "") || !AdConfig.isConnected(this)
            ) {
                onAdFinished(action)
            } else {
                // A loaded app-open ad gets its task after 2000 ms. Without one, a different task
                // is posted after 2500 ms with the number 0.
                if (AppOpenAdManager.appOpenAd != null) {
                    binding.adLoading.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed(
                        InterstitialActionTask(this, action, 2),
                        2000
                    )
                } else {
                    binding.adLoading.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedBannerShow(this, action, 0),
                        2500
                    )
                }
            }

            AdConfig.appOpenCounter = 1
        } else {
            // Neither counter matched, so both advance together and the action runs without any
            // ad.
            AdConfig.appOpenCounter++
            AdConfig.adCounter++
            onAdFinished(action)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window = this.getWindow()
        window.statusBarColor = Color.parseColor("#244769");
        binding = ActivityQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be created before the fetchAd calls below and in onAdFinished, which use it without
        // an initialization check.
        appOpenClass = AppOpenAdManager(this, this)
        // Kotlin's toString on a null extra yields the text "null", not an empty string, so the
        // empty-SSID checks in onAdFinished only catch an extra that is explicitly empty.
        connectedSsid = intent.getStringExtra("connectedSsid").toString()
        val wifiManager =
            getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager

        Log.d("ddd", "connectedSsid: $connectedSsid")
        try {
            // The SSID comes from the Wi-Fi connection info with its surrounding quotes removed.
            // When not connected, the text of the yourwifi_isoff string is used instead, and that
            // text is what gets encoded below.
            wifiSsid = if (AdConfig.isConnected(this)) {
                val wifiInfo = wifiManager.connectionInfo
                wifiInfo.ssid.replace("\"", "")
            } else {
                getString(R.string.yourwifi_isoff)
            }
            try {
                // The encoded content here is the plain SSID text, not a join code; the
                // password-based code is only built in onAdFinished.
                if (wifiSsid != "") {
                    Log.d("ddd", "dasdasd: $wifiSsid")


                    val width = resources.getDimensionPixelSize(R.dimen.qrcode_width)
                    val height = resources.getDimensionPixelSize(R.dimen.qrcode_height)
                    val qrCodeWriter = QRCodeWriter()
                    val bitMatrix: BitMatrix =
                        qrCodeWriter.encode(wifiSsid, BarcodeFormat.QR_CODE, width, height)
                    // The matrix is flattened row by row: for a width of 3, module (x=1, y=2)
                    // lands at index 2*3+1 = 7. Set modules become black pixels and unset ones
                    // become white.
                    val pixels = IntArray(bitMatrix.width * bitMatrix.height)
                    for (y in 0 until bitMatrix.height) {
                        val offset = y * bitMatrix.width
                        for (x in 0 until bitMatrix.width) {
                            pixels[offset + x] =
                                if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                        }
                    }
                    val bitmap =
                        Bitmap.createBitmap(
                            bitMatrix.width,
                            bitMatrix.height,
                            Bitmap.Config.ARGB_8888
                        )
                    // The stride equals the matrix width, so each row of pixels starts exactly
                    // where the loop above put it.
                    bitmap.setPixels(
                        pixels,
                        0,
                        bitMatrix.width,
                        0,
                        0,
                        bitMatrix.width,
                        bitMatrix.height
                    )
                    // Storing the bitmap here lets the share action work before the user ever
                    // generates a code.
                    generatedBitmap = bitmap
                    binding.qrCodeImageView.setImageBitmap(bitmap)

                    // The keyboard is hidden twice, here and through hideKeyboard, and the
                    // password field is cleared even though this code does not use the password.
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.editPassword.applicationWindowToken, 0)

                    hideKeyboard()
                    binding.editPassword.text.clear()
                }
            } catch (e: NullPointerException) {
                // Handle the NullPointerException
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle()
        try {
            firebaseAnalytics.logEvent("WifiActivityQRCode", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Preloads an app-open ad so that showAdThenPerform can find AppOpenAdManager.appOpenAd
        // already set.
        if (!AppPreferences.getInstance(this).isAppPurchased) {
            try {
                appOpenClass.fetchAd(AppPreferences.getInstance(this).splashAppOpenAD.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // For purchased users interstitialAdClass stays uninitialized until onAdFinished first
        // runs.
        if (!AppPreferences.getInstance(this).isAppPurchased) {
            try {
                interstitialAdClass =
                    InterstitialAdManager(this, this, AppPreferences.getInstance(this).dashboardIntAD.toString())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        binding.toolbaractivities.toolbarTitle.text = getString(R.string.qrshare)

        // Every button passes its action code to the ad gate instead of acting directly; the real
        // work happens in onAdFinished.
        binding.toolbaractivities.backButton.setOnClickListener {
            showAdThenPerform(AD_ACTION_BACK)
        }

        binding.generateBtn.setOnClickListener {
            showAdThenPerform(AD_ACTION_GENERATE)
        }

        binding.regenerate.setOnClickListener {
            showAdThenPerform(AD_ACTION_REGENERATE)
         }
        binding.shareBtn.setOnClickListener {
            showAdThenPerform(AD_ACTION_SHARE)
        }
        binding.downloadBtn.setOnClickListener {
            showAdThenPerform(AD_ACTION_DOWNLOAD)
        }

        // The native ad is loaded only for users who have not purchased and only while Wi-Fi is
        // enabled. Otherwise its frame and the viewid view are hidden so that no empty space
        // remains.
        if (!AppPreferences.getInstance(this).isAppPurchased) {
            val wifiManager =
                getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wifiManager.isWifiEnabled) {
                try {
                    NativeAdLoader(
                        this,
                        binding.frame,
                        AppPreferences.getInstance(this).qrCodeAD.toString(),
                        AppPreferences.getInstance(this).qrCodeCTAIntAD, binding.viewid
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.frame.visibility = View.GONE
                binding.viewid.visibility = View.GONE
            }
        } else {
            binding.frame.visibility = View.GONE
            binding.viewid.visibility = View.GONE
        }

        // Uses the same rule for the banner: not purchased and Wi-Fi enabled loads it, and any
        // other case hides its frame and view.
        if (!AppPreferences.getInstance(this).isAppPurchased) {
            val wifiManager =
                getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wifiManager.isWifiEnabled) {
                try {
                    BannerAdLoader().loadBanner(
                        this,
                        binding.bannerframe,
                        AppPreferences.getInstance(this).qrCodeBannerAD.toString(), binding.viewidbanner
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.bannerframe.visibility = View.GONE
                binding.viewidbanner.visibility = View.GONE
            }
        } else {
            binding.bannerframe.visibility = View.GONE
            binding.viewidbanner.visibility = View.GONE
        }
        // System back is ignored while the loading overlay is visible, so a second ad flow cannot
        // start while one is pending. The toolbar back button has no such check.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    if (binding.adLoading.visibility !=View.VISIBLE){
                        showAdThenPerform(AD_ACTION_BACK)

                    }

                   }

            })

    }





     /**
      * Called directly by showAdThenPerform and also as the ad callback. It restores the main
      * layout and hides the overlay before running the action.
      */
     override fun onAdFinished(action: Int) {
        binding.mainLayout.visibility = View.VISIBLE
        binding.adLoading.visibility = View.GONE

         // Prefetches the next app-open ad for users who have not purchased, so the following
         // app-open turn may find one ready.
         try {
             if (!AppPreferences.getInstance(this).isAppPurchased) {
                 try {
                     appOpenClass.fetchAd(
                         AppPreferences.getInstance(this).splashAppOpenAD.toString()
                     )
                 } catch (e: Exception) {
                     e.printStackTrace()
                 }
             }
         }catch (e: Exception){
            e.printStackTrace()
        }

 // A fresh interstitial manager is built every time an action finishes, whether or not the user
 // has purchased, and it replaces the previous one.
 try {
     interstitialAdClass =
         InterstitialAdManager(
             this,
             this,
             AppPreferences.getInstance(this).dashboardIntAD.toString()
         )

 }     catch (ex: Exception) {
     ex.printStackTrace()
 }
        when (action) {
            AD_ACTION_GENERATE ->{
                try {

                    // The writer and the dimension sizes are prepared before the password check,
                    // so an empty password still reaches the toast in the else branch.
                    val qrCodeWriter = QRCodeWriter()
                    val width = resources.getDimensionPixelSize(R.dimen.qrcode_width)
                    val height = resources.getDimensionPixelSize(R.dimen.qrcode_height)
                    // The password is required, and the encoded content is a Wi-Fi code of it and
                    // connectedSsid.
                    if (binding.editPassword.text.toString().trim() != "") {
                        // As in onCreate, an empty SSID is not encoded (ZXing rejects empty contents).
                        if (connectedSsid == "") return

                        // Encodes wifiCode of the raw password, not the trimmed one; the trim only
                        // decides whether the field counts as empty.
                        val bitMatrix: BitMatrix =
                            qrCodeWriter.encode(wifiCode(binding.editPassword.text.toString()), BarcodeFormat.QR_CODE, width, height)
                        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
                        for (y in 0 until bitMatrix.height) {
                            val offset = y * bitMatrix.width
                            for (x in 0 until bitMatrix.width) {
                                pixels[offset + x] =
                                    if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                            }
                        }
                        val bitmap =
                            Bitmap.createBitmap(
                                bitMatrix.width,
                                bitMatrix.height,
                                Bitmap.Config.ARGB_8888
                            )
                        bitmap.setPixels(
                            pixels,
                            0,
                            bitMatrix.width,
                            0,
                            0,
                            bitMatrix.width,
                            bitMatrix.height
                        )
                        binding.qrCodeImageView.setImageBitmap(bitmap)

                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(binding.editPassword.applicationWindowToken, 0)

                        hideKeyboard()
                        binding.editPassword.text.clear()
                        // After the first code is shown, Generate is swapped for the share and
                        // download group and a Regenerate button.
                        binding.generateBtn.visibility = View.GONE
                        binding.shareAnddownloadConstraint.visibility = View.VISIBLE
                        binding.regenerate.visibility = View.VISIBLE
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.password_cannotempty),
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                } catch (e: WriterException) {
                    e.printStackTrace()
                }
            }
            // Repeats the generate steps but also stores the bitmap in generatedBitmap and leaves
            // the button layout unchanged. It has no WriterException catch of its own.
            AD_ACTION_REGENERATE ->{
                val width = resources.getDimensionPixelSize(R.dimen.qrcode_width)
                val height = resources.getDimensionPixelSize(R.dimen.qrcode_height)
                if (binding.editPassword.text.toString().trim() != "") {
                    if (connectedSsid == "") return

                    val qrCodeWriter = QRCodeWriter()
                    val bitMatrix: BitMatrix =
                        qrCodeWriter.encode(wifiCode(binding.editPassword.text.toString()), BarcodeFormat.QR_CODE, width, height)
                    val pixels = IntArray(bitMatrix.width * bitMatrix.height)
                    for (y in 0 until bitMatrix.height) {
                        val offset = y * bitMatrix.width
                        for (x in 0 until bitMatrix.width) {
                            pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                        }
                    }
                    val bitmap =
                        Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
                    bitmap.setPixels(
                        pixels,
                        0,
                        bitMatrix.width,
                        0,
                        0,
                        bitMatrix.width,
                        bitMatrix.height
                    )
                    // Keeps the share action's null check satisfied for the code now on screen.
                    generatedBitmap = bitmap
                    binding.qrCodeImageView.setImageBitmap(bitmap)


                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.editPassword.applicationWindowToken, 0)

                    hideKeyboard()
                    binding.editPassword.text.clear()
                } else {
                    Toast.makeText(this, getString(R.string.password_cannotempty), Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // The local copy gives a stable value for the null check. The image that is written,
            // however, is whatever qrCodeImageView currently shows.
            AD_ACTION_SHARE ->{
                val generatedBitmap = generatedBitmap
                if (generatedBitmap != null) {
                    try {
                        val drawable = binding.qrCodeImageView.drawable
                        val bitmap = drawable.toBitmap()
                        var file: File? = null
                        try {
                            // Files go under an images folder in the app cache, and mkdirs does
                            // nothing when the folder already exists.
                            val cachePath = File(cacheDir, "images")
                            cachePath.mkdirs()

                            val imageFile =
                                File(
                                    cachePath,
                                    "qrcode.png"
                                ) // Overwrites this image every time
                            val fileOutputStream = FileOutputStream(imageFile)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            // If compress or the stream throws an IOException, file stays null and
                            // the toast below reports the failure.
                            fileOutputStream.close()
                            file = imageFile
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        if (file != null && file.exists()) {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "image/png"
                            // The authority must match a FileProvider declared for this package. A
                            // mismatch throws, and the outer catch then only prints the trace.
                            val apkURI: Uri =
                                FileProvider.getUriForFile(this, "$packageName.provider", file)

                            intent.putExtra(Intent.EXTRA_STREAM, apkURI)
                            intent.putExtra(Intent.EXTRA_TITLE, "QR Code")
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            val shareIntent = Intent.createChooser(intent, "Share File")

                            // Each activity that resolves for the chooser intent is granted read
                            // and write access to the URI before the chooser starts.
                            val resInfoList: List<ResolveInfo> =
                                this.packageManager.queryIntentActivities(
                                    shareIntent,
                                    PackageManager.MATCH_DEFAULT_ONLY
                                )

                            for (resolveInfo in resInfoList) {
                                val packageName = resolveInfo.activityInfo.packageName
                                grantUriPermission(
                                    packageName,
                                    apkURI,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                )
                            }

                            startActivity(shareIntent)
                        } else {
                            Toast.makeText(
                                this,
                                getString(R.string.failed_shareqrcode),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this, getString(R.string.qr_notgenerated), Toast.LENGTH_SHORT).show()
                }
            }
            // Marks the launching intent with back = true and returns it as an OK result before
            // closing.
            AD_ACTION_BACK ->{
                intent.putExtra("back", "true")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            AD_ACTION_DOWNLOAD ->{
                try {
                val drawable = binding.qrCodeImageView.drawable
                // Stored so that onActivityResult can write it once the user has picked a
                // location. If the view has no drawable, the exception is caught and no dialog
                // opens.
                qrCodeBitmap = drawable.toBitmap()

                // Open a save dialog for the user to pick a file location
                val fileName: String = SimpleDateFormat("hhmm_ddMMyyyy").format(Date())
                // The name comes from a 12-hour hour and minute followed by day, month and year,
                // so it is never empty here.
                openSaveDocumentDialog(fileName)
            }catch (e: Exception){
                e.printStackTrace()
            }
            }

        }
    }

    /**
     * The Wi-Fi network code that a camera joins: connectedSsid and the password, with \ ; , : "
     * escaped by a backslash.
     */
    fun wifiCode(password: String): String {
        // Matches any one of backslash, semicolon, comma, colon or double quote, which are the
        // characters that would break the field layout.
        val special = Regex("""([\\;,:"])""")
        // Each match becomes a backslash followed by the character. For example, SSID "Cafe;1" and
        // password "p:w" give WIFI:T:WPA;S:Cafe\;1;P:p\:w;;, with the type always WPA.
        return "WIFI:T:WPA;S:" + connectedSsid.replace(special, """\\$1""") +
            ";P:" + password.replace(special, """\\$1""") + ";;"
    }

    /**
     * Hides the soft keyboard using the password field's window token.
     */
    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editPassword.applicationWindowToken, 0)
    }

    /**
     * Writes the bitmap as PNG to a URI the user chose. A null stream shows the failure toast and
     * returns.
     */
    fun saveBitmapToUri(uri: Uri, bitmap: Bitmap) {
        try {
            val outputStream = contentResolver.openOutputStream(uri)
            if (outputStream == null) {

                Toast.makeText(this, getString(R.string.failedto_saveqrcode), Toast.LENGTH_SHORT).show()
                return
            }
            // The use block closes the stream even if compress throws. The success toast is shown
            // without checking the boolean that compress returns.
            outputStream.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                // outputStream will be automatically closed after this block

                Toast.makeText(this, getString(R.string.qr_downloaded), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ties the create-document request to its result in onActivityResult.
     */
    val saveRequestCode = 1

    /**
     * Filled by the download action and read only in onActivityResult.
     */
    var qrCodeBitmap: Bitmap? = null

    /**
     * Opens the system create-document picker for a PNG with the given name suggested. An empty
     * name shows a toast instead.
     */
    fun openSaveDocumentDialog(fileName: String) {
        try {
        if (fileName != ""){
            val createFileIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/png"
                putExtra(Intent.EXTRA_TITLE, fileName)
            }

            startActivityForResult(createFileIntent, saveRequestCode)
        }else{
            Toast.makeText(this, getString(R.string.pleasesetyourfilename), Toast.LENGTH_SHORT).show()

        }
    }catch (e: Exception){
        e.printStackTrace()

        }
    }

    /**
     * Lateinit: read in showAdThenPerform behind an isInitialized check, and reassigned in
     * onCreate and onAdFinished.
     */
    lateinit var interstitialAdClass: InterstitialAdManager
    lateinit var appOpenClass: AppOpenAdManager
    /**
     * The SSID placed in the join code. It comes from the launching intent, while wifiSsid comes
     * from the live connection.
     */
    var connectedSsid: String = ""
    var wifiSsid: String = ""


    /**
     * Only a successful result for saveRequestCode that carries a URI leads to a save. A missing
     * bitmap is logged instead of saved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            if (requestCode == saveRequestCode && resultCode == Activity.RESULT_OK) {
                data?.data?.also { uri ->
                    // Here, we have the URI of the file the user has chosen.
                    // We can proceed to save the bitmap to this URI.
                    qrCodeBitmap?.let {
                        saveBitmapToUri(uri, it)
                    } ?: run {
                        Log.e("ActivityQRCode", "qrCodeBitmap is not initialized")
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    companion object {
        const val START_INDEX = 0

        /**
         * The codes are passed through the ad tasks and matched in onAdFinished; each must stay
         * distinct, and back uses 11.
         */
        private const val AD_ACTION_GENERATE = 0
        private const val AD_ACTION_REGENERATE = 1
        private const val AD_ACTION_SHARE = 2
        private const val AD_ACTION_DOWNLOAD = 3
        private const val AD_ACTION_BACK = 11
    }
}
