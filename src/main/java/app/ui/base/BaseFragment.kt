/*
 * Base fragment that supplies a shared MainViewModel, resolved lazily through the Vita owner API.
 * It also ties view teardown to clearViews: onDestroyView runs the superclass teardown first and
 * then calls clearViews, whose base version throws, so subclasses must override it.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.main.MainViewModel
import vita.Vita
import vita.ktx.VitaExtensions
import vita.owner.MultipleOwner
import vita.owner.NoneOwner

open class BaseFragment : Fragment() {
    /**
     * Resolved on first read through a provider created for a MultipleOwner wrapping this
     * fragment, with that owner's storeOwner as the ViewModel store, so the instance is not scoped
     * to this fragment alone.
     */
    val viewModel: MainViewModel by lazy {
        val vita: Vita = VitaExtensions.vitaOf(this)
        val owner = MultipleOwner(this)
        if ((owner as Any) is NoneOwner) {
            VitaExtensions.rejectOwner(owner as NoneOwner)
        }
        VitaExtensions.vitaFor(owner)
                .createMultipleProvider(MainViewModel::class.java, owner.storeOwner, null)
                .get(MainViewModel::class.java)
    }

    interface Host {
        
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Host) {
            val host: Host = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
             arguments!!.getInt("com.example.routeradmin.wifisetup.argsInstance")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    // Subclasses override this to clear their cached views.
    open fun clearViews(){
        throw NullPointerException()
    }
}
