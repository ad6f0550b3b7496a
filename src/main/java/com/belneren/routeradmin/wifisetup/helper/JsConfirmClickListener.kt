/*
 * Answers a page's JavaScript alert by confirming its JsResult when the dialog's button is
 * pressed.
 */
package com.belneren.routeradmin.wifisetup.helper

import android.content.DialogInterface
import android.webkit.JsResult

internal class JsConfirmClickListener
(private val result: JsResult)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        result.confirm()
    }
}
