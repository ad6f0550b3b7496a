// Stand-in for MPAndroidChart's chart parts (the library is not served): they keep the settings
// they are given.
package com.github.mikephil.charting.components

open class ComponentBase {
    var isEnabled = true
    var textColor = 0
}

class Description : ComponentBase()

class Legend : ComponentBase() {
    enum class LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    var form = LegendForm.SQUARE
}

open class AxisBase : ComponentBase() {
    var isDrawGridLinesEnabled = true
        private set

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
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
