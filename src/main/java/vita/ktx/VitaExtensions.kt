package vita.ktx

import androidx.fragment.app.Fragment
import vita.Vita
import vita.owner.MultipleOwner
import vita.owner.NoneOwner

object VitaExtensions {
    private var vita: Vita? = null

    // The app's one Vita, made on first use
    fun vitaOf(fragment: Fragment): Vita =
        vita ?: Vita(fragment.requireActivity().application).also { vita = it }

    fun vitaFor(owner: MultipleOwner): Vita = vitaOf(owner.storeOwner)

    fun rejectOwner(owner: NoneOwner): Nothing =
        throw IllegalArgumentException("$owner can't own a view model")
}
