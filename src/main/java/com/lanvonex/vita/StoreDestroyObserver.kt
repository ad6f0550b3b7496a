package com.lanvonex.vita

import androidx.lifecycle.LifecycleOwner

/**
 * Removes registeredOwner from store once owner is destroyed for good.
 */
class StoreDestroyObserver(
        private val store: VitaSharedStore,
        private val registeredOwner: LifecycleOwner,
        owner: LifecycleOwner
) : VitaDestroyObserver(owner) {
    override fun unregister() {
        store.removeOwner(registeredOwner)
    }
}
