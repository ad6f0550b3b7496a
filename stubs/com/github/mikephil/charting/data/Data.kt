// Stand-in for the part of MPAndroidChart (not served) that the app calls: line data sets that
// keep every point and setting they are given. Nothing is drawn.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

open class Entry(var x: Float, var y: Float)

class LineDataSet(private val entries: MutableList<Entry>, val label: String) : ILineDataSet {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var axisDependency = YAxis.AxisDependency.LEFT
    var color = 0
    var circleColor = 0
        private set
    var isDrawCircleHole = true
        private set
    var lineWidth = 1f
    var circleRadius = 4f
    var fillAlpha = 85
    var fillColor = 0
    var mode = Mode.LINEAR
    var highLightColor = 0
    var valueTextColor = 0
    var valueTextSize = 17f
    var isDrawFilled = false
        private set
    var isDrawValues = true
        private set

    override val entryCount: Int get() = entries.size

    override fun addEntry(entry: Entry) {
        entries.add(entry)
    }

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun setDrawCircleHole(enabled: Boolean) {
        isDrawCircleHole = enabled
    }

    fun setDrawFilled(filled: Boolean) {
        isDrawFilled = filled
    }

    fun setDrawValues(enabled: Boolean) {
        isDrawValues = enabled
    }
}

class LineData {
    private val dataSets = ArrayList<ILineDataSet>()
    var valueTextColor = 0
        private set

    val entryCount: Int get() = dataSets.sumOf { it.entryCount }

    // null when there is no set at that index
    fun getDataSetByIndex(index: Int): ILineDataSet? = dataSets.getOrNull(index)

    fun addDataSet(set: ILineDataSet) {
        dataSets.add(set)
    }

    fun addEntry(entry: Entry, dataSetIndex: Int) {
        dataSets.getOrNull(dataSetIndex)?.addEntry(entry)
    }

    fun setValueTextColor(color: Int) {
        valueTextColor = color
    }

    fun notifyDataChanged() {
    }
}
