/*
 * Home screen that shows live upload and download speeds on a line chart, together with Wi-Fi
 * details. TrafficView reports each reading to onGetBandwidthSpeed, which launches a
 * SpeedSampleJob; that job converts the readings with parseTrafficSize and then calls
 * startChartUpdate and updateWifiInfo. startChartUpdate starts a new worker thread that runs a
 * DelayedUiPoster, which posts a ChartPointUpdater to the UI thread. Views are looked up through
 * getCachedView, whose cache is cleared when the view is destroyed.
 */
package app.ui.home

import android.graphics.Color
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ui.base.BaseFragment
import wifi.status.WifiUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.belneren.routeradmin.wifisetup.R
import com.belneren.routeradmin.wifisetup.networklib.TrafficView
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment(), OnChartValueSelectedListener, TrafficView.SpeedIndicatorCallback {
    /**
     * Worker from the latest startChartUpdate call; it is interrupted before being replaced and in
     * onPause.
     */
    var chartThread: Thread? = null
    /**
     * Maps a view id to the view found for it; the map is created on the first lookup.
     */
    var viewCache :HashMap<Int, View?>? = null
    override fun onGetBandwidthSpeed(upload: String?, download: String?, uploadValue: Long, downloadValue: Long) {

        // The nullable strings are passed through, but SpeedSampleJob requires them to be non-null
        // whenever the signal level is above zero.
        viewModel.launch{ SpeedSampleJob(this@HomeFragment, upload, uploadValue, download, downloadValue)() }

    }

    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call; before onCreateView or after the view is gone, this returns null without
        // caching.
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }

    companion object {

        fun startChartUpdate(fragment: HomeFragment, uploadSpeed: Float, downloadSpeed: Float){

            // Interrupting the previous worker can only end its 25 ms sleep early; a point it has
            // already posted to the UI thread still runs.
            if(fragment.chartThread!=null){
                fragment.chartThread?.interrupt()
            }

            fragment.chartThread = Thread(DelayedUiPoster(fragment, ChartPointUpdater(fragment, uploadSpeed, downloadSpeed)))
            fragment.chartThread?.start()

        }

        fun updateWifiInfo(fragment: HomeFragment, uploadSpeed: String, downloadSpeed: String, level: Int) {
            (fragment.getCachedView(R.id.tvUpload) as TextView?)?.text = uploadSpeed
            (fragment.getCachedView(R.id.tvDownload) as TextView?)?.text = downloadSpeed

           var wifiSignal: WifiUtils.WifiSignalLevel = WifiUtils.WifiSignalLevel.NO_SIGNAL

            when(level){

                4 -> wifiSignal = WifiUtils.WifiSignalLevel.EXCELLENT
                3 -> wifiSignal = WifiUtils.WifiSignalLevel.GOOD
                2 -> wifiSignal = WifiUtils.WifiSignalLevel.FAIR
                1 -> wifiSignal = WifiUtils.WifiSignalLevel.POOR
                0 -> wifiSignal = WifiUtils.WifiSignalLevel.NO_SIGNAL

            }


            (fragment.getCachedView(R.id.tv_wifiname) as TextView?)?.text = if(WifiUtils.wifiManager.isWifiEnabled){
                // The SSID is shown only while the supplicant state maps to CONNECTED or
                // OBTAINING_IPADDR; in every other state, or with Wi-Fi off, "---" is shown.
                val info = WifiUtils.wifiInfo
                val detailedState = WifiInfo.getDetailedStateOf(info.supplicantState)
                if (detailedState == NetworkInfo.DetailedState.CONNECTED ||
                        detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                    info.ssid
                } else {
                    "---"
                }

            }else {
                 "---"

            }

            (fragment.getCachedView(R.id.tv_wifimac) as TextView?)?.text = WifiUtils.wifiInfo.bssid ?: "--:--:--:--:--:--"
            (fragment.getCachedView(R.id.tv_localip) as TextView?)?.let {
                // ipAddress stores the IPv4 octets lowest byte first, so each shift takes the next
                // octet; for example, 0x0101A8C0 prints as 192.168.1.1.
                val ip = WifiUtils.wifiInfo.ipAddress
                it.text = String.format(
                        "%d.%d.%d.%d",
                        ip and 0xff,
                        ip shr  8 and 0xff,
                        ip shr  16 and 0xff,
                        ip shr  24 and 0xff
                )
            }
            (fragment.getCachedView(R.id.tv_admininfo) as TextView?)?.text = WifiUtils.gatewayAddress

        }

        /**
         * Picks a divisor from the unit found in text and applies it to the raw byte value, so
         * "2.5 KB" with a value of 2500 gives 2.5. "B" appears in every unit string, so it must be
         * tested last: plain bytes map to a fixed 0.5, and text with no unit maps to 0.
         */
        fun parseTrafficSize(fragment: HomeFragment, text: String, value: Long): Float {
            return when {
                text.contains("KB") -> {
                    value / 1000f
                }
                text.contains("MB") -> {
                    value / 1000_000f
                }
                text.contains("GB") -> {
                    value / 1000_000_000f
                }
                text.contains("B") -> {
                    0.5f
                }
                else -> {
                    0f
                }
            }

        }
    }
    /**
     * Sets this fragment as TrafficView's callback and configures the chart with empty LineData,
     * so ChartPointUpdater finds data that is non-null and only has to add the two sets. The
     * Button and LineChart casts require these views to exist in the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (getCachedView(R.id.trafficView) as TrafficView?)?.let{
            it.setSpeedIndicatorCallback(this)
        }


        (getCachedView(R.id.settingsBtn) as Button).setOnClickListener(ButtonClickListener(0, this))
        (getCachedView(R.id.button3) as Button).setOnClickListener(ButtonClickListener(1, this))

        (getCachedView(R.id.chart) as LineChart).apply {

            this.setOnChartValueSelectedListener(this@HomeFragment)

            // no description text
            this.description.isEnabled = false

            // disable touch gestures
            this.setTouchEnabled(false)


            // disable scaling and dragging
            this.isDragEnabled = false
            this.setScaleEnabled(false)

            this.setDrawGridBackground(false)

            this.setPinchZoom(false)

            this.setBackgroundColor(Color.TRANSPARENT)


            // add data
            val data = LineData()
            data.setValueTextColor(Color.BLACK)

            // add empty data
            this.data = data

            // get the legend
            val l = this.legend

            // modify the legend ...
            l.form = Legend.LegendForm.LINE

            val xl = this.xAxis
            xl.position = XAxis.XAxisPosition.BOTTOM
            xl.textColor = Color.BLACK
            xl.setDrawGridLines(false)
            xl.avoidFirstLastClipping = true
            xl.isEnabled = false

            val leftAxis = this.axisLeft
            leftAxis.textColor = Color.BLACK

            // The left axis range is fixed at 0 to 1500, and the upload set plots against this
            // axis.
            leftAxis.axisMaximum = 1500f

            leftAxis.axisMinimum = 0f
            leftAxis.setDrawGridLines(false)
            leftAxis.isEnabled = false

            val rightAxis = this.axisRight
            rightAxis.isEnabled = false

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }



    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    override fun onPause() {
        // Interrupts the current chart worker; the next sample starts a new one.
        chartThread?.interrupt()

        super.onPause()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they are dropped and a recreated view
        // is looked up afresh.
        viewCache?.clear()
    }

    /**
     * Called from BaseFragment.onDestroyView; when the cache was never created, this does nothing.
     */
    override fun clearViews(){
        viewCache?.apply{this.clear()}
    }

    /**
     * Builds a styled line set: a filled cubic curve in the given color, with invisible points and
     * no value labels. ChartPointUpdater calls it once per set, each time with a single starting
     * entry.
     */
    fun createDataSet(entries: ArrayList<Entry>, axisDependency: YAxis.AxisDependency, name: String, color: Int ): LineDataSet {

        val set1 = LineDataSet(entries, name)
        set1.axisDependency = axisDependency

        set1.color = color
        set1.setCircleColor(Color.TRANSPARENT)
        set1.setDrawCircleHole(false)
        set1.lineWidth = 2f
        set1.circleRadius = 1f
        set1.fillAlpha = 60
        set1.fillColor = color
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER

        set1.highLightColor = Color.rgb(244, 117, 117)

        set1.valueTextColor = Color.WHITE
        set1.valueTextSize = 9f

        set1.setDrawFilled(true)
        set1.setDrawValues(false)

        return set1
    }
}
