/*
 * Cancels a JavaScript prompt when its dialog is dismissed without a button press.
 */
package com.belneren.routeradmin.wifisetup.helper

import android.content.DialogInterface
import android.webkit.JsPromptResult

internal class JsPromptCancelListener(private val result: JsPromptResult) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        result.cancel()
    }
}
