/*
 * Cancels a page's JavaScript prompt when the dialog's button is pressed, so prompt() gets no
 * text.
 */
package com.belneren.routeradmin.wifisetup.helper

import android.content.DialogInterface
import android.webkit.JsPromptResult

internal class JsPromptCancelClickListener(private val result: JsPromptResult) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        result.cancel()
    }
}
