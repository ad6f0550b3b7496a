/*
 * A Wi-Fi loss builds one NoWifiDialog the first time it is needed and shows it, later losses show
 * that same dialog, and a connection dismisses it if it exists.
 */
package app.routeradmin.wifi.setup.network

import android.app.Activity
import wifi.status.NoWifiDialog
import wifi.status.WifiStateListener

/**
 * Shows the no-Wi-Fi dialog in the activity while Wi-Fi is lost.
 */
class ConnectionStatusHandler(private val activity: Activity) : WifiStateListener {
    private var noWifiDialog: NoWifiDialog? = null

    override fun onWifiLost() {
        // No dialog is built or shown for a finishing activity.
        if (activity.isFinishing) return
        val dialog = noWifiDialog ?: NoWifiDialog(activity).also { noWifiDialog = it }
        dialog.dialog.show()
    }

    override fun onWifiConnected() {
        noWifiDialog?.dialog?.dismiss()
    }
}
