/*
 * Supplies the navigation controller's root fragments: exactly one tab, rooted in a new
 * HomeFragment.
 */
package app.ui.fragnav

import androidx.fragment.app.Fragment
import app.ui.home.HomeFragment
import nav.fragment.controller.FragNavController

internal class TabFragmentFactory : FragNavController.RootFragmentListener {

    override fun numberOfRootFragments(): Int {
        return 1
    }

    /**
     * Only index 0 is valid, matching the count of 1; any other index throws.
     */
    override fun getRootFragment(index: Int): Fragment {
        when (index) {
            0 -> return HomeFragment()
            else -> throw IllegalStateException("unsupported tab index: $index")
        }
    }
}
