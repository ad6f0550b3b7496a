/*
 * On click, pushes the help screen and shows a long snackbar about router admin credentials. This
 * happens only while the navigator is at its root fragment, and other clicks are ignored.
 */
package app.main

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.ui.home.HelpFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.belneren.routeradmin.wifisetup.ui.MainActivity

internal class CredentialsClickListener(private val mainActivity: MainActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        // Once HelpFragment is pushed the stack is no longer at its root, so repeated clicks push
        // no second copy.
        if (mainActivity.mScreensNavigator.fragNavController.isRootFragment){
            mainActivity.mScreensNavigator.fragNavController.pushFragment(HelpFragment())
            val snackbar: Snackbar =
                    Snackbar.make(it, "Router Admin credentials info", Snackbar.LENGTH_LONG)
                    .also { snackbar ->
                        val actionView = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
                        val btnTxt = "Ok"

                        // The action has no click listener, so it stays hidden whatever its text
                        TextUtils.isEmpty(btnTxt)
                        actionView.visibility = View.GONE
                        actionView.setOnClickListener(null)
                    }
            snackbar.show()
        }
    }
}
