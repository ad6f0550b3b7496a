/*
 * Ties an AdvancedWebView to its host's lifecycle. On create it configures the settings and
 * installs the router page client and the dialog chrome client. Start turns on the action bar's up
 * arrow, and resume and pause are forwarded to the view. Destroy detaches the view from its parent
 * and then destroys it.
 */
package com.belneren.routeradmin.wifisetup.extentions

import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import com.belneren.routeradmin.wifisetup.helper.MyWebChromeClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import im.delight.android.webview.AdvancedWebView
import router.web.RouterWebViewClient

/**
 * Drives an AdvancedWebView from its host's lifecycle. The start callback needs the webView
 * context to be an AppCompatActivity.
 */
class WebViewLifecycleObserver(private val webView: AdvancedWebView,
                               private val progressBar: ContentLoadingProgressBar)
    : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onActivityCreate() {
        val settings = webView.settings
        settings.setAppCacheEnabled(false)
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        // The page may use file access, but pages loaded from file URLs may not read other files
        // or reach other origins.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.domStorageEnabled = true
        // Both clients receive the same progressBar, so either of them can update it.
        webView.webViewClient = RouterWebViewClient(progressBar)
        webView.webChromeClient = MyWebChromeClient(progressBar)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onActivityStart() {
        (webView.context as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onActivityResume() {
        webView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onActivityPause() {
        webView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onActivityStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onActivityDestroy() {

        // The view is detached from its parent first, and any exception is ignored, so destroy()
        // still runs when the view is already detached or the removal fails.
        try{
            (webView.parent as ViewGroup?)?.removeView(webView)
        }catch (e: Exception){

        }
        try{
            webView.removeAllViews()
        }catch (e: Exception){

        }
        webView.destroy()
    }
}
