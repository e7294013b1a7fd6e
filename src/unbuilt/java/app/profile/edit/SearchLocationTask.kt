package app.profile.edit

import app.util.CertStatusMapper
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
                // `mode` holds an enum in its int form; branch on its ordinal.
                when (CertStatusMapper.ordinal(mode)) {
                    // Ordinal 0 searches cities filtered by query, with strict passed through.
                    0 ->
                        viewModel.locationRepository.getCities(
                            country,
                            city,
                            query,
                            offset = 0,
                            limit = Int.MAX_VALUE,
                            strict = strict
                        )

                    // Ordinal 1 loads provinces, where query is unused and strict is passed as
                    // reload.
                    1 ->
                        viewModel.locationRepository.getProvinces(
                            country,
                            city,
                            offset = 0,
                            limit = Int.MAX_VALUE,
                            reload = strict
                        )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

        // Cities and provinces both land in areas. An error suppresses the emit, and a null
        // payload becomes an empty list.
        result.error?.let { viewModel.error.emit(it) }
            ?: viewModel.areas.emit(result.successPayload ?: emptyList())
        // Not reached when the ordinal is unmatched, since that branch throws out of load.
        viewModel.isLoading.emit(false)
    }
}
