package com.belneren.routeradmin.wifisetup.extentions

import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import com.belneren.routeradmin.wifisetup.helper.MyWebChromeClient
import g.b.k.h_2
import g.n.g_2
import g.n.j_2
import g.n.r
import im.delight.android.webview.AdvancedWebView
import router.web.RouterWebViewClient

/**
 * Drives an AdvancedWebView from its host's lifecycle. The start callback needs the webView
 * context to be an h_2.
 */
class WebViewLifecycleObserver(private val webView: AdvancedWebView,
                               private val progressBar: ContentLoadingProgressBar)
    : j_2 {

    @r(g_2.a.ON_CREATE)
    private fun onActivityCreate() {
        val settings = webView.settings
        settings.setAppCacheEnabled(false)
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.domStorageEnabled = true
        webView.webViewClient = RouterWebViewClient(progressBar)
        webView.webChromeClient = MyWebChromeClient(progressBar)
    }

    @r(g_2.a.ON_START)
    private fun onActivityStart() {
        (webView.context as h_2).k()?.c(true)
    }

    @r(g_2.a.ON_RESUME)
    private fun onActivityResume() {
        webView.onResume()
    }

    @r(g_2.a.ON_PAUSE)
    private fun onActivityPause() {
        webView.onPause()
    }

    @r(g_2.a.ON_STOP)
    private fun onActivityStop() {

    }

    @r(g_2.a.ON_DESTROY)
    private fun onActivityDestroy() {

        // The view is detached from its parent and emptied before destroy(). Exceptions in either
        // step are caught so destroy() still runs.
        try{
            webView.getParent()?.let {it as ViewGroup}?.removeView(webView)
        }catch (e: Exception){

        }
        try{
            webView.removeAllViews()
        }catch (e: Exception){

        }
        webView.destroy()
    }
}
