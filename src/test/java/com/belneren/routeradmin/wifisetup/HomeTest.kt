/*
 * Robolectric checks of HomeFragment: Wi-Fi details reach their labels, one traffic sample reaches
 * the speed labels and the chart, formatSpeed and parseTrafficSize agree, and Home and Help share
 * one view model. connectWifi and the zeroed counters must be set before launch, because the
 * fragment's first readings come from them.
 */
package com.belneren.routeradmin.wifisetup

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import app.ui.home.HelpFragment
import app.ui.home.HomeFragment
import com.belneren.routeradmin.wifisetup.networklib.TrafficView
import com.github.mikephil.charting.charts.LineChart
import java.net.InetAddress
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun connectWifi(signal: Float) {
        ShadowWifiManager.setSignalLevelInPercent(signal)
        val wifiManager = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeNet")
        shadowOf(info).setBSSID("02:00:00:00:00:01")
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
        shadowOf(wifiManager).setConnectionInfo(info)
        shadowOf(wifiManager).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F })
    }

    private fun sampleHome(signal: Float, sentBytes: Int, receivedBytes: Int): HomeFragment {
        connectWifi(signal)
        // Zero totals before launch make the baseline 0, so the totals set after launch are the
        // whole change.
        ShadowTrafficStats.setTotalTxBytes(0)
        ShadowTrafficStats.setTotalRxBytes(0)
        val home = launchMain().get().supportFragmentManager.findFragmentById(R.id.main_container) as HomeFragment
        ShadowTrafficStats.setTotalTxBytes(sentBytes)
        ShadowTrafficStats.setTotalRxBytes(receivedBytes)
        // 1000 ms is one sampling interval: 2,500,000 sent bytes give 2,500,000 bytes per second,
        // shown as "2.5 MB", and 1500 received bytes give "1.5 KB".
        idle(1000)
        // Joining chartThread waits for the chart work, and the next idle runs any main-thread
        // work queued meanwhile.
        home.chartThread!!.join()
        idle()
        return home
    }

    private fun HomeFragment.text(id: Int) = view!!.findViewById<TextView>(id).text.toString()

    private fun HomeFragment.points(set: Int) = view!!.findViewById<LineChart>(R.id.chart).data!!.getDataSetByIndex(set)!!.entryCount

    @Test
    fun trafficSampleReachesChartAndLabels() {
        val home = sampleHome(signal = 1f, sentBytes = 2_500_000, receivedBytes = 1500)
        assertEquals("2.5 MB", home.text(R.id.tvUpload))
        assertEquals("1.5 KB", home.text(R.id.tvDownload))
        assertTrue(home.text(R.id.tv_wifiname).contains("HomeNet"))
        assertEquals("02:00:00:00:00:01", home.text(R.id.tv_wifimac))
        assertEquals("127.0.0.1", home.text(R.id.tv_localip))
        assertEquals("127.0.0.1", home.text(R.id.tv_admininfo))
        // The seed point and the sample's point in each of the upload and download sets
        assertEquals(2, home.points(0))
        assertEquals(2, home.points(1))
    }

    @Test
    fun noSignalShowsZeroSpeeds() {
        // At 0 signal both labels read "0 B" even though the counters moved, yet the chart still
        // gains its point.
        val home = sampleHome(signal = 0f, sentBytes = 2_500_000, receivedBytes = 1500)
        assertEquals("0 B", home.text(R.id.tvUpload))
        assertEquals("0 B", home.text(R.id.tvDownload))
        assertEquals(2, home.points(0))
    }

    @Test
    fun speedTextsAndTheirParsingAgreeOnUnits() {
        val home = HomeFragment()
        for ((bytes, text, parsed) in listOf(
            Triple(999L, "999 B", 0.5f),
            Triple(1500L, "1.5 KB", 1.5f),
            Triple(2_500_000L, "2.5 MB", 2.5f),
            Triple(3_000_000_000L, "3.0 GB", 3f)
        )) {
            assertEquals(text, TrafficView.formatSpeed(bytes))
            // Parsing gives the number in KB, MB and GB texts; "999 B" is expected to give 0.5,
            // and empty text gives 0.
            assertEquals(parsed, HomeFragment.parseTrafficSize(home, text, bytes), 0.001f)
        }
        assertEquals(0f, HomeFragment.parseTrafficSize(home, "", 5), 0f)
    }

    @Test
    fun homeAndHelpShareOneViewModelClearedWithTheLastOfThem() {
        val controller = launchMain()
        val activity = controller.get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.main_container) as HomeFragment
        // The fab opens Help over Home, and assertSame expects both to hold one view model
        // instance.
        activity.findViewById<View>(R.id.fab).performClick()
        val help = activity.supportFragmentManager.findFragmentById(R.id.main_container) as HelpFragment
        assertSame(home.viewModel, help.viewModel)
        val work = home.viewModel.launch { awaitCancellation() }

        // Back pops Help, but Home still owns the model, so the work stays active; destroying the
        // activity ends the last owner and cancels the work.
        activity.onBackPressed()
        idle()
        assertTrue(work.isActive)
        controller.pause().stop().destroy()
        assertTrue(work.isCancelled)
    }
}
