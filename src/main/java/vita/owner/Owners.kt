package vita.owner

import androidx.fragment.app.Fragment

/**
 * A fragment that shares its view models with the other owners of the same class.
 */
class MultipleOwner(val storeOwner: Fragment)

/**
 * An owner that no view model may be given to.
 */
class NoneOwner
