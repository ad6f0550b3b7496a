package com.lanvonex.vita

import g.n.k_2

/**
 * Removes owner2 from store once owner is destroyed for good.
 */
class StoreDestroyObserver(
        private val store: VitaSharedStore,
        private val owner2: k_2,
        owner: k_2
) : VitaDestroyObserver(owner) {
    override fun unregister() {
        store.removeOwner(owner2)
    }
}
