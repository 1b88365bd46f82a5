/*
 * Lets callers use GroupRepository under the name GroupDao; both are one type.
 */
package group
typealias GroupDao = GroupRepository
