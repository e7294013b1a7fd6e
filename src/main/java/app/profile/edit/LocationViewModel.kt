/*
 * Loads country, city and location-search lists for the profile's location pickers. Each loader
 * launches on Main, calls a repository on the IO dispatcher and publishes the result back on Main.
 * Lists go out through BehaviorSubjects, so a picker that subscribes later still receives the
 * latest list. Failures go to the non-replaying error subject, and isLoading is set false when the
 * country and city loads finish.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.AppError
import app.repository.CloudRepository
import app.repository.LocationRepository
import com.peldalix.normezo.entity.v5.entities.location.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationViewModel(private val cloudRepository: CloudRepository, val locationRepository: LocationRepository) : ViewModel() {
    /**
     * Each holds the Job of the latest launch of its loader so a caller can cancel it. A new
     * launch replaces the stored reference.
     */
    @JvmField var loadCountriesJob: Job? = null
    @JvmField
    var citiesJob: Job? = null
    @JvmField
    var provincesJob: Job? = null

    // The lists are kept for the next picker's subscription until a picker empties them.
    val isLoading: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val error: PublishSubject<AppError> = PublishSubject.create()
    val countryNames: BehaviorSubject<List<Location>> = BehaviorSubject.create()
    val provinces: BehaviorSubject<List<Location>> = BehaviorSubject.create()
    val cities: BehaviorSubject<List<Location>> = BehaviorSubject.create()
    val areas: BehaviorSubject<List<Location>> = BehaviorSubject.create()

    fun loadCountries() {
        isLoading.onNext(true)
        loadCountriesJob = viewModelScope.launch(Dispatchers.Main) {
            val loadCountriesResult = withContext(Dispatchers.IO) {
                cloudRepository.getCountries()
            }
            val loadCountriesError = loadCountriesResult.error
            if (loadCountriesError != null) {
                error.onNext(loadCountriesError)
            } else {
                // The repository returns plain country names, and each one is wrapped in a
                // Location that carries only that name. A missing payload publishes an empty list.
                countryNames.onNext((loadCountriesResult.successPayload ?: emptyList()).map { Location(country = Location.Country(name = it)) })
            }
            // Reached after both success and failure, so the loading indicator always clears.
            isLoading.onNext(false)
        }
    }

    /**
     * Unlike loadCountries, this does not set isLoading to true before starting. It only sets it
     * false when done.
     */
    fun loadCities(countryCode: String, provinceCode: String, isNctrCode: Boolean) {
        citiesJob = viewModelScope.launch(Dispatchers.Main) {
            val loadCitiesResult = withContext(Dispatchers.IO) {
                // Besides the two codes and the flag, the call passes the fixed arguments "", 0
                // and Int.MAX_VALUE.
                locationRepository.getCities("", countryCode, provinceCode, 0, Int.MAX_VALUE, isNctrCode)
            }

            val loadCitiesError = loadCitiesResult.error
            if (loadCitiesError != null) {
                error.onNext(loadCitiesError)
            } else {
                cities.onNext(loadCitiesResult.successPayload ?: emptyList())
            }
            isLoading.onNext(false)
        }
    }

    /** Searches cities (mode 1, of [country]'s [province]) or provinces (mode 2, of [country]) named like [query]. */
    fun searchLocations(mode: Int, query: String, country: String, province: String, strict: Boolean) {
        isLoading.onNext(true)
        // The search coroutine is not kept in a Job field. It builds a SearchLocationTask from
        // this view model and the arguments, then awaits its load.
        viewModelScope.launch(Dispatchers.Main) {
            SearchLocationTask(mode, this@LocationViewModel, country, province, query, strict).load()
        }
    }

    /**
     * Creates a LocationViewModel from the two repositories for any requested modelClass.
     */
    class Factory(private val cloudRepository: CloudRepository, private val locationRepository: LocationRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LocationViewModel(cloudRepository, locationRepository) as T
    }
}
