/*
 * Lets code in palette name colors.IntervalColors without importing colors.
 */
package palette

typealias IntervalColors = colors.IntervalColors
