/*
 * Per-user record of whether a group was joined, defaulting to true.
 */
package app.groups

data class GroupPopUpHistory(
    val userId : Int,
    val hasJoinedGroup : Boolean = true
)
