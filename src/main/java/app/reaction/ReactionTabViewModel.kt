/*
 * Loads one post's reactions page by page and lets the screen follow or unfollow users. The screen
 * sets postId, objectType and reactionType, then calls getInitial for page 0 and getMore for later
 * pages. Each fetch runs on the IO dispatcher and posts its list or error on the main dispatcher.
 * Both fetches share the loading flag and clear it when they end. The nested factory supplies the
 * dispatchers and repositories.
 */
package app.reaction

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import app.content.UserReaction
import app.di.DispatcherProvider
import app.di.SingleUseValue
import app.model.AppError
import app.model.enums.ReactionType
import app.repository.NewsFeedRepository
import app.repository.SocialNetworkRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReactionTabViewModel(
    val dispatcherProvider: DispatcherProvider,
    val newsFeedRepository: NewsFeedRepository,
    val socialNetworkRepository: SocialNetworkRepository
) : ViewModel() {
    /**
     * mutableLoading and loadingState are one object, so a value set through either reaches
     * observers of both; each mutable and public pair below works the same way.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loadingState: MutableLiveData<Boolean> = mutableLoading
    private val mutableReactions = MutableLiveData<SingleUseValue<List<UserReaction>>>()
    val reactions: MutableLiveData<SingleUseValue<List<UserReaction>>> = mutableReactions
    /**
     * Only getMore fills this; getInitial posts the first page to reactions instead.
     */
    val mutableMoreReactions = MutableLiveData<SingleUseValue<List<UserReaction>>>()
    val moreReactions: MutableLiveData<SingleUseValue<List<UserReaction>>> = mutableMoreReactions
    val mutableLikeResult = MutableLiveData<SingleUseValue<Int>>()
    val likeResult: MutableLiveData<SingleUseValue<Int>> = mutableLikeResult
    val mutableUnlikeResult = MutableLiveData<SingleUseValue<Int>>()
    val unlikeResult: MutableLiveData<SingleUseValue<Int>> = mutableUnlikeResult
    /**
     * Both fetches post failures here, so one observer sees errors from the first page and from
     * later pages alike.
     */
    val mutableError = MutableLiveData<SingleUseValue<AppError>>()
    val error: MutableLiveData<SingleUseValue<AppError>> = mutableError
    /**
     * getInitial sets it before its coroutine starts; both fetches clear it on the main dispatcher
     * once their repository call has returned.
     */
    var loading = false
    /**
     * postId, reactionType and objectType are read at each fetch, not captured, so they must be
     * set before getInitial; changing them between calls makes later pages query another list.
     */
    var postId: Int = 0
    var reactionType: ReactionType? = null
    var objectType: String = ""

    /**
     * The repository's result is dropped, so neither loadingState nor error reflects how a follow
     * went.
     */
    fun followUser(userId: Int) {
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            withContext(dispatcherProvider.ioDispatcher) { socialNetworkRepository.updateConnections(userId, "follow") }
        }
    }

    /**
     * Mirrors followUser through deleteConnections; its result is dropped as well.
     */
    fun unfollowUser(userId: Int) {
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            withContext(dispatcherProvider.ioDispatcher) { socialNetworkRepository.deleteConnections(userId, "follow") }
        }
    }

    fun getInitial() {
        // loading is set synchronously, before the coroutine starts, so a scroll event in between
        // cannot start getMore alongside the first page.
        loading = true
        mutableLoading.setValue(true)
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            // The repository call runs on the IO dispatcher. The results are posted back on the
            // main dispatcher.
            val result = withContext(dispatcherProvider.ioDispatcher) {
                newsFeedRepository.getReactions(
                    objectType,
                    postId,
                    reactionType,
                    0
                )
            }
            result.successPayload?.let {
                // An empty page is not posted, so the adapter keeps whatever it already shows.
                if (it.isNotEmpty()) mutableReactions.setValue(SingleUseValue(it))
            }
            // Success and error are checked separately, so a result carrying both posts both.
            result.error?.let {
                mutableError.setValue(SingleUseValue(it))
            }
            // The spinner and the loading flag are cleared whether the call succeeded or failed,
            // so a later scroll or refresh can try again.
            mutableLoading.setValue(false)
            loading = false
        }
    }

    /**
     * Fetches the given page with the current filters and posts it to moreReactions; unlike
     * getInitial, it clears loading but never sets it.
     */
    fun getMore(page: Int) {
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            // getMore does not touch loadingState, so no swipe spinner appears while extra pages
            // load.
            val result = withContext(dispatcherProvider.ioDispatcher) { newsFeedRepository.getReactions(objectType, postId, reactionType, page) }
            // An empty later page posts nothing, so the screen gets no event for a page with no
            // reactions.
            result.successPayload?.let { if (it.isNotEmpty()) mutableMoreReactions.setValue(SingleUseValue(it)) }
            result.error?.let { error -> mutableError.setValue(SingleUseValue(error)) }
            // Clearing the flag even after an error lets the next scroll retry the fetch.
            loading = false
        }
    }

    class ViewModelFactory(
        private val dispatcherProvider: DispatcherProvider,
        private val newsFeedRepository: NewsFeedRepository,
        private val socialNetworkRepository: SocialNetworkRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This factory only builds this view model. Any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(ReactionTabViewModel::class.java)) {
                // The cast is unchecked because T is erased; the isAssignableFrom test above is
                // what makes it hold for the requested class.
                @Suppress("UNCHECKED_CAST")
                return ReactionTabViewModel(dispatcherProvider, newsFeedRepository, socialNetworkRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
