/*
 * A click listener whose action is fixed by kind at construction: it starts either the system
 * Wi-Fi settings screen or AdminActivity from the fragment.
 */
package app.ui.home

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.belneren.routeradmin.wifisetup.ui.adminpage.AdminActivity

/**
 * Kind 0 opens the system Wi-Fi settings and kind 1 the router admin page; any other kind throws.
 */
internal class ButtonClickListener(private val kind: Int, private val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // A kind other than 0 or 1 only fails when the button is clicked, not when the listener is
        // made.
        when (kind) {
            0 ->
                fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))

            1 ->
                fragment.startActivity(Intent(fragment.context, AdminActivity::class.java))

            else ->
                throw IllegalArgumentException("unsupported button kind: $kind")
        }
    }
}
