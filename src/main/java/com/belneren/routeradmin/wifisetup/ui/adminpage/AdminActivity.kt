/*
 * Shows a searchable list of router login details next to a WebView that opens the address from
 * WifiUtils.gatewayAddress over plain HTTP. onCreate builds the list from nested string-array
 * resources, hands it to RouterListAdapter, and passes this activity to the scroll, search,
 * bottom-sheet and go-to-top helper listeners. On first use it also shows a notice dialog. The
 * back key and the toolbar home button both step back through the WebView's history before leaving
 * the screen.
 */
package com.belneren.routeradmin.wifisetup.ui.adminpage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import wifi.status.WifiUtils
import app.admin.GoToTopClickListener
import app.admin.AdminBottomSheetCallback
import app.admin.SearchTextWatcher
import app.admin.AdminScrollListener
import app.admin.SaveInfoDialogPref
import router.adapter.RouterListAdapter
import router.model.RouterInfo

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belneren.routeradmin.wifisetup.App
import com.belneren.routeradmin.wifisetup.R
import com.belneren.routeradmin.wifisetup.extentions.setupWebView

import kotlinx.android.synthetic.main.activity_admin.*

class AdminActivity : AppCompatActivity() {

    // Stays null until onCreate wraps routerList in it.
    var adapter: RouterListAdapter? = null
    // Filled only once, in onCreate, and never cleared, so calling the loading code again would
    // add duplicate entries.
    private var routerList: MutableList<RouterInfo> = mutableListOf()

    // Back first walks the page history and only leaves the activity once the WebView has no
    // earlier page.
    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin)
        btnGotoTop?.setOnClickListener(GoToTopClickListener(this))
        val behavior = BottomSheetBehavior.from(layout_bottom_sheet)
        behavior.addBottomSheetCallback(AdminBottomSheetCallback(this))
        recycler_router?.setHasFixedSize(true)
        recycler_router?.layoutManager = App.appContext.let {
            LinearLayoutManager(
                it, LinearLayoutManager.VERTICAL, false
            )
        }

        //add router info from strinArray
        val typedArray = resources.obtainTypedArray(R.array.routersData)
        // Each item of routersData is a reference to a string array that must have at least four
        // elements, otherwise the get(2) or get(3) call throws.
        val routersCount = typedArray.length()
        val routersArray: Array<Array<String?>?> = arrayOfNulls(routersCount)
        for (i in 0 until routersCount) {
            val id = typedArray.getResourceId(i, 0)
            // getResourceId returns the default of 0 for an item that is not a reference, so that
            // item is skipped.
            if (id > 0) {
                routersArray[i] = resources.getStringArray(id)
                // Element 2 becomes the username and element 3 the password. Each is trimmed of
                // leading and trailing characters at or below a space, so " admin\t" becomes
                // "admin", and a null or empty value becomes "".
                val routerUsernameInfo = if (TextUtils.isEmpty(routersArray[i]?.get(2))) {
                    ""
                } else {
                    routersArray[i]?.get(2)?.trim { it <= ' ' } ?: ""
                }
                val routerPasswordInfo = if (TextUtils.isEmpty(routersArray[i]?.get(3))) {
                    ""
                } else {
                    routersArray[i]?.get(3)?.trim { it <= ' ' } ?: ""
                }
                routerList.add(
                    RouterInfo(
                        routersArray[i]?.get(0) ?: "", routersArray[i]?.get(1) ?: "",
                        routerUsernameInfo, routerPasswordInfo
                    )
                )
            }
        }

        adapter = RouterListAdapter(routerList)
        recycler_router?.adapter = adapter
        editText?.addTextChangedListener(SearchTextWatcher(this))

        recycler_router?.addOnScrollListener(AdminScrollListener(this))

        val sharedPref = App.appContext.getSharedPreferences(
            "HuntDiscountPref", Context.MODE_PRIVATE
        )
        with(sharedPref.edit()) {
            // A missing "infoDialog" key reads as false, so the dialog appears on a first launch.
            if (!sharedPref.getBoolean("infoDialog", false)) {
                MaterialDialog(this@AdminActivity).show {
                    title(text = "Hi")

                    message(text = "Remember, if default admin username and password not works then please looks downside/backside of your wifi router!")
                    icon(R.mipmap.ic_launcher)
                    // The dialog can only be closed with the Ok button, because both back-cancel
                    // and outside-touch cancel are turned off.
                    cancelable(false)
                    cancelOnTouchOutside(false)
                    positiveButton(text = "Ok")
                    cornerRadius(20f)
                    // The "Never Show" checkbox state is passed to SaveInfoDialogPref through
                    // onToggle.
                    checkBoxPrompt(
                        onToggle = SaveInfoDialogPref,
                        text = "Never Show",
                        isCheckedDefault = false
                    )

                }
            }
        }

        //use webview to load url
        // set up the webview with the activity lifecycle and the progress bar
        setupWebView(webview, lifecycle, progressbar)

        val urlStr = "http://${WifiUtils.gatewayAddress}"
        webview.loadUrl(urlStr)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // If the WebView can go back, it goes back and the event counts as handled. Otherwise
            // the activity's default back action runs, yet the method still returns false.
            android.R.id.home -> {
                if (webview.canGoBack()) {
                    webview.goBack()
                    return true
                }
                super.onBackPressed()
                return false
            }
        }
        // Any item other than home is reported as unhandled without calling super.
        return false
    }
}
