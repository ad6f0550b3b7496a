/*
 * A dialog fragment that shows the bundled licences page. It inflates a layout and loads
 * licences.html from the app's assets into its WebView. That view is then wrapped in a rounded
 * MaterialDialog with a title and a dismiss button.
 */
package app.licences

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.belneren.routeradmin.wifisetup.R
import androidx.fragment.app.DialogFragment

class LicencesDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null parent is passed because the dialog hosts this view, and the annotation silences
        // the lint warning about it.
        @SuppressLint("InflateParams")
        val customView = LayoutInflater.from(context!!)
            .inflate(R.layout.licences_dialog, null)

        customView.findViewById<WebView>(R.id.licences_webview).loadUrl("file:///android_asset/licences.html")

        // context!! throws if the fragment is not attached when its dialog is built.
        return MaterialDialog(context!!)
            .title(R.string.licences)
            .cornerRadius(20f)
            .customView(view = customView, noVerticalPadding = true, dialogWrapContent = true)
            .positiveButton(R.string.dismiss)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
