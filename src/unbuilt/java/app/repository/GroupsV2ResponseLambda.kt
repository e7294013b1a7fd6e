/*
 * Defers a paged group-list request until invoked, then passes the stored options to the group
 * service's getGroups.
 */
package app.repository

import androidx.appcompat.widget.w1_2
import app.model.enums.ListSortOption

class GroupsV2ResponseLambda(
	private val repository: GroupRepository,
	private val groupId: Int,
	private val page: Int,
	private val showArchived: Boolean?,
	private val customFilter: String?,
	private val sortBy: String?,
	private val pageSize: Int,
	private val cursor: ListSortOption?,
	private val sortOrder: String?
) {

	suspend operator fun invoke(): Any {
		// 0 marks an unset option, which is sent as null
		val sizeArg = if (pageSize == 0) null else w1_2.b(pageSize)
		// A null cursor is sent as null; otherwise its value field is sent.
		val cursorValue = cursor?.value
		// showArchived is sent as archive and sortOrder as orderBy, while the other options keep
		// their names.
		return repository.groupService.getGroups(
			groupId = groupId,
			page = page,
			archive = showArchived,
			filter = customFilter,
			sortBy = sortBy,
			size = sizeArg,
			cursor = cursorValue,
			orderBy = sortOrder
		)
	}
}
