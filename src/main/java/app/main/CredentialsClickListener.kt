package app.main

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityManager
import app.ui.home.HelpFragment
import b.e.a.b.e0.o
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.belneren.routeradmin.wifisetup.ui.MainActivity

class CredentialsClickListener(private val mainActivity: MainActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        if (mainActivity.mScreensNavigator.fragNavController.b()){
            mainActivity.mScreensNavigator.fragNavController.a(HelpFragment())
            val snackbar: Snackbar =
                    Snackbar.a(it, "Router Admin credentials info", Snackbar.LENGTH_LONG)
                    .also { snackbar ->
                        val logItem = (snackbar.c.getChildAt(0) as SnackbarContentLayout).actionView
                        val btnTxt = "Ok"

                        // The action has no click listener, so it stays hidden whatever its text
                        TextUtils.isEmpty(btnTxt)
                        logItem.visibility = View.GONE
                        logItem.setOnClickListener(null)
                    }.also {
                        // Cleared before the timeout below is worked out, so the controls flag and
                        // the touch-exploration branch are never taken.
                        it.t = false
                    }
            // Snackbar's own timeout, which accessibility settings may lengthen
            val duration = snackbar.e
            var timeout = Snackbar.LENGTH_INDEFINITE
            // An indefinite duration stays indefinite on every API level.
            if (duration != Snackbar.LENGTH_INDEFINITE) {
                // From Android Q the platform may lengthen the timeout to the user's accessibility
                // preference, given the kinds of content the bar shows (icons, text).
                timeout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val controlsFlag = if (snackbar.t) AccessibilityManager.FLAG_CONTENT_CONTROLS else 0
                    snackbar.s.getRecommendedTimeoutMillis(
                        duration,
                        controlsFlag or AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT
                    )
                } else if (snackbar.t && snackbar.s.isTouchExplorationEnabled) {
                    Snackbar.LENGTH_INDEFINITE
                } else {
                    duration
                }
            }
            o.b().a(timeout, snackbar.n_2)
        }
    }
}
