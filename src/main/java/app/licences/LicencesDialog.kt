package app.licences

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.belneren.routeradmin.wifisetup.R
import g.k.d.c

class LicencesDialog : c() {
    override fun f(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, so root layout params are dropped; customView below places the
        // view inside the dialog.
        @SuppressLint("InflateParams")
        val customView = LayoutInflater.from(j()!!)
            .inflate(R.layout.licences_dialog, null)

        // Loads the page bundled in the app's assets folder.
        customView.findViewById<WebView>(R.id.licences_webview).loadUrl("file:///android_asset/licences.html")

        return MaterialDialog(j()!!)
            .title(R.string.licences)
            .cornerRadius(20f)
            .customView(view = customView, noVerticalPadding = true, dialogWrapContent = true)
            .positiveButton(R.string.dismiss)
    }

    override fun v() {
        super.v()
    }
}
