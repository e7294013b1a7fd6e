/*
 * Searches cities or provinces on the IO dispatcher, chosen by mode. It then publishes either the
 * repository error or the matching areas to the view model and clears its loading flag. Callers
 * run load from a coroutine.
 */
package app.profile.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchLocationTask(
    private val mode: Int,
    private val viewModel: LocationViewModel,
    private val country: String,
    private val city: String,
    private val query: String,
    private val strict: Boolean
) {
    suspend fun load() {
        val result =
            withContext(Dispatchers.IO) {
                // `mode` holds the kind of place searched: 1 for cities, 2 for provinces.
                when (mode - 1) {
                    0 ->
                        viewModel.locationRepository.getCities(query, country, city, 0, Int.MAX_VALUE, strict)

                    // Province search does not use city. Both searches ask for all results,
                    // starting from offset zero.
                    1 ->
                        viewModel.locationRepository.getProvinces(query, country, 0, Int.MAX_VALUE, strict)

                    else -> throw NoWhenBranchMatchedException()
                }
            }

        result.error?.let { viewModel.error.onNext(it) }
            ?: viewModel.areas.onNext(result.successPayload ?: emptyList())
        viewModel.isLoading.onNext(false)
    }
}
