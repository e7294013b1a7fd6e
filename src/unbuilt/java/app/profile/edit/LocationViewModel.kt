package app.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import app.model.AppError
import app.repository.CloudRepository
import app.repository.LocationRepository
import com.peldalix.normezo.entity.v5.entities.location.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads country names and cities for the location pickers, sending results and errors through
 * one-shot events.
 */
class LocationViewModel(private val cloudRepository: CloudRepository, private val locationRepository: LocationRepository) : ViewModel() {
    private var loadCountriesJob: Job? = null
    private var citiesJob: Job? = null
    private var provincesJob: Job? = null

    val isLoading: LiveEvent<Boolean> = LiveEvent()
    val error: LiveEvent<AppError> = LiveEvent()
    val countryNames: LiveEvent<List<String>> = LiveEvent()
    val provinces: LiveEvent<List<Location>> = LiveEvent()
    val cities: LiveEvent<List<Location>> = LiveEvent()
    val areas: LiveEvent<List<Location>> = LiveEvent()

    /**
     * Loading is set before the coroutine starts and cleared whether the call succeeds or fails.
     */
    fun loadCountries() {
        isLoading.emit(true)
        loadCountriesJob = viewModelScope.launch(Dispatchers.Main) {
            val loadCountriesResult = withContext(Dispatchers.IO) {
                cloudRepository.getCountries()
            }
            val loadCountriesError = loadCountriesResult.error
            if (loadCountriesError != null) {
                error.emit(loadCountriesError)
            } else {
                // A missing payload without an error is emitted as an empty list.
                countryNames.emit(loadCountriesResult.successPayload ?: emptyList())
            }
            isLoading.emit(false)
        }
    }

    /**
     * Loading is cleared at the end but never set here, so a caller that wants the indicator must
     * start it.
     */
    fun loadCities(countryCode: String, provinceCode: String, isNctrCode: Boolean) {
        citiesJob = viewModelScope.launch(Dispatchers.Main) {
            val loadCitiesResult = withContext(Dispatchers.IO) {
                // Offset 0 with Int.MAX_VALUE as the limit asks for every city in one page.
                locationRepository.getCities(null, countryCode, provinceCode, 0, Int.MAX_VALUE, isNctrCode)
            }

            val loadCitiesError = loadCitiesResult.error
            if (loadCitiesError != null) {
                error.emit(loadCitiesError)
            } else {
                cities.emit(loadCitiesResult.successPayload ?: emptyList())
            }
            isLoading.emit(false)
        }
    }

    class Factory(private val cloudRepository: CloudRepository, private val locationRepository: LocationRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LocationViewModel(cloudRepository, locationRepository) as T
    }
}
