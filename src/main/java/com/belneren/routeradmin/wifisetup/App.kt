/*
 * Keeps the running Application in a static slot and initializes the networking, Wi-Fi, Firebase
 * and Crashlytics libraries once, when the process starts.
 */
package com.belneren.routeradmin.wifisetup

import android.app.Application
import android.content.Context
import android.os.StrictMode
import com.crashlytics.android.Crashlytics
import com.google.firebase.FirebaseApp
import com.belneren.routeradmin.wifisetup.networklib.KNetwork
import io.fabric.sdk.android.Fabric
import wifi.status.WifiUtils

class App : Application() {

    companion object {

        /**
         * Set in the init block when the system constructs App, so appContext works from then on;
         * before that, appContext throws NullPointerException.
         */
        var instance: App? = null
            private set

        // Returns the application context
        val appContext: Context
            get() = instance ?: throw NullPointerException()
    }

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        KNetwork.initialize(this)

        WifiUtils.mContext = applicationContext
        FirebaseApp.initializeApp(this)
        Fabric.with(this, Crashlytics())
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
    }
}
