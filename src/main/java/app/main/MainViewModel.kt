/*
 * The main screen's view model, which is also a coroutine scope on the main thread, backed by its
 * own Job. Coroutines launched in it are cancelled when the view model is cleared.
 */
package app.main

import android.app.Application
import app.ui.base.AppViewModel
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

class MainViewModel(app: Application) : AppViewModel(app), CoroutineScope {

    init {
        MutableLiveData<Any?>()
    }

    private val viewModelJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + viewModelJob

    override fun onCleared() {
        // cancelChildren stops the launched coroutines but leaves viewModelJob itself active.
        coroutineContext.cancelChildren()
    }

}
