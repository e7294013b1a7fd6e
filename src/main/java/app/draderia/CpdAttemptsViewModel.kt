package app.draderia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di.DispatcherProvider
import app.di.SingleUseValue
import app.model.AppError
import app.model.enums.CreatedAtSort
import app.repository.CpdModuleRepository
import cpd.model.CpdItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for loading CPD attempt history with pagination.
 *
 * @param dispatcherProvider Provides coroutine dispatchers for background work and UI updates.
 * @param repository Module repository used to fetch attempt data.
 */
class CpdAttemptsViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val repository: CpdModuleRepository
) : ViewModel() {

    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Emits whether the first page of attempts is loading.
     */
    val isLoading: LiveData<Boolean> = loadingState

    private val errorState = MutableLiveData<SingleUseValue<AppError>>()
    /**
     * Emits load errors wrapped in [SingleUseValue] so they are handled once.
     */
    val error: LiveData<SingleUseValue<AppError>> = errorState

    private val attemptsState = MutableLiveData<List<CpdItem.CpdAttempt>>()
    /**
     * Emits the accumulated list of attempts.
     */
    val attempts: LiveData<List<CpdItem.CpdAttempt>> = attemptsState

    var pageSize: Int = 0
    var progressId: Int = 0
    var offset: Int = 0
    var sortOrder: CreatedAtSort = CreatedAtSort.Newest

    /**
     * Requests attempts from the repository using the current pagination configuration.
     */
    fun loadAttempts(offset: Int) {
        // Only a request for the first page (offset 0) shows the loading indicator; later pages
        // load silently.
        loadingState.value = offset == 0
        this.offset = offset
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // pageSize starts at 0 and nothing shown here changes it, so the limit sent is
            // whatever pageSize holds.
            val result = repository.getExamAttempts(offset = offset, limit = pageSize, sort = sortOrder, progressId = progressId)
            withContext(dispatcherProvider.mainDispatcher) {
                // The new page is placed after the existing items, so for offset 20 with 20 items
                // held and 20 returned, the list becomes the old 20 followed by the new 20.
                // A first page (offset 0) replaces the held items.
                result.successPayload?.let { payload ->
                    val currentList = if (offset == 0) emptyList() else attemptsState.value ?: emptyList()
                    // Nothing deduplicates here, so loading the same nonzero offset twice repeats
                    // those items.
                    attemptsState.value = currentList + payload
                }
                // A result can carry both a payload and an error; each is applied independently.
                result.error?.let { errorState.value = SingleUseValue(it) }
                // Cleared on every completion, success or error, even when the indicator was never
                // shown.
                loadingState.value = false
            }
        }
    }

    /**
     * Creates [CpdAttemptsViewModel] instances with their dependencies.
     */
    class Factory(
        private val dispatcherProvider: DispatcherProvider,
        private val repository: CpdModuleRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only CpdAttemptsViewModel or a supertype of it can be built; anything else throws.
            if (!modelClass.isAssignableFrom(CpdAttemptsViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return CpdAttemptsViewModel(dispatcherProvider, repository) as T
        }
    }
}
