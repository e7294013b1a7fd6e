/*
 * Loads the organizations for the cached group and country off the main thread, replaces the list
 * with them, then clears the loading state and the shimmer.
 */
package app.editjob

import com.normezo.v5.screens.main.jobs.CompanyJobFilterListActivity
import com.normezo.v5.screens.main.jobs.OrganizationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CompanyJobFilterListActivity.fetchJobLocations() {
    val response = appCache.group
    val country = appCache.getCountry(true)
    val load = withContext(Dispatchers.IO) {
        // With no cached group this sends orgId 0; with no cached country it sends an empty name.
        organizationRepository.getOrganizations(orgId = response?.id ?: 0, country = country?.info?.name ?: "" ,objectType = "job")
    }
    load.successPayload?.let { items ->
        adapter.setItems(items.map { OrganizationItem(it) })
    }
    // This runs even when no payload arrived, leaving the old list in place.
    isLoading = false
    binding.list.hideShimmerAdapter()
}

/** The cached group (AppCache.getGroup()), as the company filter's loaders read it. */
internal val app.repository.AppCache.group: com.peldalix.normezo.entity.v5.entities.GroupResponse?
    get() = getGroup()
