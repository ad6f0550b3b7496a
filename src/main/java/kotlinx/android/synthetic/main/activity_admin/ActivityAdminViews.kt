/*
 * Typed view lookups for the admin layout, as Activity extension properties; every access calls
 * findViewById again and nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_admin

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.belneren.routeradmin.wifisetup.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import im.delight.android.webview.AdvancedWebView

// The views of layout activity_admin, looked up in the activity that shows it

val Activity.webview: AdvancedWebView get() = findViewById(R.id.webview)
val Activity.progressbar: ContentLoadingProgressBar get() = findViewById(R.id.progressbar)
val Activity.layout_bottom_sheet: LinearLayout get() = findViewById(R.id.layout_bottom_sheet)
val Activity.editText: EditText get() = findViewById(R.id.editText)
val Activity.recycler_router: RecyclerView get() = findViewById(R.id.recycler_router)
/**
 * AdminPageTest expects this button to scroll the list back, to hide while the list is dragged and
 * to show again once it settles.
 */
val Activity.btnGotoTop: FloatingActionButton get() = findViewById(R.id.btnGotoTop)
