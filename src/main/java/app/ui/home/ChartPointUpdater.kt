/*
 * Runnable that appends one upload sample and one download sample to the home chart's LineData,
 * creating the two data sets on first use. It finds the chart through HomeFragment.getCachedView
 * and does nothing when the chart or its data is missing. After adding the points it refreshes the
 * chart, limits the visible window to 30 x-units and scrolls toward the newest point.
 */
package app.ui.home

import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.belneren.routeradmin.wifisetup.R

class ChartPointUpdater(val fragment: HomeFragment, val uploadSpeed: Float, val downloadSpeed: Float) : Runnable {
    override fun run() {
        if(fragment.getCachedView(R.id.chart) !=null){

            val chart = fragment.getCachedView(R.id.chart) as LineChart
            val data = chart.data

            if(data != null){
                // Index 0 is upload and index 1 is download, the order both the creation below and
                // addEntry rely on.
                var set = data.getDataSetByIndex(0)
                var set2 = data.getDataSetByIndex(1)

                if(set == null){

                    set = fragment.createDataSet(
                            arrayListOf(Entry(0f, uploadSpeed)),
                            YAxis.AxisDependency.LEFT,
                            "Upload",
                            Color.parseColor("#00BBFF"))

                    data.addDataSet(set)

                }

                if(set2 == null){

                    set2 = fragment.createDataSet(
                            arrayListOf(Entry(0f, downloadSpeed)),
                            YAxis.AxisDependency.RIGHT,
                            "Download",
                            Color.parseColor("#BF0000"))

                    data.addDataSet(set2)

                }


                // x is the set's entry count before the add, so a freshly created set holding one
                // point at x=0 gets its second point at x=1.
                data.addEntry(Entry(set.entryCount.toFloat(), uploadSpeed), 0)
                data.notifyDataChanged()

                data.addEntry(Entry(set2.entryCount.toFloat(), downloadSpeed), 1)
                data.notifyDataChanged()

                chart.notifyDataSetChanged()
                chart.setVisibleXRangeMaximum(30f)

                chart.moveViewToX(data.entryCount.toFloat())
            }

        }
    }


}
