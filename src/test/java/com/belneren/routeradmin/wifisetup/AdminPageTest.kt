/*
 * Robolectric checks of the admin page: the web view loads the DHCP gateway, the search box
 * filters routers by brand and model, the top button scrolls and hides during drags, back walks
 * the web history, and the info dialog's never-show choice lasts into the next launch.
 * openAdminPage must set the DHCP info before each launch, and brands reads the adapter directly.
 */
package com.belneren.routeradmin.wifisetup

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.getCheckBoxPrompt
import com.belneren.routeradmin.wifisetup.ui.adminpage.AdminActivity
import kotlinx.android.synthetic.main.activity_admin.btnGotoTop
import kotlinx.android.synthetic.main.activity_admin.editText
import kotlinx.android.synthetic.main.activity_admin.recycler_router
import kotlinx.android.synthetic.main.activity_admin.webview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdminPageTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openAdminPage(): AdminActivity {
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // This is set before the activity is built, since the URL the second test expects comes
        // from this gateway.
        shadowOf(wifiManager).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F })
        return Robolectric.buildActivity(AdminActivity::class.java).setup().get()
    }

    /**
     * Binds each adapter position into a fresh holder of view type 0 and reads its brand label, so
     * the filtered list is read without layout or scrolling.
     */
    private fun AdminActivity.brands() = (0 until adapter!!.itemCount).map { position ->
        val holder = adapter!!.createViewHolder(recycler_router, 0)
        adapter!!.bindViewHolder(holder, position)
        holder.itemView.findViewById<TextView>(R.id.router_brand).text.toString()
    }

    private fun drag(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down, move and up share x 100 and differ only in action and y, so the list sees a
        // vertical drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, y, 0))
    }

    @Test
    fun homeButtonsOpenWifiSettingsAndTheAdminPage() {
        val main = launchMain().get()
        main.findViewById<View>(R.id.settingsBtn).performClick()
        // nextStartedActivity takes intents off a queue, so each check sees the intent of its own
        // click.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).nextStartedActivity.action)
        main.findViewById<View>(R.id.button3).performClick()
        assertEquals(AdminActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun adminPageLoadsTheGatewayAndSearchesTheCredentials() {
        val admin = openAdminPage()
        assertEquals("http://127.0.0.1", shadowOf(admin.webview).lastLoadedUrl)
        val all = admin.resources.obtainTypedArray(R.array.routersData).length()
        assertEquals(all, admin.brands().size)

        // The query runs brand and model together with no hyphen and still expects TP-Link alone.
        admin.editText.setText("tplinkarcher c7")
        assertEquals(listOf("TP-Link"), admin.brands())
        // Part of a model, then part of a brand
        admin.editText.setText("archer")
        assertEquals(listOf("TP-Link"), admin.brands())
        admin.editText.setText("link")
        // The expected order is the adapter's order, not an alphabetical one.
        assertEquals(listOf("TP-Link", "Linksys", "D-Link"), admin.brands())
        admin.editText.setText("")
        assertEquals(all, admin.brands().size)

        // The top button scrolls the list back, hides while the list is dragged and shows when it stops
        (admin.recycler_router.layoutManager as LinearLayoutManager).scrollToPosition(all - 1)
        admin.btnGotoTop.performClick()
        // Only the start of the smooth scroll is checked, not that it reaches the top.
        assertTrue(admin.recycler_router.layoutManager!!.isSmoothScrolling)
        drag(admin.recycler_router, MotionEvent.ACTION_DOWN, 300f)
        drag(admin.recycler_router, MotionEvent.ACTION_MOVE, 100f)
        assertEquals(View.GONE, admin.btnGotoTop.visibility)
        drag(admin.recycler_router, MotionEvent.ACTION_UP, 100f)
        // idle(2000) gives delayed main-thread work two seconds to run before the button is
        // checked again.
        idle(2000)
        assertEquals(View.VISIBLE, admin.btnGotoTop.visibility)

        // Back goes through the web history first
        shadowOf(admin.webview).setCanGoBack(true)
        admin.onBackPressed()
        assertEquals(1, shadowOf(admin.webview).goBackInvocations)
        assertFalse(admin.isFinishing)
        shadowOf(admin.webview).setCanGoBack(false)
        admin.onBackPressed()
        assertTrue(admin.isFinishing)
    }

    @Test
    fun neverShowKeepsTheInfoDialogAway() {
        openAdminPage()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        // Ticking the checkbox prompt before the dialog goes is what the second launch must
        // honour.
        dialog.getCheckBoxPrompt().performClick()
        // reset forgets the first dialog, so the null check below sees only the second launch.
        ShadowDialog.reset()

        openAdminPage()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
