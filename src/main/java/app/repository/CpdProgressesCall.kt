/*
 * Fetches CPD progresses for a module, passing 15, the sort description (empty when null), query
 * and offset.
 */
package app.repository

import app.model.enums.CreatedAtSortOrder

private suspend fun CpdModuleRepository.getCpdProgresses(
    moduleId: Int,
    filter: CreatedAtSortOrder?,
    query: String,
    offset: Int
) = cpdApi.getProgresses(moduleId, 15, filter?.description.orEmpty(), emptyList(), query, null, null, offset)
