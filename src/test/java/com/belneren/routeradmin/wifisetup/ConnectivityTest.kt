/*
 * Robolectric checks of MainActivity's location question and of Wi-Fi changes reaching the
 * no-Wi-Fi dialog. answer plays back a grant or a denial through the activity's own result path,
 * and wifi fires every registered network callback, then idles so posted work runs.
 */
package com.belneren.routeradmin.wifisetup

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import com.belneren.routeradmin.wifisetup.ui.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val location = Manifest.permission.ACCESS_FINE_LOCATION

    // The user's answer, delivered as Android delivers it
    private fun answer(activity: MainActivity, result: Int) {
        // The grant reaches the shadow app first, so a permission check made while handling the
        // answer sees it.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(location)
        val data = Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(location))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result))
        // dispatchRequestPermissionsResult is called by reflection with the names and results
        // extras; 1193040 is PermissionHelper.REQUEST_CODE, so the answer matches the activity's
        // request.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.javaPrimitiveType, 1193040), ClassParameter.from(Intent::class.java, data))
    }

    private fun wifi(available: Boolean) {
        val network = ShadowNetwork.newInstance(1)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Each registered callback is invoked directly, and whatever it posts runs during idle.
        shadowOf(connectivity).networkCallbacks.forEach { if (available) it.onAvailable(network) else it.onLost(network) }
        idle()
    }

    @Test
    fun grantedLocationWiresWifiLossToTheNoWifiDialog() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // setup creates, starts and resumes the activity, and by then it has asked for fine
        // location with this code.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(1193040, asked.requestCode)
        assertArrayEquals(arrayOf(location), asked.requestedPermissions)
        // Asked once: the resume that follows the question does not ask again
        controller.pause().resume()
        assertSame(asked, shadowOf(activity).lastRequestedPermission)

        answer(activity, PackageManager.PERMISSION_GRANTED)
        // Connected then lost makes two real changes, so neither is dropped as a repeat.
        wifi(available = true)
        wifi(available = false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button closes the dialog by itself, with no Wi-Fi change.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)

        wifi(available = true)
        wifi(available = false)
        // The same dialog object shows again, since ConnectionStatusHandler keeps it and reuses
        // it.
        assertTrue(dialog.isShowing)
        wifi(available = true)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun deniedLocationIsAskedForAgainUntilDeniedForGood() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val asked = shadowOf(activity).lastRequestedPermission
        // While there is a rationale to show, a denial leads to a second request with the same
        // code.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(location, true)
        answer(activity, PackageManager.PERMISSION_DENIED)
        val again = shadowOf(activity).lastRequestedPermission
        assertNotSame(asked, again)
        assertEquals(1193040, again.requestCode)
        // Denied with "don't ask again": Android would deny at once, so nothing is asked
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(location, false)
        answer(activity, PackageManager.PERMISSION_DENIED)
        assertSame(again, shadowOf(activity).lastRequestedPermission)
    }
}
