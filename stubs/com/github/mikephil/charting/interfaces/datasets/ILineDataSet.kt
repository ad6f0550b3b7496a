// Stand-in for MPAndroidChart's line data set interface (the library is not served).
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.Entry

/**
 * Declares only these two members, where the library's interface declares many drawing getters.
 */
interface ILineDataSet {
    val entryCount: Int
    fun addEntry(entry: Entry)
}
