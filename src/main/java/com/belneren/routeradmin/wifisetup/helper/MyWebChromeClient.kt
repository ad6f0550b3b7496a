/*
 * Replaces the WebView's default JavaScript alert, confirm and prompt handling with AlertDialogs
 * built on the view's context, and mirrors the page title in the action bar. Each dialog handler
 * returns true to claim the dialog. Every way of closing a shown dialog then answers the JsResult,
 * which the page's script is waiting on.
 */
package com.belneren.routeradmin.wifisetup.helper

import android.view.LayoutInflater
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import androidx.core.widget.ContentLoadingProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class MyWebChromeClient(progressBar: ContentLoadingProgressBar) : WebChromeClient() {

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {

        val builder = AlertDialog.Builder(view.context)
        builder.setTitle("")
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok, JsConfirmClickListener(result))
        // The alert can't be cancelled, so OK is the only way to close it and release the page's
        // script.
        builder.setCancelable(false)
        builder.create().show()
        // Returning true tells the WebView that this client shows the dialog and will resolve
        // result itself.
        return true
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {

        val builder = AlertDialog.Builder(view.context)
        builder.setTitle("")
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok, JsDialogClickListener(0, result))
        builder.setNegativeButton(android.R.string.cancel, JsDialogClickListener(1, result))
        // Back or a tap outside cancels, as the Cancel button does.
        builder.setOnCancelListener { result.cancel() }
        builder.create().show()
        return true
    }

    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {

        val inflater = LayoutInflater.from(view.context)
        val builder = AlertDialog.Builder(view.context)
        builder.setTitle("")
        builder.setMessage(message)
        // A plain EditText, pre-filled with defaultValue, serves as the prompt's input field.
        val input = EditText(view.context)
        input.setText(defaultValue)
        builder.setView(input)
        // OK returns the field's text to the page's prompt().
        builder.setPositiveButton(android.R.string.ok) { _, _ -> result.confirm(input.text.toString()) }
        builder.setNegativeButton(android.R.string.cancel, JsPromptCancelClickListener(result))
        // JsPromptCancelListener covers dismissal by back or a tap outside, so the prompt is
        // answered even without a button.
        builder.setOnCancelListener(JsPromptCancelListener(result))
        builder.create().show()
        return true
    }

    /**
     * Mirrors the page title in the host's action bar, which needs the view's context to be an
     * AppCompatActivity.
     */
    override fun onReceivedTitle(view: WebView, title: String) {
        (view.context as AppCompatActivity).supportActionBar?.setTitle(view.title)
    }
}
