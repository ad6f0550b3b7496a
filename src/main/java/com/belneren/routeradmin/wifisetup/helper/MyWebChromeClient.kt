package com.belneren.routeradmin.wifisetup.helper

import android.view.LayoutInflater
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.widget.ContentLoadingProgressBar
import g.b.k.g_2
import g.b.k.h_2

class MyWebChromeClient(progressBar: ContentLoadingProgressBar) : WebChromeClient() {

    /**
     * Each handler returns true, so WebView waits until the shown dialog confirms or cancels
     * result.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {

        val builder = g_2.a(view.context)
        builder.a.f = ""
        builder.a.h = message
        builder.b(android.R.string.ok, JsConfirmClickListener(result))
        builder.a.m = false
        builder.a().show()
        return true
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {

        val builder = g_2.a(view.context)
        builder.a.f = ""
        builder.a.h = message
        builder.b(android.R.string.ok, JsDialogClickListener(0, result))
        // OK maps to kind 0, which confirms, and Cancel to kind 1, which cancels.
        builder.a(android.R.string.cancel, JsDialogClickListener(1, result))
        builder.a().show()
        return true
    }

    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {

        val inflater = LayoutInflater.from(view.context)
        val builder = g_2.a(view.context)
        builder.a.f = ""
        builder.b(android.R.string.ok, NoOpClickListener.NO_OP)
        builder.a(android.R.string.cancel, JsPromptCancelClickListener(result))
        // Both the Cancel button and cancelling the dialog cancel the prompt.
        builder.a.n = JsPromptCancelListener(result)
        builder.a().show()
        return true
    }

    /**
     * Mirrors the page title in the host's k(), which needs the view's context to be an h_2.
     */
    override fun onReceivedTitle(view: WebView, title: String) {
        (view.context as h_2).k()?.a(view.title)
    }
}
