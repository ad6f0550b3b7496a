// Stand-in for MPAndroidChart's highlight (the library is not served).
package com.github.mikephil.charting.highlight

/**
 * Has no x, y or data set index, unlike the library's Highlight.
 */
class Highlight
