/*
 * Robolectric checks of MainActivity's fragment stack: the fab pushes Help over Home with an up
 * arrow, the stack survives recreation, up and back return to Home, back at Home finishes, and the
 * controller pops nothing at the root.
 */
package com.belneren.routeradmin.wifisetup

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import app.ui.home.HelpFragment
import app.ui.home.HomeFragment
import com.belneren.routeradmin.wifisetup.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own freshly launched activity.
     */
    private val controller = launchMain()

    private fun shown(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.main_container)

    /**
     * True when DISPLAY_HOME_AS_UP is among the action bar's display options.
     */
    private fun upArrow(activity: MainActivity) =
        activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0

    /**
     * Gathers the text of every TextView under view, depth-first in child order.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun credentialsButtonOpensHelpAndBackAndUpReturnHome() {
        var activity = controller.get()
        assertTrue(shown(activity) is HomeFragment)
        assertFalse(upArrow(activity))

        activity.findViewById<View>(R.id.fab).performClick()
        idle()
        assertTrue(shown(activity) is HelpFragment)
        assertTrue(upArrow(activity))
        assertTrue("Router Admin credentials info" in texts(activity.window.decorView))

        // A re-created activity keeps its stack
        controller.recreate()
        // recreate makes a new activity, so it is fetched again.
        activity = controller.get()
        assertTrue(shown(activity) is HelpFragment)
        assertTrue(upArrow(activity))

        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(shown(activity) is HomeFragment)
        assertFalse(upArrow(activity))

        activity.findViewById<View>(R.id.fab).performClick()
        activity.onBackPressed()
        assertTrue(shown(activity) is HomeFragment)
        assertFalse(activity.isFinishing)
        // The second back finds Home at the root and finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun controllerPopsNothingAtTheRoot() {
        val navController = controller.get().mScreensNavigator.fragNavController
        // FragNavStack pops up to popDepth, and at the root that is 0.
        assertEquals(0, navController.popFragments(1, null))
        assertTrue(shown(controller.get()) is HomeFragment)
    }
}
