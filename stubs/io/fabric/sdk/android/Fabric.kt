// Stand-in for the Fabric crash-report service, which is not served: it starts no kit and sends
// nothing.
package io.fabric.sdk.android

import android.content.Context

abstract class Kit

object Fabric {
    /**
     * Ignores context and kits; the real Fabric.with initializes each kit.
     */
    @JvmStatic
    fun with(context: Context, vararg kits: Kit) {
    }
}
