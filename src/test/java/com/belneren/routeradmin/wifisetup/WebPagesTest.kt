/*
 * Robolectric tests of the app's web screens. MainActivity's menu entries must each start the
 * expected intent or open the licences dialog. BrowserActivity must load the URL from its extra,
 * track progress and title, send non-web links out as intents, and turn page alerts, confirms and
 * prompts into dialogs. The tests call the WebView's installed clients through its shadow and then
 * run the main looper so posted UI work lands before each assert.
 */
package com.belneren.routeradmin.wifisetup

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.licences.LicencesDialog
import com.belneren.routeradmin.wifisetup.ui.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    /**
     * Builds BrowserActivity with the page URL under the intent_extra_data extra and runs setup,
     * so its WebView has already been asked to load that URL.
     */
    private fun openBrowser(url: String): BrowserActivity {
        val intent = Intent(Intent.ACTION_VIEW).setClassName("com.belneren.routeradmin.wifisetup", BrowserActivity::class.java.name)
        return Robolectric.buildActivity(BrowserActivity::class.java, intent.putExtra("intent_extra_data", url)).setup().get()
    }

    @Test
    fun menuItemsStartTheirPagesAndTheLicences() {
        val main = launchMain().get()
        // Clicks a menu item and returns the intent it started; nextStartedActivity takes that
        // intent off the shadow's queue, so each call sees only its own click.
        val started = { id: Int -> shadowOf(main).clickMenuItem(id); shadowOf(main).nextStartedActivity }

        val blog = started(R.id.action_blog)
        assertEquals(BrowserActivity::class.java.name, blog.component!!.className)
        assertEquals("https://blog.sampledev.example", blog.getStringExtra("intent_extra_data"))
        assertTrue(started(R.id.action_privacy).getStringExtra("intent_extra_data")!!.endsWith("/privacypolicy/routeradmin-setup-page-finder"))
        assertEquals("market://details?id=com.sampledev.routeradmin.wifisetup", started(R.id.action_feadback).dataString)
        assertEquals("market://search?q=pub:SampleDev", started(R.id.action_moreapp).dataString)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started(R.id.action_settings).action)
        val share = started(R.id.action_share)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("com.sampledev.routeradmin.wifisetup"))

        // The licences entry shows a dialog fragment instead of starting an activity; idle() runs
        // queued looper work so the fragment tagged LicencesDialog is attached before the lookup.
        shadowOf(main).clickMenuItem(R.id.action_license)
        idle()
        val licences = main.supportFragmentManager.findFragmentByTag("LicencesDialog") as LicencesDialog
        val page = licences.dialog!!.findViewById<WebView>(R.id.licences_webview)
        assertEquals("file:///android_asset/licences.html", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun browserLoadsThePageShowsProgressAndTitleAndGoesBackThroughHistory() {
        val browser = openBrowser("https://blog.sampledev.example")
        val webView = browser.findViewById<WebView>(R.id.webview)
        val progress = browser.findViewById<View>(R.id.progressbar)
        assertEquals("https://blog.sampledev.example", shadowOf(webView).lastLoadedUrl)

        // Robolectric's WebView fetches nothing, so the test calls the installed WebViewClient
        // itself to fake the page starting and finishing.
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://blog.sampledev.example", null)
        idle(1000)
        assertEquals(View.VISIBLE, progress.visibility)
        client.onPageFinished(webView, "https://blog.sampledev.example")
        idle(1000)
        assertEquals(View.GONE, progress.visibility)

        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Blog")
        assertEquals(webView.title, browser.supportActionBar!!.title)

        // With back history reported, Up must call goBack exactly once and leave the activity
        // open.
        shadowOf(webView).setCanGoBack(true)
        shadowOf(browser).clickMenuItem(android.R.id.home)
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(browser.isFinishing)
    }

    @Test
    fun linksLeaveThroughIntentsOrLoadInTheView() {
        val browser = openBrowser("https://blog.sampledev.example")
        val webView = browser.findViewById<WebView>(R.id.webview)
        val client = shadowOf(webView).webViewClient
        // Each non-web scheme must be claimed (true) and passed on as an ACTION_VIEW intent whose
        // data is the link itself.
        for (link in listOf("tel:123", "mailto:a@b.example", "market://details?id=x")) {
            assertTrue(client.shouldOverrideUrlLoading(webView, link))
            val intent = shadowOf(browser).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(link, intent.dataString)
        }
        // A direct .mp4 link is sent out as an intent typed video/mp4 instead of loading in the
        // view; the return value is not checked.
        client.shouldOverrideUrlLoading(webView, "https://media.example/clip.mp4")
        assertEquals("video/mp4", shadowOf(browser).nextStartedActivity.type)
        client.shouldOverrideUrlLoading(webView, "https://blog.sampledev.example/page")
        assertEquals("https://blog.sampledev.example/page", shadowOf(webView).lastLoadedUrl)
        // A link that no app can open leaves the page as it is
        shadowOf(browser.application).checkActivities(true)
        // checkActivities(true) makes startActivity throw when nothing resolves the intent; the
        // client must still return true and leave the loaded page unchanged.
        assertTrue(client.shouldOverrideUrlLoading(webView, "geo:0,0"))
        assertEquals("https://blog.sampledev.example/page", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun pageDialogsConfirmOrCancelTheResult() {
        val browser = openBrowser("https://blog.sampledev.example")
        val webView = browser.findViewById<WebView>(R.id.webview)
        val chrome = shadowOf(webView).webChromeClient
        val confirmed = mutableListOf<JsResult>()
        // Clicks the given button of the newest AlertDialog, then runs the looper so its listener
        // and dismissal finish before the next dialog opens.
        val answer = { button: Int ->
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle()
        }

        // The lambda is the receiver the JsResult calls on confirm, so the list records which
        // results were confirmed and in what order.
        val alert = JsResult { confirmed.add(it) }
        chrome.onJsAlert(webView, "", "Saved", alert)
        answer(DialogInterface.BUTTON_POSITIVE)
        val confirm = JsResult { confirmed.add(it) }
        chrome.onJsConfirm(webView, "", "Reboot?", confirm)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf(alert, confirm), confirmed)

        // Robolectric records a cancel instead of reporting it
        val cancelled = JsResult { confirmed.add(it) }
        chrome.onJsConfirm(webView, "", "Reboot?", cancelled)
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(shadowOf(cancelled).wasCancelled())
        // Still 2: the negative button cancels, so nothing new reaches the list.
        assertEquals(2, confirmed.size)
        val dismissed = JsResult { confirmed.add(it) }
        chrome.onJsConfirm(webView, "", "Reboot?", dismissed)
        // Cancelling the dialog itself, as back would, must also cancel the pending result.
        ShadowDialog.getLatestDialog().cancel()
        idle()
        assertTrue(shadowOf(dismissed).wasCancelled())

        // A prompt shows its message and returns the value in its field
        val prompt = JsPromptResult { confirmed.add(it) }
        chrome.onJsPrompt(webView, "", "Name?", "admin", prompt)
        assertEquals("Name?", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf(alert, confirm, prompt), confirmed)
        // The field starts with the default value "admin" and is left as is, so confirming returns
        // it as stringResult.
        assertEquals("admin", prompt.stringResult)
    }
}
