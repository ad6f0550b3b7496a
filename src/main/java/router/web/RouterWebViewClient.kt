/*
 * Decides how a WebView handles link navigation and drives a progress bar from page loading. Links
 * to stores, mail, phone, maps, SMS and video sites go to external apps, links ending in video or
 * audio extensions go to a player app, and the rest load in the same WebView. The bar shows when a
 * page starts and hides when it finishes or a load error is reported.
 */
package router.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.ContentLoadingProgressBar

class RouterWebViewClient(cProgressBar: ContentLoadingProgressBar) : WebViewClient() {

    /**
     * A var, so the bar this client shows and hides can be swapped after construction.
     */
    var progressBar=cProgressBar


    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        // Matches by substring anywhere in the URL. Matching URLs go to an external app through
        // ACTION_VIEW; with no app to handle one, the page stays as it is.
        if (url.contains("market://") || url.contains("play.google.com") || url.contains("plus.google.com") || url.contains("mailto:") || url.contains("tel:") || url.contains("vid:") || url.contains("geo:") || url.contains("sms:") || url.contains("youtube.com")) {
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (ignore: ActivityNotFoundException) {
            }
            return true
        } else if (url.endsWith(".mp4") || url.endsWith(".avi") || url.endsWith(".flv")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // The type is video/mp4 even for .avi and .flv links; any exception is swallowed,
                // and the WebView doesn't load the link itself.
                intent.setDataAndType(Uri.parse(url), "video/mp4")
                view.context.startActivity(intent)
            } catch (ignore: Exception) {
            }
        } else if (url.endsWith(".mp3") || url.endsWith(".wav")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // As with video, one fixed type, audio/mp3, is sent for both .mp3 and .wav.
                intent.setDataAndType(Uri.parse(url), "audio/mp3")
                view.context.startActivity(intent)
            } catch (ignore: Exception) {
            }
        } else {
            // The client loads the URL itself and returns true, so the WebView doesn't start a
            // second load.
            view.loadUrl(url)
        }
        return true
    }


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar.show()
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
       progressBar.hide()
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // This overload also fires for failed subresources such as images, so the bar can hide
        // before the page has finished.
        progressBar.hide()
        super.onReceivedError(view, request, error)
    }

}
