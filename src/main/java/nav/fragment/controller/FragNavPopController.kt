/*
 * Adapts a FragNavStack to FragNavTransactionListener. Only popFragments does work: it passes the
 * call on and reports true when at least one fragment was popped. The other methods have empty
 * bodies.
 */
package nav.fragment.controller

import android.os.Bundle
import nav.fragment.FragNavStack
import nav.fragment.FragNavTransactionOptions

internal class FragNavPopController(val controller: FragNavStack):FragNavTransactionListener {

override fun switchTab(index: Int) {

}

override fun popFragments(count: Int, options: FragNavTransactionOptions?): Boolean {
   return controller.popFragments(count,options)>0
}

override fun saveState(outState: Bundle) {

}

override fun restoreState(bundle: Bundle?) {


}

}
