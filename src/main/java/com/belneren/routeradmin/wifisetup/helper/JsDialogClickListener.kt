package com.belneren.routeradmin.wifisetup.helper

import android.content.DialogInterface
import android.webkit.JsResult

/**
 * Kind 0 confirms and kind 1 cancels. result must be a JsResult, and any other kind throws.
 */
internal class JsDialogClickListener(private val kind: Int, private val result: Any) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 ->
                (result as JsResult).confirm()

            1 ->
                (result as JsResult).cancel()

            else ->
                throw NullPointerException()
        }
    }
}
