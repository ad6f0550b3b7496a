/*
 * Wires a FragNavController to the app's single tab, its slide animations and the action bar's up
 * arrow. onCreate must run before anything else. It installs the root factory, the transaction
 * listener and the forward options, then calls initialize, so later pops in handleBackPress use
 * those options. tabChangeListener reacts to every fragment or tab transaction by refreshing the
 * up arrow. onSaveInstanceState hands the bundle to the controller's own state saving.
 */
package app.ui.fragnav

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belneren.routeradmin.wifisetup.R
import androidx.appcompat.app.AppCompatActivity
import nav.fragment.FragNavTransactionOptions
import nav.fragment.controller.FragNavController

class TabNavigator(var context: Context, var fragNavController: FragNavController) {
    val forwardTransitionOptions: FragNavTransactionOptions

    val tabFactory: FragNavController.RootFragmentListener = TabFragmentFactory()

    init {
        // Forward options: a new screen slides in from the right while the old one slides out to
        // the left, and a pop reverses both.
        val builder = FragNavTransactionOptions.newBuilder()
        builder.enterAnimation = R.anim.slide_in_from_right
        builder.popExitAnimation = R.anim.slide_out_to_right
        builder.popEnterAnimation = R.anim.slide_in_from_left
        builder.exitAnimation = R.anim.slide_out_to_left
        forwardTransitionOptions = builder.build()
        val backBuilder = FragNavTransactionOptions.newBuilder()
        backBuilder.enterAnimation = R.anim.slide_in_from_right
        backBuilder.popExitAnimation = R.anim.slide_out_to_left
        backBuilder.popEnterAnimation = android.R.anim.slide_in_left
        backBuilder.exitAnimation = android.R.anim.slide_out_right
        val backTransitionOptions = backBuilder.build()
    }

    /**
     * Returns false when fragNavController.isRootFragment is true. Otherwise it pops one and returns
     * true, so nothing further handles the press.
     */
    fun handleBackPress(): Boolean {
        var isRootFragment = fragNavController.isRootFragment
        if (isRootFragment.not()) {
            fragNavController.fragNavPopController.popFragments(1, fragNavController.defaultTransactionOptions)
            //No need actions after this flow
            return true
        }else {
            return false
        }
    }

    /**
     * Both callbacks need context to be an AppCompatActivity, or the cast throws. Each shows the up
     * arrow only when fragNavController.isRootFragment is false.
     */
    val tabChangeListener: FragNavController.TransactionListener =
            object : FragNavController.TransactionListener {
                override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType) {
                    (context as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(!fragNavController.isRootFragment)
                }

                override fun onTabTransaction(fragment: Fragment?, index: Int) {
                    (context as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(!fragNavController.isRootFragment)
                }
            }

    fun onCreate(savedInstanceState: Bundle?) {
        fragNavController.rootFragmentListener = tabFactory
        fragNavController.transactionListener = tabChangeListener
        // handleBackPress pops with defaultTransactionOptions, so the forward options set here
        // also animate back presses.
        fragNavController.defaultTransactionOptions = forwardTransitionOptions
        // Starts on tab 0, the only index the factory accepts; passing savedInstanceState lets the
        // controller restore what onSaveInstanceState stored.
        fragNavController.initialize(0, savedInstanceState)
    }

    fun onSaveInstanceState(outState: Bundle) {
        fragNavController.onSaveInstanceState(outState)
    }
}
