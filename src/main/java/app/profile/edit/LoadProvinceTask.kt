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
                viewModel.locationRepository.getProvinces("", countryCode, 0, Int.MAX_VALUE, reload)
            }

        // onNext returns Unit, so the elvis branch runs only when error is null. A null payload is
        // published as an empty province list.
        result.error?.let { viewModel.error.onNext(it) }
            ?: viewModel.provinces.onNext(result.successPayload ?: emptyList())
        // Cleared after either outcome, whether error or provinces were emitted.
        viewModel.isLoading.onNext(false)
    }
}
