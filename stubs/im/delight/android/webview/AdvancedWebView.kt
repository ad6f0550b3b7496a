// Stand-in for AdvancedWebView, a WebView library that is not served: the app calls only WebView's
// own members, so this is a plain WebView.
package im.delight.android.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Unlike the library's view, it installs no clients or settings of its own when built.
 */
open class AdvancedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
