/*
 * Holds the delete-account screen's state as StateFlows: the deletion outcome, the chosen reasons,
 * the free-text reason and its validation error. The screen writes reasonText and the mutable
 * flows directly. An init coroutine watches reasonText and flags short reasons, and a nested
 * factory builds the model from its two repositories.
 */
package app.listeners3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import app.model.AppError
import app.repository.AppCache
import app.repository.UserRepository
import app.validation.errors.ErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DeleteAccountViewModel constructor(
    val userRepository: UserRepository,
    val appCacheRepository: AppCache,
) : ViewModel() {
    val uiCoroutineContext: CoroutineContext = Dispatchers.Main
    val ioCoroutineContext: CoroutineContext = Dispatchers.IO
    val viewModelScope: CoroutineScope = lifecycleViewModelScope

    /**
     * Idle is the starting state, and Error carries the AppError returned by the repository.
     */
    sealed class UiState {
        object Idle : UiState()
        data class Error(val errorType: AppError) : UiState()
        object Deleted : UiState()
    }

    internal val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    internal val uiState = _uiState.asStateFlow()

    private val _reasons = MutableStateFlow<List<String>>(emptyList())
    internal val reasons = _reasons.asStateFlow()

    internal val _errorType = MutableStateFlow(ErrorCode.None)
    internal val errorType = _errorType.asStateFlow()

    internal val reasonText = MutableStateFlow("")

    init {
        // Reactive Validation
        lifecycleViewModelScope.launch(uiCoroutineContext) {
            // Waits one second without edits before checking, so the hint does not appear
            // mid-typing. For example, "too short" (9 characters) is flagged, while blank text or
            // text of 25 or more characters leaves the error unchanged.
            reasonText.debounce(1000).distinctUntilChanged().collect { reason ->
                if (reason.isNotBlank() && reason.length < 25) {
                    _errorType.value = ErrorCode.MinimumCharactersError
                }
            }
        }
    }

    /**
     * Adding puts the reason at the front without checking for duplicates, and removing drops
     * every copy. For example, [a, b] plus c gives [c, a, b], then minus a gives [c, b].
     */
    fun updateReasons(reason: String, add: Boolean) {
        if (add) {
            _reasons.value = listOf(reason).plus(reasons.value)
        } else {
            _reasons.value = reasons.value.minus(listOf(reason).toSet())
        }
    }

    class ViewModelFactory constructor(
        private val appCacheRepository: AppCache,
        private val userRepository: UserRepository,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns a DeleteAccountViewModel, so the unchecked cast
         * holds only when that class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = DeleteAccountViewModel(
            userRepository = userRepository,
            appCacheRepository = appCacheRepository
        ) as T
    }
}
