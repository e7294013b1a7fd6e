/*
 * Holds the reaction screen's state and the feed's reaction actions as LiveData streams. Each
 * action launches on viewModelScope with the IO dispatcher and calls NewsFeedRepository. It then
 * switches to the main dispatcher before writing any LiveData value, as setValue requires.
 * One-shot results such as progress, errors and accepted reactions are wrapped in a new
 * SingleUseValue on each write, while loading and tabs hold plain state. Tab loading is handed to
 * LoadTabsCoroutine, which writes the public mutable loading, tabs and tabs-error holders
 * directly.
 */
package app.feed.reaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di.DispatcherProvider
import app.di.SingleUseValue
import app.model.AppError
import app.repository.NewsFeedRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ReactionViewModel(
    val dispatcherProvider: DispatcherProvider,
    val newsFeedRepository: NewsFeedRepository
) : ViewModel() {

    private val mutableReactionEvent = MutableLiveData<SingleUseValue<ReactionRedirect?>>()
    /**
     * Carries a nullable redirect, so setReactionEvent(null) still emits an event.
     */
    val reactionEvent: LiveData<SingleUseValue<ReactionRedirect?>> = mutableReactionEvent

    private val mutableProgress = MutableLiveData<SingleUseValue<Boolean>>()
    val progress: LiveData<SingleUseValue<Boolean>> = mutableProgress

    private val mutableError = MutableLiveData<SingleUseValue<AppError>>()
    val error: LiveData<SingleUseValue<AppError>> = mutableError

    protected val mutableReactionSuccess = MutableLiveData<SingleUseValue<ReactionParams>>()
    val reactionSuccess: LiveData<SingleUseValue<ReactionParams>> = mutableReactionSuccess

    /**
     * Public rather than protected so that LoadTabsCoroutine, which is outside the class
     * hierarchy, can set it.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableTabsError = MutableLiveData<SingleUseValue<AppError>>()
    val tabsError: LiveData<SingleUseValue<AppError>> = mutableTabsError

    val mutableTabs = MutableLiveData<List<ReactionTabItem>>()
    val tabs: LiveData<List<ReactionTabItem>> = mutableTabs

    /**
     * Both setters assign value directly, so they must be called on the main thread.
     */
    fun setProgress(state: Boolean) {
        mutableProgress.value = SingleUseValue(state)
    }

    fun setReactionEvent(reaction: ReactionRedirect?) {
        mutableReactionEvent.value = SingleUseValue(reaction)
    }

    /** Loads the reaction counts of an object (a post or a comment) as tabs, one per reaction kind. */
    fun load(objectType: String, objectId: Int) {
        // Set before launching so observers see loading at once; LoadTabsCoroutine sets it back to
        // false.
        mutableLoading.value = true
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            LoadTabsCoroutine(this@ReactionViewModel, objectType, objectId).invoke()
        }
    }

    /**
     * The object type goes to deleteReaction as its value but to postReaction unchanged.
     */
    fun performReaction(reactionParams: ReactionParams) {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // If a previous reaction exists, it is deleted first, using the previous reaction as
            // its code. The delete result is never checked, so the post runs even if the delete
            // fails.
            if (reactionParams.previousReaction != null) {
                newsFeedRepository.deleteReaction(
                    reactionParams.objectType.value,
                    reactionParams.objectId,
                    reactionParams.previousReaction
                )
            }
            delay(200L)
            val result = newsFeedRepository.postReaction(
                reactionParams.objectType,
                reactionParams.objectId,
                reactionParams.reactionType
            )
            // Success and error are checked separately, so a result carrying both would post to
            // both streams.
            withContext(dispatcherProvider.mainDispatcher) {
                if (result.successPayload != null) {
                    mutableReactionSuccess.value = SingleUseValue(reactionParams)
                }
                if (result.error != null) {
                    mutableError.value = SingleUseValue(result.error)
                }
            }
        }
    }

    fun removeReaction(reactionParams: ReactionParams) {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // Unlike performReaction, the reaction passed in is the one deleted, and success needs
            // the payload's own success flag, not just a non-null payload.
            val result = newsFeedRepository.deleteReaction(
                reactionParams.objectType.value,
                reactionParams.objectId,
                reactionParams.reactionType
            )
            withContext(dispatcherProvider.mainDispatcher) {

                result.successPayload?.let {
                    if (it.success) {
                        mutableReactionSuccess.value = SingleUseValue(reactionParams)
                    } else {
                        result.error?.let { error -> mutableError.value = SingleUseValue(error) }
                    }
                }

                if (result.error != null) {
                    mutableError.value = SingleUseValue(result.error)
                }
            }
        }
    }

    /** Each reaction the server accepted, for list screens that apply it to their rows. */
    val reactionUpdate: LiveData<ReactionParams> = Transformations.map(reactionSuccess) { it.value }

    /** Reactions changed elsewhere, applied by the list screens together. */
    val reactionUpdates = MutableLiveData<List<ReactionParams>>()

    /**
     * Builds only the base class: the check passes for ReactionViewModel and its supertypes such
     * as ViewModel, so a request for DefaultReactionViewModel is rejected here and needs that
     * class's own factory.
     */
    class Factory(
        private val dispatcherProvider: DispatcherProvider,
        private val newsFeedRepository: NewsFeedRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(ReactionViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return ReactionViewModel(
                dispatcherProvider = dispatcherProvider,
                newsFeedRepository = newsFeedRepository
            ) as T
        }
    }
}
