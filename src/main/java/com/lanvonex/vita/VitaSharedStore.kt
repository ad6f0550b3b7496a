/*
 * A ViewModelStore shared among several lifecycle owners, which it tracks by their toString()
 * strings. addOwner attaches a StoreDestroyObserver to each new owner. That observer calls
 * removeOwner when the owner is destroyed for good. Once the last owner has left, the store clears
 * its ViewModels and tells the listener which class it served.
 */
package com.lanvonex.vita

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore

class VitaSharedStore(val ownerClass: Class<*>, val listener: StoreListener) : ViewModelStore() , LifecycleObserver {
    private val observedOwners: HashSet<String> = HashSet()

    interface StoreListener {
        fun onStoreCleared(clazz: Class<*>)
    }

    fun addOwner(owner: LifecycleOwner) {
        // Owners are keyed by toString(), so two owners with equal strings count as one and the
        // second is never observed.
        if (observedOwners.contains(owner.toString())) {
            Log.d(javaClass.simpleName, "$owner is already added")
        } else {
            observedOwners.add(owner.toString())
            owner.lifecycle.addObserver(StoreDestroyObserver(this, owner, owner))
            Log.d(javaClass.simpleName, "$owner registered in $this as owner of ${ownerClass.simpleName} ")
        }
    }

    internal fun removeOwner(owner: LifecycleOwner) {
        observedOwners.remove(owner.toString())
        Log.d(javaClass.simpleName, "$owner unregistered from $this as ${ownerClass.simpleName}'s owner")
        // When the last owner leaves, the store is cleared through clear() before the listener is
        // notified.
        if (observedOwners.isEmpty()) {
            clear()
            listener.onStoreCleared(ownerClass)
            Log.d(javaClass.simpleName, "$this, store of ${ownerClass.simpleName} cleared")
        }
    }
}
