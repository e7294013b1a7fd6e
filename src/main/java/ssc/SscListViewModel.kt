/*
 * Pages through SSC entries with SscRepository.getHearts, keyed by the createdAt of the last entry
 * held. A next page takes two calls in order: configureDateRange, which refuses while a load runs
 * and moves the cursor, then load(false). A swipe load resets the cursor and replaces the list
 * instead of adding to it. Every successful page reposts a fresh copy of the whole list. A failed
 * one posts nothing and keeps the list and hasMore as they were.
 */
package ssc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.repository.SscRepository
import com.normezo.v5.screens.main.ssc.HeartResponseEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The SSC list (SscListActivity): pages of entries, newest first, each page older than the oldest
 * entry shown; a swipe load starts again from the newest.
 */
class SscListViewModel(private val repository: SscRepository) : ViewModel() {

    class Factory(private val repository: SscRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(SscListViewModel::class.java)) {
                SscListViewModel(repository) as T
            } else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val mutableLoading = MutableLiveData<Boolean>()
    /** True while any page loads (the list's loading row). */
    val isLoading: LiveData<Boolean> = mutableLoading

    private val mutableSwipeRefreshing = MutableLiveData<Boolean>()
    /** True while a swipe load runs, false when it ends. */
    val onSwipeRefreshing: LiveData<Boolean> = mutableSwipeRefreshing

    private val mutableResponse = MutableLiveData<List<HeartResponseEntity>>()
    /** Every entry loaded so far, in order. */
    val requestResponse: LiveData<List<HeartResponseEntity>> = mutableResponse

    /** True until the screen's own first load has ended: that one shows in the loading row, not the swipe spinner. */
    var requestRefresh = true
        private set

    /** Whether the last load started again from the newest entries. */
    var isSwipeLoad = false
        private set

    private val hearts = mutableListOf<HeartResponseEntity>()
    private var to: String? = null
    /**
     * False once a page came back shorter than PAGE_SIZE: 15 entries leave it true and 14 set it
     * false. A swipe load sets it again from its own page.
     */
    private var hasMore = true
    private var job: Job? = null

    /**
     * Sets the next page's date range (entries older than the oldest one shown); false while a load
     * runs, so one request goes out at a time.
     */
    fun configureDateRange(): Boolean {
        if (job?.isActive == true) return false
        to = hearts.lastOrNull()?.createdAt
        return true
    }

    /** Loads the next page, or the newest one again when [isSwipeLoad]; a next page once the server had no more does nothing. */
    fun load(isSwipeLoad: Boolean) {
        if (!isSwipeLoad && !hasMore) return
        this.isSwipeLoad = isSwipeLoad
        if (isSwipeLoad) {
            to = null
            mutableSwipeRefreshing.value = true
        }
        mutableLoading.value = true
        job = viewModelScope.launch {
            val result = repository.getHearts(to, PAGE_SIZE)
            mutableLoading.value = false
            // isSwipeLoad here is the parameter captured for this load, not the property, which a
            // later call may have changed.
            if (isSwipeLoad) {
                // Only a swipe load clears this flag; a next-page load leaves it as it was.
                requestRefresh = false
                mutableSwipeRefreshing.value = false
            }
            result.successPayload?.let { page ->
                if (isSwipeLoad) hearts.clear()
                hearts.addAll(page)
                hasMore = page.size == PAGE_SIZE
                // A copy, so later pages added to hearts don't change a list that observers
                // already hold.
                mutableResponse.value = hearts.toList()
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 15
    }
}
