/*
 * Wraps the activity's check and request for fine location; hasPermission asks Android afresh on
 * each call, so it sees grants made after construction.
 */
package app.routeradmin.wifi.setup.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

/**
 * Fine location: Android gives the Wi-Fi name and BSSID only with it.
 */
class PermissionHelper(private val activity: Activity) {

    fun hasPermission(): Boolean =
        activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    // The answer comes to the activity's onRequestPermissionsResult
    fun requestPermission() {
        activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE)
    }

    companion object {
        /**
         * ConnectivityTest expects this code on each location request and sends its answers back
         * with it.
         */
        const val REQUEST_CODE = 1193040
    }
}
