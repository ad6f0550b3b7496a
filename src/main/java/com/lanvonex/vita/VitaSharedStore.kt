package com.lanvonex.vita

import f.a.a.a.a
import g.n.j_2
import g.n.k_2
import g.n.y

class VitaSharedStore(val ownerClass: Class<*>, val listener: StoreListener) : y() , j_2 {
    /**
     * Owners are keyed by toString(), so two owners with equal strings count as one.
     */
    private val observedOwners: HashSet<String> = HashSet()

    interface StoreListener {
        fun onStoreCleared(clazz: Class<*>)
    }

    fun addOwner(owner: k_2) {
        if (observedOwners.contains(owner.toString())) {
            a.b(this, "$owner is already added")
        } else {
            observedOwners.add(owner.toString())
            owner.a().a(StoreDestroyObserver(this, owner, owner))
            a.b(this, "$owner registered in $this as owner of ${ownerClass.simpleName} ")
        }
    }

    internal fun removeOwner(owner: k_2) {
        observedOwners.remove(owner.toString())
        a.b(this, "$owner unregistered from $this as ${ownerClass.simpleName}'s owner")
        // When the last owner leaves, the store is cleared through a() before the listener is
        // notified.
        if (observedOwners.isEmpty()) {
            a()
            listener.onStoreCleared(ownerClass)
            a.b(this, "$this, store of ${ownerClass.simpleName} cleared")
        }
    }
}
