/*
 * Loads the user's bookmarked pages one page at a time and publishes them, with a loading flag, to
 * the screen through LiveData. The repository is called on the IO dispatcher, and the results are
 * written back on the main dispatcher. load keeps a count of fetched pages. A refresh resets that
 * count, and each successful fetch raises it, so later non-refresh calls continue from the next
 * offset. deleteBookmark removes an entry locally only once the repository reports no error, and a
 * nested factory builds the ViewModel from its repository and URL validator.
 */
package com.normezo.v5.screens.main.cpd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cpd.model.CpdItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.AppError
import app.repository.CpdModuleRepository
import app.validation.TextValidator
import app.validation.errors.ErrorCode
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel for bookmarked pages
 */
class CpdBookmarkedPagesViewModel(
    private val cpdModuleRepository: CpdModuleRepository,
    private val urlChecker: TextValidator
) : ViewModel() {
    private val uiCoroutineContext: CoroutineContext = Dispatchers.Main
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
    /**
     * Number of pages fetched since the last refresh, passed as the first argument of
     * getBookmarkedPages. Example: a refresh sets it to 0, a successful fetch makes it 1, and the
     * next non-refresh load passes 1.
     */
    private var loadedPages = 0

    /** Public properties (listeners) */
    private val isLoading = MutableLiveData<Boolean>()
    private val bookmarks = MutableLiveData<List<CpdItem.CpdBookmark>>()
    private val errorMessage = MutableLiveData<String>()
    private val pageDetail = MutableLiveData<AppError>()
    /**
     * Read-only views of the mutable holders above, so that only this class can set values.
     */
    val loading: LiveData<Boolean> = isLoading
    val bookmarkList: LiveData<List<CpdItem.CpdBookmark>> = bookmarks
    val message: LiveData<String> = errorMessage
    val detail: LiveData<AppError> = pageDetail

    /**
     * The loading flag is shown and cleared only on refresh, so paging loads run without the
     * spinner.
     */
    fun load(page: Int, isRefresh: Boolean) {
        this.loadedPages = if (isRefresh) { 0 } else { loadedPages }
        if (isRefresh) { isLoading.value = true }
        // Launching on Main lets the LiveData values be set directly with value, which must happen
        // on the main thread; only the repository call moves to IO.
        viewModelScope.launch(uiCoroutineContext) {
            val items = withContext(ioCoroutineContext) {
                cpdModuleRepository.getBookmarkedPages(loadedPages, page)
            }
            // A null payload means the fetch failed. The list stays as it was and loadedPages is
            // not advanced, so retrying asks for the same page.
            val pageItems = items.successPayload
            if (pageItems != null) {
                // On refresh the new page replaces the list; otherwise it is put after the
                // bookmarks already held.
                val cpdItems = if (isRefresh) { pageItems.first } else {
                    (bookmarks.value ?: emptyList()) + pageItems.first  // Important: Add to existing
                }
                bookmarks.value = cpdItems
                loadedPages++
            }
            // Cleared whether or not the fetch succeeded.
            if (isRefresh)  { isLoading.value = false }
        }
    }

    fun deleteBookmark(bookmarkId: Int) {
        viewModelScope.launch(uiCoroutineContext) {
            val deleted = withContext(ioCoroutineContext) {
                cpdModuleRepository.deleteBookmark(bookmarkId)
            }
            // On error the local list is left untouched, so it keeps matching the repository.
            if (deleted.error == null) {
                // Drops every entry with that id. If nothing has been loaded yet, the result is an
                // empty list.
                bookmarks.value = bookmarks.value?.filter { it.id != bookmarkId } ?: emptyList()
            }
        }
    }

    /**
     * Opens a bookmarked page: a valid [url] is posted to [message] (the page to open), one that
     * is not gives an InvalidCpdModuleUrlError in [detail]. [page] is the bookmarked page's label.
     */
    fun trackBookmark(url: String, page: String) {
        if (urlChecker.isValid(url)) {
            errorMessage.value = url
        } else {
            pageDetail.value = AppError(code = ErrorCode.InvalidCpdModuleUrlError, message = page)
        }
    }

    /** Factory */
    class CpdBookmarkedPagesViewModelFactory(
        private val cpdModuleRepository: CpdModuleRepository,
        private val urlChecker: TextValidator
    ) : ViewModelProvider.Factory {
        /**
         * Returns the ViewModel for this class or any supertype of it. Any other requested class
         * raises IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CpdBookmarkedPagesViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CpdBookmarkedPagesViewModel(cpdModuleRepository, urlChecker) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
