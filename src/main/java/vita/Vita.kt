/*
 * createMultipleProvider finds or makes the store for the class, adds the owner to it and wraps it
 * in a ViewModelProvider. The store calls onStoreCleared back, which drops it, so the next request
 * for that class starts a fresh store.
 */
package vita

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanvonex.vita.VitaSharedStore

/**
 * Keeps one VitaSharedStore for each view model class, shared by all of its owners until the
 * last of them is destroyed for good.
 */
class Vita(private val application: Application) : VitaSharedStore.StoreListener {
    private val stores = HashMap<Class<*>, VitaSharedStore>()

    fun <T : ViewModel> createMultipleProvider(
        modelClass: Class<T>,
        storeOwner: LifecycleOwner,
        factory: ViewModelProvider.Factory?
    ): ViewModelProvider {
        val store = stores.getOrPut(modelClass) { VitaSharedStore(modelClass, this) }
        store.addOwner(storeOwner)
        // With no factory given, the application's AndroidViewModelFactory builds the models.
        return ViewModelProvider(store, factory ?: ViewModelProvider.AndroidViewModelFactory.getInstance(application))
    }

    override fun onStoreCleared(clazz: Class<*>) {
        stores.remove(clazz)
    }
}
