/*
 * Lets package groups name group.Group and group.GroupRepository directly, as the same types.
 */
package groups
typealias Group = group.Group
typealias GroupRepository = group.GroupRepository
