// Stand-in for MPAndroidChart's LineChart (the library is not served): a View that keeps its data.
// It draws no chart, so its touch, zoom and range settings have no effect.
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

    /**
     * Drops the listener, so onValueSelected is never called, unlike MPAndroidChart.
     */
    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener) {
    }

    fun setTouchEnabled(enabled: Boolean) {
    }

    fun setScaleEnabled(enabled: Boolean) {
    }

    fun setPinchZoom(enabled: Boolean) {
    }

    fun setDrawGridBackground(enabled: Boolean) {
    }

    fun setVisibleXRangeMaximum(maxXRange: Float) {
    }

    fun moveViewToX(xValue: Float) {
    }

    /**
     * Only redraws; the library's chart also recomputes its axis ranges and legend here.
     */
    fun notifyDataSetChanged() {
        invalidate()
    }
}
