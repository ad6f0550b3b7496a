// Stand-in for MPAndroidChart's chart parts (the library is not served): they keep the settings
// that are assigned; nothing is drawn.
package com.github.mikephil.charting.components

open class ComponentBase {
    var isEnabled = true
    /**
     * Starts at 0, transparent, where MPAndroidChart's components start black.
     */
    var textColor = 0
}

class Description : ComponentBase()

class Legend : ComponentBase() {
    enum class LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    var form = LegendForm.SQUARE
}

open class AxisBase : ComponentBase() {
    fun setDrawGridLines(enabled: Boolean) {
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position = XAxisPosition.TOP
    var avoidFirstLastClipping = false
}

class YAxis(val axisDependency: AxisDependency) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }

    var axisMaximum = Float.NaN
    var axisMinimum = Float.NaN
}
