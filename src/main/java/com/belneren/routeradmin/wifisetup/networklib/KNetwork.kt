/*
 * A single watcher for the process: initialize registers one Wi-Fi NetworkCallback, each callback
 * hops to the main thread, and onWifiChanged forwards real changes to every started Request. Each
 * Request registers itself on creation, one per lifecycle, and follows that lifecycle's start,
 * stop and destroy. Its listener fields are read at each change, so they can be set after
 * construction.
 */
package com.belneren.routeradmin.wifisetup.networklib

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import wifi.status.WifiStateListener

/**
 * Watches Wi-Fi connectivity and tells each started Request when Wi-Fi is gained or lost.
 */
object KNetwork {
    /**
     * Network callbacks arrive off the main thread; posting keeps requests and wifiConnected on
     * the main thread, where the lifecycle callbacks also run.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    // The newest request of each lifecycle; a request is told of changes from its start to its stop
    private val requests = LinkedHashMap<Lifecycle, Request>()
    /**
     * null means no event has been seen yet, so the first event is always forwarded, whichever way
     * it goes.
     */
    private var wifiConnected: Boolean? = null

    private val wifiCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { onWifiChanged(true) }
        }

        override fun onLost(network: Network) {
            mainHandler.post { onWifiChanged(false) }
        }
    }

    // Starts watching afresh: no request and no known state
    fun initialize(context: Context) {
        requests.clear()
        wifiConnected = null
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiRequest = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        connectivityManager.registerNetworkCallback(wifiRequest, wifiCallback)
    }

    private fun onWifiChanged(connected: Boolean) {
        // Repeats are dropped: available, available, lost notifies twice, not three times.
        if (wifiConnected == connected) return
        wifiConnected = connected
        // Stopped requests miss changes and get no replay when started again.
        requests.values.filter { it.started }.forEach { it.notify(connected) }
    }

    class Request(context: Context, private val lifecycle: Lifecycle) : LifecycleObserver {
        var connectivityListener: WifiStateListener? = null
        var statusHandler: WifiStateListener? = null
        var anchorViewId: Int = 0
        var activity: Activity? = null
        internal var started = false

        init {
            // An older request for the same lifecycle leaves the map and is detached from the
            // lifecycle, so only the newest is told of changes or toggled.
            requests.put(lifecycle, this)?.let { lifecycle.removeObserver(it) }
            lifecycle.addObserver(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            started = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            started = false
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // The two-argument remove removes this request only if it is still the one mapped.
            requests.remove(lifecycle, this)
        }

        internal fun notify(connected: Boolean) {
            for (listener in listOfNotNull(connectivityListener, statusHandler)) {
                if (connected) listener.onWifiConnected() else listener.onWifiLost()
            }
        }
    }
}
