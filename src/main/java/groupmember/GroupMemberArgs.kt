package groupmember

/** What GroupMemberActivity hands its view model: the group whose members it lists. */
data class GroupMemberArgs(val groupId: Int)
