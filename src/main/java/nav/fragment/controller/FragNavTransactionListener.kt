/*
 * Contract for switching tabs, popping fragments (true when any were popped), and saving and
 * restoring state through a Bundle.
 */
package nav.fragment.controller

import android.os.Bundle
import nav.fragment.FragNavTransactionOptions

interface FragNavTransactionListener {
    fun switchTab(index: Int)
    fun restoreState(bundle: Bundle?)
    fun popFragments(count: Int,  transactionOptions: FragNavTransactionOptions?): Boolean
    fun saveState(outState: Bundle)
}
