package app.ui.fragnav

import androidx.fragment.app.Fragment
import app.ui.home.HomeFragment
import b.f.a.a

/**
 * Declares a single tab, and any index other than 0 throws IllegalStateException.
 */
internal class TabFragmentFactory : a.b_2 {

    override fun a(): Int {
        return 1
    }

    override fun a(index: Int): Fragment {
        when (index) {
            0 -> return HomeFragment()
            else -> throw IllegalStateException("unsupported tab index: $index")
        }
    }
}
