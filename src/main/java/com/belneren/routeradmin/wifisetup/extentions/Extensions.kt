/*
 * Two activity helpers: one hands a web view and its progress bar to WebViewLifecycleObserver, the
 * other opens a Play Store page through the store app, with a web page as fallback.
 */
package com.belneren.routeradmin.wifisetup.extentions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import im.delight.android.webview.AdvancedWebView

/**
 * Sets the web view up and makes it follow the lifecycle.
 */
fun setupWebView(webView: AdvancedWebView, lifecycle: Lifecycle, progressBar: ContentLoadingProgressBar) {
    // The observer is added to lifecycle, so it also receives the events the lifecycle has already
    // passed through.
    lifecycle.addObserver(WebViewLifecycleObserver(webView, progressBar))
}

/**
 * Opens the Play Store: the developer's page for name when isDeveloper is true, else the app's
 * page for pkg. The store's web page opens when no store app takes the market: link.
 */
fun openPlayStore(activity: Activity, isDeveloper: Boolean, name: String, pkg: String) {
    val query = if (isDeveloper) "developer?id=" + Uri.encode(name) else "details?id=$pkg"
    val market = if (isDeveloper) "market://search?q=pub:" + Uri.encode(name) else "market://details?id=$pkg"
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(market)))
    } catch (e: ActivityNotFoundException) {
        // If no activity takes the web intent either, its ActivityNotFoundException goes to the
        // caller.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$query")))
    }
}
