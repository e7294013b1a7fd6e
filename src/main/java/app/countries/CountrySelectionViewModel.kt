/*
 * Loads the list of countries and, for a chosen country, its locales. Each list is exposed as
 * LiveData with its own loading flag. The countries load lazily: the block runs when the first
 * observer attaches, fetches the code list, then fetches each code's details, and emits the result
 * once. Languages load on demand through loadLanguages, which sorts them with
 * CountryPriorityComparator. An error in the code list goes out once through countryEvents.
 */
package app.countries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.model.AppError
import app.repository.AppCache
import app.repository.CloudRepository
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hadilq.liveevent.LiveEvent

class CountrySelectionViewModel(
    private val appCache: AppCache,
    private val cloudRepository: CloudRepository
) : ViewModel() {

    /**
     * LiveEvent delivers each error once, so an observer that attaches again is not shown an old
     * error.
     */
    val countryEvents: LiveEvent<AppError> = LiveEvent()

    /**
     * The block runs when the first observer attaches and is cancelled 5 seconds after the last
     * one leaves, so a brief configuration change does not restart the fetches.
     */
    val countries = liveData(timeoutInMs = 5_000){
        // The liveData block runs on the main dispatcher, which is why setValue may be called
        // here.
        isLoadingCountries.setValue(true)

        // Each country is fetched one after another, so load time grows with the number of codes.
        val countryCodesResponse = withContext(Dispatchers.IO) {
            cloudRepository.getCountries()
        }

        // Fetch the details of every returned country code
        val countriesList = withContext(Dispatchers.IO) {
            val countries = mutableListOf<Country>()
            // A failed code list yields no codes, and a failed lookup for one code is skipped, so
            // the emitted list may be shorter than the code list or empty.
            countryCodesResponse.successPayload?.forEach { countryCode ->
                val countryResponse = cloudRepository.getCountryInfo(countryCode)
                countryResponse.successPayload?.let { country ->
                    countries.add(Country(country))
                }
            }

            // The error is posted as a one-off event while an empty or partial list is still
            // emitted, so the loading flag is cleared either way.
            countryCodesResponse.error?.let { error ->
                countryEvents.postValue(error)
            }

            return@withContext countries
        }

        isLoadingCountries.setValue(false)
        // The list is emitted only after both fetch steps finish, so observers never see a partly
        // built list.
        emit(countriesList)
    }

    val languages = MutableLiveData<List<CountryLocalesResponse>>()

    /**
     * Starts false and is true only while a loadLanguages request is in flight.
     */
    val isLoadingLanguages = MutableLiveData(false)

    /**
     * Starts false and is true only while the countries block is fetching.
     */
    val isLoadingCountries = MutableLiveData(false)

    fun loadLanguages(countryCode: String) {
        // An empty code means nothing is selected, so no request is made and the loading flag
        // stays unchanged.
        if(countryCode.isEmpty()) {
            return
        }

        isLoadingLanguages.setValue(true)

        // The request is launched on viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.Main) {
            val countryLocalesResult = withContext(Dispatchers.IO) {
                cloudRepository.getCountryLocales(countryCode)
            }

            // On failure the previous language list is kept; only the loading flag is reset.
            countryLocalesResult.successPayload?.let { countryLocales ->
                languages.setValue(countryLocales.sortedWith(CountryPriorityComparator()))
            }

            isLoadingLanguages.setValue(false)
        }
    }

    /**
     * Builds the view model with the given cache and repository, for use with ViewModelProvider.
     */
    class CountrySelectionViewModelFactory(
        private val appCache: AppCache,
        private val cloudRepository: CloudRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class gets this view model, so the cast only holds when it is asked
            // for by this type.
            return CountrySelectionViewModel(appCache, cloudRepository) as T
        }
    }
}
