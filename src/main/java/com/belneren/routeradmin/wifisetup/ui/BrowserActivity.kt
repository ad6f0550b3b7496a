/*
 * Inflates the browser layout, hands the web view and progress bar to setupWebView, then loads the
 * address from the intent; the up button is routed through onBackPressed.
 */
package com.belneren.routeradmin.wifisetup.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.belneren.routeradmin.wifisetup.R
import com.belneren.routeradmin.wifisetup.extentions.setupWebView
import im.delight.android.webview.AdvancedWebView

/**
 * Shows the web page whose address comes in the "intent_extra_data" extra.
 */
class BrowserActivity : AppCompatActivity() {
    private lateinit var webView: AdvancedWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        webView = findViewById(R.id.webview)
        // The observer is added before the first load starts.
        setupWebView(webView, lifecycle, findViewById(R.id.progressbar))
        // Without the extra, no page is loaded.
        intent.getStringExtra("intent_extra_data")?.let { webView.loadUrl(it) }
    }

    // Back and up step through the page history first
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // Other items get the default handling.
        return super.onOptionsItemSelected(item)
    }
}
