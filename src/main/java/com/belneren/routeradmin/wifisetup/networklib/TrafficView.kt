/*
 * Attaching sets the byte and time baseline and posts a sampler that reposts itself. Each run
 * turns the change since the last run into a rate, moves the baseline forward and reports the
 * rate. Detaching removes the sampler, which ends the loop.
 */
package com.belneren.routeradmin.wifisetup.networklib

import android.content.Context
import android.net.TrafficStats
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import java.util.Locale

/**
 * While attached to a window, reads the device's total sent and received bytes once a second and
 * hands the callback the bytes per second of each. It draws nothing.
 */
class TrafficView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * upload and download are formatSpeed texts of the rates; the Long values are the raw bytes
     * per second.
     */
    interface SpeedIndicatorCallback {
        fun onGetBandwidthSpeed(upload: String?, download: String?, uploadValue: Long, downloadValue: Long)
    }

    private var mSpeedIndicatorCallback: SpeedIndicatorCallback? = null
    private var lastSent = 0L
    private var lastReceived = 0L
    private var lastTime = 0L

    private val sampler: Runnable = object : Runnable {
        override fun run() {
            sample()
            // Reposting after each sample keeps one run per interval until the sampler is removed.
            postDelayed(this, INTERVAL_MS)
        }
    }

    fun setSpeedIndicatorCallback(callback: SpeedIndicatorCallback?) {
        mSpeedIndicatorCallback = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lastSent = TrafficStats.getTotalTxBytes()
        lastReceived = TrafficStats.getTotalRxBytes()
        lastTime = SystemClock.uptimeMillis()
        postDelayed(sampler, INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(sampler)
        super.onDetachedFromWindow()
    }

    private fun sample() {
        val sent = TrafficStats.getTotalTxBytes()
        val received = TrafficStats.getTotalRxBytes()
        val now = SystemClock.uptimeMillis()
        // The floor of 1 ms avoids dividing by zero. Example: 2,500,000 bytes sent over 1000 ms
        // gives 2,500,000 * 1000 / 1000 = 2,500,000 bytes per second.
        val elapsed = maxOf(now - lastTime, 1L)
        // Counters that are unsupported (-1) or were reset give 0
        val upload = maxOf(sent - lastSent, 0L) * 1000 / elapsed
        val download = maxOf(received - lastReceived, 0L) * 1000 / elapsed
        // The baseline moves even with no callback set, so a callback set later sees only new
        // traffic.
        lastSent = sent
        lastReceived = received
        lastTime = now
        mSpeedIndicatorCallback?.onGetBandwidthSpeed(formatSpeed(upload), formatSpeed(download), upload, download)
    }

    companion object {
        private const val INTERVAL_MS = 1000L

        /**
         * Bytes in B, KB, MB or GB, in steps of 1000: 2,500,000 gives "2.5 MB".
         */
        fun formatSpeed(bytes: Long): String = when {
            bytes < 1000L -> "$bytes B"
            bytes < 1000_000L -> String.format(Locale.US, "%.1f KB", bytes / 1000f)
            bytes < 1000_000_000L -> String.format(Locale.US, "%.1f MB", bytes / 1000_000f)
            else -> String.format(Locale.US, "%.1f GB", bytes / 1000_000_000f)
        }
    }
}
