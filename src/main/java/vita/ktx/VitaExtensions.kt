/*
 * Keeps one Vita per Application in a weak map, reached through a fragment's activity, and refuses
 * NoneOwner outright.
 */
package vita.ktx

import android.app.Application
import androidx.fragment.app.Fragment
import java.util.WeakHashMap
import vita.Vita
import vita.owner.MultipleOwner
import vita.owner.NoneOwner

object VitaExtensions {
    private val vitas = WeakHashMap<Application, Vita>()

    // The app's one Vita, made on first use
    fun vitaOf(fragment: Fragment): Vita =
        fragment.requireActivity().application.let { app -> vitas.getOrPut(app) { Vita(app) } }

    fun vitaFor(owner: MultipleOwner): Vita = vitaOf(owner.storeOwner)

    /**
     * The Nothing return type lets a call stand wherever any value is expected.
     */
    fun rejectOwner(owner: NoneOwner): Nothing =
        throw IllegalArgumentException("$owner can't own a view model")
}
