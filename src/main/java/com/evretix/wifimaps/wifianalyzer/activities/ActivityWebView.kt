/*
 * Opens a URL passed in the intent inside an embedded WebView, with the URL text as the toolbar
 * title.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import base.ActionTarget
import databinding.ActivityWebViewBinding

/** In-app browser: loads the "url_web" extra (a scanned text) in a WebView; back walks its history first. */
class ActivityWebView : ActionTarget() {
    lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val url = intent.getStringExtra("url_web").toString()
        binding.toolbaractivities.toolbarTitle.text = url
        // The toolbar button goes through the same dispatcher callback as system back, so both
        // step back through page history first.
        binding.toolbaractivities.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Links open inside this screen rather than in another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(url)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The activity finishes only when the WebView has no earlier page.
                if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
            }
        })
    }
}
