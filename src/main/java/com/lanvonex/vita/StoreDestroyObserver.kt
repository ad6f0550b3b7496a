package com.lanvonex.vita

import androidx.lifecycle.LifecycleOwner

/**
 * Removes owner2 from store once owner is destroyed for good.
 */
class StoreDestroyObserver(
        private val store: VitaSharedStore,
        private val owner2: LifecycleOwner,
        owner: LifecycleOwner
) : VitaDestroyObserver(owner) {
    override fun unregister() {
        store.removeOwner(owner2)
    }
}
