/*
 * Turns mention keywords into user suggestions published as LiveData. setSearchQuery feeds a state
 * flow that init debounces before fetching non-empty keywords, while fetchUserSuggestion fetches
 * with no keyword. Each fetch sends the session token, an optional group id and the selected user
 * ids kept by the add and remove methods, then publishes trimmed Mention items on success.
 */
package app.mention2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.Mention
import app.repository.AppCache
import app.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MentionSuggestionViewModel(
    private val appCacheRepository: AppCache,
    private val userRepository: UserRepository,
) : ViewModel() {

    private val uiDispatcher = Dispatchers.Main
    private val ioDispatcher = Dispatchers.IO
    private val debounceMillis = 1000L

    /**
     * Starts empty with no group, and the init collector skips empty keywords, so this initial
     * value fetches nothing.
     */
    private val searchQuery = MutableStateFlow(SearchQuery("", null))

    private val suggestionsData = MutableLiveData<List<Mention>?>()
    val suggestions: LiveData<List<Mention>?> = suggestionsData

    init {
        viewModelScope.launch(uiDispatcher) {
            // A keyword must stay unchanged for 1000 ms before it is fetched; quicker edits
            // replace it.
            searchQuery
                .debounce(debounceMillis)
                .distinctUntilChanged()
                .collect { (keyword, groupId) ->
                    if (keyword.isNotEmpty()) {
                        // Launching separately keeps collection running while a fetch waits, so
                        // fetches may overlap and the last to finish sets the suggestions.
                        viewModelScope.launch(uiDispatcher) {
                            fetchSuggestions(keyword, groupId)
                        }
                    }
                }
        }
    }

    val keyword: String get() = searchQuery.value.keyword

    private val selectedUserIds = arrayListOf<Int>()


    fun fetchUserSuggestion(groupId: Int?) {
        viewModelScope.launch(uiDispatcher) {
            fetchSuggestions(null, groupId = groupId)
        }
    }

    fun setSearchQuery(query: String, groupId: Int?) {
        searchQuery.value = SearchQuery(query, groupId)
    }

    fun addSelectedUserIds(vararg userId: Int) {
        // Adds every given id unless all are already present, so for a list [1], adding 1 and 2
        // gives [1, 1, 2].
        if (!selectedUserIds.containsAll(userId.toList())) {
            selectedUserIds.addAll(userId.toList())
        }
    }


    /** Marks a picked suggestion's user as selected (the comment box's name for [addSelectedUserIds]). */
    fun selectUser(userId: Int) = addSelectedUserIds(userId)

    fun removeSelectedUserIds(vararg userId: Int) {
        // Removes nothing unless every given id is present; otherwise every occurrence of each is
        // removed.
        if (selectedUserIds.containsAll(userId.toList())) {
            selectedUserIds.removeAll(userId.toSet())
        }
    }

    private suspend fun fetchSuggestions(keyword: String?, groupId: Int?) {
        val sessionToken = appCacheRepository.getSessionToken()
        val response = withContext(ioDispatcher) {
            // A group id of -1 is sent as no group.
            val topicId = if (groupId != -1) groupId else null
            userRepository.getTopics(
                keyword ?: "",
                20,
                sessionToken,
                topicId,
                selectedUserIds
            )
        }
        val payload = response.successPayload
        if (payload != null) {
            val items = payload.map { user ->
                val u = user.copy(displayName = user.displayName.trim())
                // For a trimmed name "Alice" the last two arguments are 0 and 4.
                Mention(u, 0, u.displayName.length - 1)
            }
            suggestionsData.value = items
            // Resets only if the query still equals the one just fetched, so typing that keyword
            // again later emits again.
            searchQuery.compareAndSet(SearchQuery(keyword ?: "", groupId), SearchQuery("", null))
        }
    }


    data class SearchQuery(val keyword: String, val groupId: Int?)

    /**
     * Builds only this view model; any other requested class throws IllegalArgumentException.
     */
    class Factory(
        private val appCacheRepository: AppCache,
        private val userRepository: UserRepository,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MentionSuggestionViewModel::class.java))
                return MentionSuggestionViewModel(appCacheRepository, userRepository) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
