/*
 * Lets code in package workout name workout2.WorkoutRepository as WorkoutDao.
 */
package workout
typealias WorkoutDao = workout2.WorkoutRepository
