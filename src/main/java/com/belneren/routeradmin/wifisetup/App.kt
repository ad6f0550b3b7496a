package com.belneren.routeradmin.wifisetup

import android.app.Application
import android.content.Context
import android.os.StrictMode
import b.c.a.b_2
import com.crashlytics.android.Crashlytics
import com.google.firebase.FirebaseApp
import i.a.a.a.f_2
import wifi.status.WifiUtils

class App : Application() {

    companion object {

        var instance: App? = null
            private set

        // Returns the application context
        val appContext: Context
            get() = instance ?: throw NullPointerException()
    }

    /**
     * Set at construction so appContext works before onCreate runs. appContext throws
     * NullPointerException if no App was built yet.
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        b_2.e.a(this)

        WifiUtils.context = applicationContext
        FirebaseApp.a(this)
        f_2.a(this, Crashlytics())
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
    }
}
