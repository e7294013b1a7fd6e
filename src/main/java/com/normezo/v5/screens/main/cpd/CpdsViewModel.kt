/*
 * Holds the CPD list screen's state as LiveData and fills it from the repository in coroutines on
 * viewModelScope. Each load runs the repository call on the given context (IO by default) and then
 * applies the result on the main dispatcher. A first-page load replaces the list, and a later page
 * is appended to it. The status and lookup filters are read only when a load starts, so they must
 * be set before calling load. Points earned are fetched separately.
 */
package com.normezo.v5.screens.main.cpd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.model.enums.ListingSortOption
import app.model.enums.LookupCpdFilter
import app.repository.CpdModuleRepository
import cpd.model.CpdItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CpdsViewModel(private val cpdModuleRepository: CpdModuleRepository) : ViewModel() {

    /**
     * Results are written on Main because LiveData.value may only be set on the main thread.
     */
    private val uiCoroutineContext: CoroutineContext = Dispatchers.Main
    private val scope = viewModelScope

    /**
     * Last page requested by load; outside code can read it but only load changes it.
     */
    var page = 0
        private set
    var statusFilter = MutableLiveData(ListingSortOption.ExpiringSoon)
    var filter = MutableLiveData(LookupCpdFilter.All)

    private val _cpds = MutableLiveData<List<CpdItem>>()
    val cpdsData: LiveData<List<CpdItem>> = _cpds

    private val _loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = _loading

    private val _pointsEarned = MutableLiveData<Double>()
    val pointsEarnedData: LiveData<Double> = _pointsEarned

    private val _empty = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = _empty

    /** Loads the first page of the saved (bookmarked) modules: the Saved screen's list. */
    fun reload() {
        load(saved = true, coroutineContext = Dispatchers.IO)
    }

    fun load(
        page: Int = 0,
        groupId: Int? = null,
        saved: Boolean = false,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ) {
        // Empty state is cleared before each request, and only a first-page load raises the
        // loading flag.
        _empty.value = false
        if (page == 0) _loading.value = true

        this.page = page
        scope.launch(uiCoroutineContext) {
            // Get CPD From Repository
            val response = withContext(coroutineContext) {
                // A null lookup filter falls back to All, while statusFilter is passed as it is,
                // possibly null.
                cpdModuleRepository.getCpds(page, statusFilter.value, groupId, filter.value ?: LookupCpdFilter.All, saved = saved)
            }

            // With no payload, the list and empty state keep their old values, but a page-0 load
            // still clears loading below.
            response.successPayload?.first?.apply {
                if (page == 0) {
                    _cpds.value = this
                    _empty.value = this.isEmpty()
                } else {
                    // Later pages are put after the items already held, so 3 new items plus
                    // 10 existing ones give 13 with the new last.
                    _cpds.value = _cpds.value.orEmpty() + this
                    _empty.value = false
                }
            }

            // Reset is loading
            if (page == 0) _loading.value = false
        }
    }

    /**
     * A missing payload is shown as 0.0 points rather than leaving the value unset.
     */
    fun fetchPointsEarned(coroutineContext: CoroutineContext) {
        scope.launch(uiCoroutineContext) {
            val pointsEarned = withContext(coroutineContext) {
                cpdModuleRepository.getPointsEarned().successPayload ?: 0.0
            }
            _pointsEarned.value = pointsEarned
        }
    }

    /**
     * Builds a CpdsViewModel whatever modelClass is requested.
     */
    class Factory(private val cpdRepository: CpdModuleRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CpdsViewModel(cpdRepository) as T
        }
    }

    companion object {
        /** Reloads the list after a bookmark screen returned (the Java result callback's static form). */
        @JvmStatic
        fun refreshBookmarks(viewModel: CpdsViewModel) = viewModel.reload()
    }
}
