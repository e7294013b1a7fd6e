/*
 * Searches organizations matching the input text in the cached country, then appends each batch of
 * results to the list while tracking the loading state.
 */
package app.editjob

import com.normezo.v5.screens.main.jobs.CompanyJobFilterListActivity
import com.normezo.v5.screens.main.jobs.OrganizationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CompanyJobFilterListActivity.searchCompany() {
    // The query is read only after this one-second pause.
    delay(1000)
    val query = binding.searchInput.text.toString()
    // An empty query clears loading without sending a request.
    if (query.isEmpty()) {
        isLoading = false
        return
    }
    isLoading = true
    val country = appCache.getCountry(true)

    val load = withContext(Dispatchers.IO) {
        organizationRepository.searchOrganizations(
            "work", query,
            country = country?.info?.name ?: "",page = page
        )
    }
    // Results count only with a payload and no error; for example, page 20 plus 10 items gives 30.
    load.successPayload?.let { items ->
        if (load.error == null) {
            adapter.addItems(*items.data.orEmpty().map { OrganizationItem(it) }.toTypedArray())
            // page advances by the size of this batch.
            page += items.data.orEmpty().size
        }
    }
    isLoading = false
}
