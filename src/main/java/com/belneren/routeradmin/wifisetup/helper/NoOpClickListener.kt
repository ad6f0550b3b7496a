/*
 * Dialog button listener that does nothing; NO_OP is a shared instance to reuse.
 */
package com.belneren.routeradmin.wifisetup.helper

import android.content.DialogInterface

class NoOpClickListener : DialogInterface.OnClickListener {

    companion object {
        val NO_OP = NoOpClickListener()

    }

    override fun onClick(dialog: DialogInterface, which: Int) { /* no operation */
    }
}
