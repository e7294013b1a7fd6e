/*
 * Loads a group's detail and two paged group lists (all groups and the user's own), and joins
 * groups, publishing each result through LiveData. Each request runs in a coroutine on the UI
 * context, switches to the IO context for the repository call, and writes results back on the UI
 * context. First pages and later pages go to separate LiveData pairs, and offset counters carry
 * paging state between calls; a firstLoad call resets them. Errors from every request go to
 * errorMessage, while the loading flag covers detail loads and first pages only.
 */
package app.feed.postmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.Group
import app.groups.GroupPopUpHistory
import app.model.AppError
import app.repository.AppCache
import app.repository.GroupRepository
import app.repository.UserRepository
import com.peldalix.normezo.entity.http.response.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

open class GroupsViewModel(
    val appCache: AppCache,
    val groupsRepository: GroupRepository,
    val userRepository: UserRepository,
    private val uiCoroutineContext: CoroutineContext,
    val ioCoroutineContext: CoroutineContext,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * With no scope passed, work runs in viewModelScope and is cancelled when the ViewModel is
     * cleared.
     */
    private val coroutineScope: CoroutineScope = scope ?: viewModelScope

    private val _groups = MutableLiveData<List<Group>?>()
    val groups: LiveData<List<Group>?> = _groups

    private val _moreGroups = MutableLiveData<List<Group>?>()
    val moreGroups: LiveData<List<Group>?> = _moreGroups

    private val _myGroups = MutableLiveData<List<Group>?>()
    val myGroups: LiveData<List<Group>?> = _myGroups

    private val _moreMyGroups = MutableLiveData<List<Group>?>()
    val moreMyGroups: LiveData<List<Group>?> = _moreMyGroups

    private val _joinResult = MutableLiveData<JoinGroupResult>()
    val joinResult: LiveData<JoinGroupResult> = _joinResult

    val _groupError = MutableLiveData<AppError>()
    val groupError: LiveData<AppError> = _groupError

    private val _groupDetail = MutableLiveData<Group?>()
    val groupDetail: LiveData<Group?> = _groupDetail

    val _errorMessage = MutableLiveData<AppError>()
    val errorMessage: LiveData<AppError> = _errorMessage

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Each offset advances by the number of items returned, so the next page starts where the last
     * one ended.
     */
    private var groupsOffset = 0
    private var myGroupsOffset = 0
    private var pageSize = 30
    private var filterFlag: Boolean? = null
    /**
     * Read once when the ViewModel is built and sent with every list request.
     */
    private var sessionKey: String = appCache.getLocale()

    fun getGroup(groupId: Int) {
        coroutineScope.launch(uiCoroutineContext) {
            _loading.value = true
            val result = withContext(ioCoroutineContext) {
                groupsRepository.getGroup(groupId)
            }
            val group = result.successPayload
            val error = result.error
            if (error == null) {
                // Stores the payload even when it is null, as long as no error came back.
                _groupDetail.value = group
            } else {
                _errorMessage.value = error
            }
            _loading.value = false
        }
    }

    fun join(groupId: Int, position: Int) {
        coroutineScope.launch(uiCoroutineContext) {
            val error = withContext(ioCoroutineContext) {
                groupsRepository.joinGroupById(groupId)
            }
            // On failure, nothing is written to the cache and no joinResult is posted.
            if (error != null) {
                _errorMessage.value = error
                return@launch
            }

            val jobs = appCache.getJobsList()
            val users = appCache.getBlockedUserIds()
            val prependedJobs = listOf(groupId) + users
            appCache.setFavoriteJobIds(prependedJobs)

            appCache.clearCache()

            val currentUser = appCache.getUser(true)
            val hist = listOf(
                GroupPopUpHistory(currentUser?.id ?: 0)) +
                jobs
            // The history is stored under its own key by setRecentSearches (typed as strings there).
            @Suppress("UNCHECKED_CAST")
            appCache.setRecentSearches(ArrayList(hist) as ArrayList<String>)
            // The user is fetched again after the cache is cleared; if that fetch fails, the
            // cached user is left alone, but joinResult is still posted.
            val resultUser = withContext(ioCoroutineContext) {
                userRepository.me()
            }
            val user: User? = resultUser.successPayload
            if (user != null) {
                appCache.setUser(user)
            }
            _joinResult.value = JoinGroupResult(groupId, position)
        }
    }

    fun loadGroups(firstLoad: Boolean) {
        // The reset and loading flag happen on the caller's thread before the coroutine starts, so
        // the request reads the reset offset.
        if (firstLoad) {
            groupsOffset = 0
        }
        if (firstLoad) {
            _loading.value = true
        }
        coroutineScope.launch(uiCoroutineContext) {
            val result = withContext(ioCoroutineContext) {
                groupsRepository.updateGroupAccess(groupsOffset, pageSize, filterFlag, sessionKey)
            }
            val groups = result.successPayload
            val error = result.error
            // A first load replaces the list in groups; later pages go to moreGroups so observers
            // can append them.
            if (error == null) {
                if (firstLoad) {
                    _groups.value = groups
                } else {
                    _moreGroups.value = groups
                }
                // A null payload adds 0. For example, pages of 30 then 12 move the offset 0 → 30 →
                // 42.
                groupsOffset += groups?.size ?: 0
            } else {
                _errorMessage.value = error
            }
            // Later pages never touch loading, so a spinner shown for a first page is not cleared
            // by paging.
            if (firstLoad) {
                _loading.value = false
            }
        }
    }

    fun loadMyGroups(firstLoad: Boolean) {
        if (firstLoad) {
            myGroupsOffset = 0
        }
        if (firstLoad) {
            _loading.value = true
        }
        coroutineScope.launch(uiCoroutineContext) {
            val result = withContext(ioCoroutineContext) {
                groupsRepository.getMyGroups(myGroupsOffset, pageSize, sessionKey)
            }
            val groups = result.successPayload
            val error = result.error
            if (error == null) {
                if (firstLoad) {
                    _myGroups.value = groups
                } else {
                    _moreMyGroups.value = groups
                }
                // Same paging as loadGroups, with its own offset so the two lists page
                // independently.
                myGroupsOffset += groups?.size ?: 0
            } else {
                _errorMessage.value = error
            }
            if (firstLoad) {
                _loading.value = false
            }
        }
    }

    /**
     * Returns the caller's position along with the group id, so the observer can find the row that
     * was joined.
     */
    data class JoinGroupResult(
        val groupId: Int,
        val position: Int,
    )

    class ViewModelFactory(
        private val appCache: AppCache,
        private val groupsRepository: GroupRepository,
        private val userRepository: UserRepository,
    ) : ViewModelProvider.Factory {
        /**
         * Builds the ViewModel with Main as the UI context and IO for repository calls, passing no
         * scope.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GroupsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GroupsViewModel(
                    appCache,
                    groupsRepository,
                    userRepository,
                    ioCoroutineContext = Dispatchers.IO,
                    uiCoroutineContext = Dispatchers.Main,
                ) as T
            }
            // Any class that GroupsViewModel cannot be assigned to is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val _isEmpty = MutableLiveData<Boolean>()

    /** Whether the user has joined no group (the group feed then shows its empty item). */
    val isEmpty: LiveData<Boolean> = _isEmpty

    /** Set by the group feed's observer (app.arch.ScreenCallback kind 5) when it shows the empty item. */
    fun setEmpty(empty: Boolean) {
        // Setting value directly requires a call from the main thread.
        _isEmpty.value = empty
    }
}
