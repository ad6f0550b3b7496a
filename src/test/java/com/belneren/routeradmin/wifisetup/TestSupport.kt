/*
 * Shared Robolectric helpers: one runs main-looper work that is due, the other gives MainActivity
 * a full setup after granting fine location.
 */
package com.belneren.routeradmin.wifisetup

import android.Manifest
import android.os.Looper
import com.belneren.routeradmin.wifisetup.ui.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Moves the paused main looper's clock forward by millis and runs what falls due; with 0 it runs
 * only work already queued.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

// MainActivity with the location permission held, so it asks for nothing
internal fun launchMain(): ActivityController<MainActivity> {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}
