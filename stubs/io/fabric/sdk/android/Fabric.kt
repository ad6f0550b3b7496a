// Stand-in for the Fabric crash-report service, which is not served: it keeps the kits it is given
// and sends nothing.
package io.fabric.sdk.android

import android.content.Context

abstract class Kit

object Fabric {
    private val kits = ArrayList<Kit>()

    @JvmStatic
    fun with(context: Context, vararg kits: Kit) {
        this.kits.addAll(kits)
    }
}
