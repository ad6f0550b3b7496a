/*
 * Manages one stack of fragments in a single container and records it as a list of tags that the
 * fragment manager resolves back to fragments. initialize must run first: it either adds the tab's
 * root fragment or takes back the tags saved by onSaveInstanceState. pushFragment detaches the
 * current top and adds the new fragment. popFragments removes fragments from the top, never the
 * root, and reattaches the one left on top. Each change commits at once with commitNow and then
 * notifies the transaction listener.
 */
package nav.fragment.controller

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import nav.fragment.FragNavStack
import nav.fragment.FragNavTransactionOptions

/**
 * Keeps one stack of fragments in a container: the root fragment of a tab at the bottom, pushed
 * fragments above it. Only the top fragment is attached.
 */
class FragNavController(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) :
    FragNavBaseController(), FragNavStack {

    var rootFragmentListener: RootFragmentListener? = null
    var transactionListener: TransactionListener? = null
    var defaultTransactionOptions: FragNavTransactionOptions? = null
    /**
     * Wraps this controller through its FragNavStack interface, so the pop logic goes back through
     * popFragments here.
     */
    internal val fragNavPopController = FragNavPopController(this)

    // Tags of the stacked fragments, the root first
    private val fragmentTags = ArrayList<String>()
    /**
     * Set only by initialize, either from the argument or from saved state; it becomes part of
     * every tag.
     */
    private var currentTab = 0

    /**
     * Also true before initialize, when the list is still empty.
     */
    val isRootFragment: Boolean
        get() = fragmentTags.size <= 1

    private val currentFragment: Fragment?
        get() = fragmentTags.lastOrNull()?.let { fragmentManager.findFragmentByTag(it) }

    /**
     * Shows the root fragment of the tab, or brings back the stack that savedInstanceState holds
     * (the fragment manager restores the fragments themselves).
     */
    fun initialize(index: Int, savedInstanceState: Bundle?) {
        // Clearing first keeps a second initialize from stacking tags on top of the old ones.
        fragmentTags.clear()
        val savedTags = savedInstanceState?.getStringArrayList(KEY_STACK)
        if (savedTags != null) {
            currentTab = savedInstanceState.getInt(KEY_TAB)
            fragmentTags.addAll(savedTags)
        } else {
            currentTab = index
            // With no saved state, rootFragmentListener must be set before this call, or the !!
            // throws.
            val root = rootFragmentListener!!.getRootFragment(index)
            // The tag is computed while the list is empty, so the root always gets depth 0; for
            // tab 2 it ends in ":2:0".
            val tag = tagFor(root)
            fragmentManager.beginTransaction().add(containerId, root, tag).commitNow()
            fragmentTags.add(tag)
        }
        // Runs for both branches, so the listener sees the restored top fragment as well as a new
        // root.
        transactionListener?.onTabTransaction(currentFragment, currentTab)
    }

    fun pushFragment(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        defaultTransactionOptions?.let {
            transaction.setCustomAnimations(it.enterAnimation, it.exitAnimation, it.popEnterAnimation, it.popExitAnimation)
        }
        // Detach rather than remove keeps the fragment in the manager, so a later pop can find it
        // by tag and attach it again.
        currentFragment?.let { transaction.detach(it) }
        // The tag is built before the add below, so with only the root on the stack the new
        // fragment gets depth 1.
        val tag = tagFor(fragment)
        transaction.add(containerId, fragment, tag).commitNow()
        fragmentTags.add(tag)
        transactionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    override fun popFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Int {
        // Keeps the root: with 3 tags and popDepth 5, count is 2. With one tag, or popDepth of
        // zero or less, the method returns 0 and commits nothing.
        val count = minOf(popDepth, fragmentTags.size - 1)
        if (count <= 0) return 0
        val transaction = fragmentManager.beginTransaction()
        // Only the pop pair is applied, as enter and exit animations.
        transactionOptions?.let { transaction.setCustomAnimations(it.popEnterAnimation, it.popExitAnimation) }
        repeat(count) {
            // Each pass drops the last tag and removes the fragment it names; a tag with no
            // fragment behind it is simply dropped.
            fragmentManager.findFragmentByTag(fragmentTags.removeAt(fragmentTags.size - 1))?.let { transaction.remove(it) }
        }
        // After the removals currentFragment reads the new top, which is attached again to show
        // it.
        currentFragment?.let { transaction.attach(it) }
        transaction.commitNow()
        transactionListener?.onFragmentTransaction(currentFragment, TransactionType.POP)
        return count
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Stores a copy, so later pushes and pops don't change the saved list.
        outState.putStringArrayList(KEY_STACK, ArrayList(fragmentTags))
        outState.putInt(KEY_TAB, currentTab)
    }

    // A tag is unique within the stack: the fragment's depth is part of it
    private fun tagFor(fragment: Fragment) = "${fragment.javaClass.name}:$currentTab:${fragmentTags.size}"

    interface RootFragmentListener {
        fun numberOfRootFragments(): Int
        fun getRootFragment(index: Int): Fragment
    }

    interface TransactionListener {
        fun onTabTransaction(fragment: Fragment?, index: Int)
        fun onFragmentTransaction(fragment: Fragment?, transactionType: TransactionType)
    }

    enum class TransactionType { PUSH, POP }

    private companion object {
        const val KEY_STACK = "nav.fragment.controller.stack"
        const val KEY_TAB = "nav.fragment.controller.tab"
    }
}
