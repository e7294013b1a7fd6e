/*
 * Loads one CPD item by id and exposes its detail, loading flags and events to the screen as
 * LiveData. loadCpd fetches the item and then switches to the provider's main dispatcher to
 * publish either the item or an AppError wrapped in SingleUseValue. Sharing depends on that load:
 * getShareText reads the published item, builds shareText and fires closeEvent. The screen can
 * then pass shareText to touchShareIntent to build a plain-text send intent.
 */
package com.normezo.v5.screens.main.cpd

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cpd.CpdItem
import app.di.DispatcherProvider
import app.di.SingleUseValue
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.AppError
import app.repository.CpdModuleRepository

/**
 * MVVM: ViewModel for CPD Item
 */
class CpdItemViewModel(private val dispatcherProvider: DispatcherProvider,
                       private val cpdModuleRepository: CpdModuleRepository) : ViewModel() {

    /** Public properties */
    private val pageResult = MutableLiveData<SingleUseValue<AppError>>()
    private val isPageLoading = MutableLiveData<Boolean>()
    private val isDetailLoading = MutableLiveData<Boolean>()
    private val errorResult = MutableLiveData<SingleUseValue<Pair<Int, String>>>()
    private val itemDetail = MutableLiveData<CpdItem>()
    private val closeEvent = MutableLiveData<SingleUseValue<Unit>>()
    val pageResultView: LiveData<SingleUseValue<AppError>> = pageResult
    val isPageLoadingView: LiveData<Boolean> = isPageLoading
    val isDetailLoadingView: LiveData<Boolean> = isDetailLoading
    val errorResultView: LiveData<SingleUseValue<Pair<Int, String>>> = errorResult
    val itemDetailView: LiveData<CpdItem> = itemDetail
    val closeEventView: LiveData<SingleUseValue<Unit>> = closeEvent

    /**
     * Both branches below are checked on their own, so a result carrying a payload and an error
     * publishes both.
     */
    fun loadCpd(cpdId: Int) {
        viewModelScope.launch {
            // getCpd runs on viewModelScope's own dispatcher; only the LiveData updates are moved
            // to the provider's main dispatcher.
            val result = cpdModuleRepository.getCpd(cpdId)
            withContext(dispatcherProvider.mainDispatcher) {
                // isDetailLoading is set true for any accessLevel other than 1. For example, 1
                // gives false and 2 gives true. It is set before the item is published.
                result.successPayload?.let { cpdItem ->
                    isDetailLoading.value = cpdItem.accessLevel != 1
                    itemDetail.value = cpdItem
                }
                result.error?.let { error -> pageResult.value = SingleUseValue(error) }
                // Cleared after success and after failure alike.
                isPageLoading.value = false
            }
        }
    }

    /** The text the share sheet sends: the item's title and its share link. */
    var shareText: String = ""
        /**
         * Written only by getShareText. It stays empty until a loaded item has been shared.
         */
        private set

    /** Prepares the loaded item's share text and asks the screen to open the share sheet. */
    fun getShareText() {
        // If no item has been loaded, the method returns without changing shareText or firing an
        // event.
        val item = itemDetail.value ?: return
        // Two lines: the title on the first and the share link on the second.
        shareText = "${item.title}\n${item.shareUrl}"
        // Fired only after shareText is set, so an observer reacting to the event reads the new
        // text.
        closeEvent.value = SingleUseValue(Unit)
    }

    /**
     * touchShareIntent uses no ViewModel state and builds an ACTION_SEND intent whose text/plain
     * body is the given text.
     */
    companion object {
        /** A plain-text share intent carrying [text]. */
        fun touchShareIntent(text: String): Intent =
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    }

    /** Factory */
    class CpdItemViewModelFactory(
        private val dispatcherProvider: DispatcherProvider,
        private val cpdModuleRepository: CpdModuleRepository
    ): ViewModelProvider.Factory {
        /**
         * Only this ViewModel class, or a supertype of it, is accepted. Anything else throws.
         */
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CpdItemViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CpdItemViewModel(dispatcherProvider, cpdModuleRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
