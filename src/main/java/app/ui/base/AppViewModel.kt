/*
 * Open AndroidViewModel base whose onCleared only defers to the superclass.
 */
package app.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class AppViewModel(app: Application) : AndroidViewModel(app) {
    override fun onCleared() {
        super.onCleared()
        
    }
}
