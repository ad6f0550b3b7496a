// Stand-in for MPAndroidChart's LineChart (the library is not served): a View that keeps its data,
// settings and visible range. It draws no chart.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var data: LineData? = null
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    var isDragEnabled = true
    var isTouchEnabled = true
        private set
    var isScaleEnabled = true
        private set
    var isPinchZoomEnabled = false
        private set
    var isDrawGridBackgroundEnabled = true
        private set
    var onChartValueSelectedListener: OnChartValueSelectedListener? = null
        private set
    var visibleXRangeMaximum = Float.MAX_VALUE
        private set
    // The lowest x shown
    var lowestVisibleX = 0f
        private set

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener) {
        onChartValueSelectedListener = listener
    }

    fun setTouchEnabled(enabled: Boolean) {
        isTouchEnabled = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        isScaleEnabled = enabled
    }

    fun setPinchZoom(enabled: Boolean) {
        isPinchZoomEnabled = enabled
    }

    fun setDrawGridBackground(enabled: Boolean) {
        isDrawGridBackgroundEnabled = enabled
    }

    fun setVisibleXRangeMaximum(maxXRange: Float) {
        visibleXRangeMaximum = maxXRange
    }

    fun moveViewToX(xValue: Float) {
        lowestVisibleX = xValue
    }

    fun notifyDataSetChanged() {
        invalidate()
    }
}
