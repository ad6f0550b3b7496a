// Stand-in for the part of MPAndroidChart (not served) that the app calls: line data sets that
// keep every point they are given. Nothing is drawn, so drawing settings without a reader are dropped.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

open class Entry(var x: Float, var y: Float)

class LineDataSet(private val entries: MutableList<Entry>, val label: String) : ILineDataSet {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var axisDependency = YAxis.AxisDependency.LEFT
    var color = 0
    var lineWidth = 1f
    var circleRadius = 4f
    var fillAlpha = 85
    var fillColor = 0
    var mode = Mode.LINEAR
    var highLightColor = 0
    var valueTextColor = 0
    var valueTextSize = 17f

    override val entryCount: Int get() = entries.size

    /**
     * Only appends; the library's addEntry also recalculates the set's value range.
     */
    override fun addEntry(entry: Entry) {
        entries.add(entry)
    }

    fun setCircleColor(color: Int) {
    }

    fun setDrawCircleHole(enabled: Boolean) {
    }

    fun setDrawFilled(filled: Boolean) {
    }

    fun setDrawValues(enabled: Boolean) {
    }
}

/**
 * Only an empty constructor; MPAndroidChart's LineData can also be built from data sets.
 */
class LineData {
    private val dataSets = ArrayList<ILineDataSet>()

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
    }

    fun notifyDataChanged() {
    }
}
