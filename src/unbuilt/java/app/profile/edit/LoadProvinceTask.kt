package app.profile.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadProvinceTask(
    private val viewModel: LocationViewModel,
    private val countryCode: String,
    private val reload: Boolean
) {
    suspend fun load() {
        val result =
            withContext(Dispatchers.IO) {
                viewModel.locationRepository.getProvinces(
                    cityCode = null,
                    countryCode = countryCode,
                    offset = 0,
                    limit = Int.MAX_VALUE,
                    reload = reload
                )
            }

        // emit returns Unit, so the elvis branch runs only when error is null. A null payload is
        // published as an empty province list.
        result.error?.let { viewModel.error.emit(it) }
            ?: viewModel.provinces.emit(result.successPayload ?: emptyList())
        // Cleared after either outcome, whether error or provinces were emitted.
        viewModel.isLoading.emit(false)
    }
}
