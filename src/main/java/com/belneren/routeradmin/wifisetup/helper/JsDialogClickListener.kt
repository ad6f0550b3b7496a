/*
 * Button listener for JavaScript confirm dialogs. It resolves the page's JsResult according to the
 * kind fixed at construction and ignores which button was reported.
 */
package com.belneren.routeradmin.wifisetup.helper

import android.content.DialogInterface
import android.webkit.JsResult

/**
 * Kind 0 confirms and kind 1 cancels. Any other kind throws.
 */
internal class JsDialogClickListener(private val kind: Int, private val result: JsResult) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // MyWebChromeClient passes 0 for OK and 1 for Cancel.
            0 ->
                result.confirm()

            1 ->
                result.cancel()

            else ->
                throw NullPointerException()
        }
    }
}
