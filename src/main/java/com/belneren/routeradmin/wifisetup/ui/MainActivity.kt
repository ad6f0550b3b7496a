/*
 * Hosts the app's main screen. onCreate inflates the layout, sets up the toolbar and floating
 * button, and hands fragment navigation to a TabNavigator backed by a FragNavController on the
 * main container. Back presses and the toolbar home item go to that navigator first. On each
 * resume, if the permission helper reports the permission is held, a KNetwork.Request is built
 * with this activity as its connectivity listener; otherwise the permission is requested and a
 * flag stops later resumes from asking again. The options menu opens browser pages, a licences
 * dialog, Wi-Fi settings and a share sheet.
 */
package com.belneren.routeradmin.wifisetup.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.licences.LicencesDialog
import app.routeradmin.wifi.setup.network.ConnectionStatusHandler
import wifi.status.WifiStateListener
import app.routeradmin.wifi.setup.permission.PermissionHelper
import app.main.CredentialsClickListener
import app.main.MainViewModel
import app.ui.base.BaseFragment
import app.ui.fragnav.TabNavigator
import com.belneren.routeradmin.wifisetup.extentions.openPlayStore
import nav.fragment.controller.FragNavController
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.belneren.routeradmin.wifisetup.R
import com.belneren.routeradmin.wifisetup.networklib.KNetwork

internal class MainActivity : AppCompatActivity(), BaseFragment.Host, WifiStateListener {

    /**
     * Resolved lazily through the AndroidViewModelFactory, so MainViewModel is only created on
     * first read and is then kept by the ViewModelProvider for this activity.
     */
    private val viewModels by lazy { viewModel<MainViewModel>() }
    /**
     * Assigned in onCreate; onBackPressed, onOptionsItemSelected and onSaveInstanceState read it,
     * so they rely on onCreate having run first.
     */
    lateinit var mScreensNavigator: TabNavigator
    private lateinit var mPermission: PermissionHelper
    // true once the permission was requested from onResume, until it is granted
    private var permissionRequested = false

    //region Lifecycle

    override fun onBackPressed() {
        // The navigator gets the first chance, and the default back behaviour runs only when it
        // returns false.
        if (!mScreensNavigator.handleBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The navigator must exist before its own onCreate further down restores saved tab state
        // from savedInstanceState.
        mScreensNavigator = TabNavigator(this, FragNavController(supportFragmentManager, R.id.main_container))
        mPermission = PermissionHelper(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The lookup is nullable, so a layout without the fab view just skips the click listener
        // instead of throwing.
        findViewById<FloatingActionButton?>(R.id.fab)?.setOnClickListener(CredentialsClickListener(this))
        mScreensNavigator.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // The navigator's result is ignored here, and the method still reports the item as
            // handled.
            android.R.id.home -> mScreensNavigator.handleBackPress()

            R.id.action_blog -> {
                val intent = Intent(this, BrowserActivity::class.java)
                intent.putExtra("intent_extra_data", "https://blog.sampledev.example")
                startActivity(intent)
            }

            R.id.action_feadback -> openPlayStore(this, false, "", "com.sampledev.routeradmin.wifisetup")

            R.id.action_license -> {
                val fm = supportFragmentManager
                val dialogFragment = LicencesDialog()
                dialogFragment.show(fm, "LicencesDialog")
            }

            R.id.action_moreapp -> {
                openPlayStore(this, true, "SampleDev", "")
            }

            R.id.action_privacy -> {
                val intent = Intent(this, BrowserActivity::class.java)
                intent.putExtra("intent_extra_data", "https://blog.sampledev.example/privacypolicy/routeradmin-setup-page-finder")
                startActivity(intent)
            }

            R.id.action_settings -> {
                val wifiSettingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                startActivity(wifiSettingsIntent)
            }

            R.id.action_share -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this awesome app at: https://play.google.com/store/apps/details?id=com.sampledev.routeradmin.wifisetup")
                shareIntent.type = "text/plain"
                startActivity(shareIntent)
            }
        }
        // Returns true for every item, including ids not matched above, so the framework treats
        // each selection as consumed.
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only a grant under PermissionHelper.REQUEST_CODE builds the request; a denial, another
        // code, or an empty result array from a cancelled dialog asks again while Android would
        // still show the question, and not once the user chose not to be asked again.
        if (requestCode == PermissionHelper.REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionRequested = false
            // This is the same request setup as in onResume, built once the user grants the
            // permission.
            val request = KNetwork.Request(applicationContext, lifecycle)
            request.connectivityListener = this
            request.statusHandler = ConnectionStatusHandler(this)
            request.anchorViewId = R.id.toolbar
            request.activity = this
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mPermission.requestPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the permission dialog triggers onResume again, and this flag keeps that
        // pass from requesting a second time.
        if (permissionRequested) return
        if (mPermission.hasPermission()) {
            // Each resume that finds the permission held builds a fresh request, tied to this
            // activity's lifecycle.
            val request = KNetwork.Request(applicationContext, lifecycle)
            request.connectivityListener = this
            request.statusHandler = ConnectionStatusHandler(this)
            request.anchorViewId = R.id.toolbar
            request.activity = this
        } else {
            mPermission.requestPermission()
            permissionRequested = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This runs after super so the navigator's state goes into the same bundle that onCreate
        // later passes back to it.
        mScreensNavigator.onSaveInstanceState(outState)
    }
    //endregion

    private inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(T::class.java)

    /**
     * The WifiStateListener callbacks do nothing in this activity.
     */
    override fun onWifiConnected() = Unit
    override fun onWifiLost() {}
}
