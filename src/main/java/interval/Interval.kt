/*
 * Lets package interval name app.interval.Interval directly; both are one type.
 */
package interval
typealias Interval = app.interval.Interval
