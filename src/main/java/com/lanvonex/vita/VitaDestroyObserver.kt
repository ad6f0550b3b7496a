package com.lanvonex.vita

import androidx.fragment.app.Fragment
import g.k.d.e_2
import g.n.g_2
import g.n.j_2
import g.n.k_2
import g.n.r

@Suppress("LeakingThis")
abstract class VitaDestroyObserver(internal val owner: k_2) : j_2 {
    @r(g_2.a.ON_DESTROY)
    fun onDestroy() {
        // A configuration change recreates the owner, so unregistering is skipped. A Fragment
        // whose g() is null counts as not changing.
        val shouldResist = owner.let {
            when (it) {
                is Fragment -> it.g()?.isChangingConfigurations ?: false
                is e_2 -> it.isChangingConfigurations
                else -> false
            }
        }

        if (!shouldResist) unregister()
    }

    // Called when the owner is destroyed for good, not for a configuration change
    abstract fun unregister()
}
