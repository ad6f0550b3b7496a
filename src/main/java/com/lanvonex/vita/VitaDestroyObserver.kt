package com.lanvonex.vita

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

@Suppress("LeakingThis")
abstract class VitaDestroyObserver(internal val owner: LifecycleOwner) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A configuration change recreates the owner, so unregistering is skipped. A Fragment
        // whose activity is null counts as not changing.
        val isConfigurationChange = owner.let {
            when (it) {
                is Fragment -> it.activity?.isChangingConfigurations ?: false
                is FragmentActivity -> it.isChangingConfigurations
                else -> false
            }
        }

        if (!isConfigurationChange) unregister()
    }

    // Called when the owner is destroyed for good, not for a configuration change
    abstract fun unregister()
}
