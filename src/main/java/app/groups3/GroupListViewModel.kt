/*
 * Keeps the state of registration's group step. It loads groups from GroupRepository, joins a
 * group by access code through GroupUseCase, caches a chosen group in AppCache, and publishes the
 * results as LiveData, mostly as SingleUseValue events. The groups field holds the last loaded
 * list. buildGroupList, handleJoinResult, saveGroupSelection and showAllGroups filter it for
 * entries whose userAccess carries a non-empty access code, so their output depends on loadGroup
 * having run first. Before that they see null. The properties near the end only rename these
 * streams and calls for RegisterStep4Activity.
 */
package app.groups3

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.di.SingleUseValue
import app.model.AppError
import app.repository.AppCache
import app.repository.GroupRepository
import app.usecase.GroupUseCase
import app.validation.errors.ErrorCode

import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupListViewModel(
    private val context: Context,
    val appCacheRepository: AppCache,
    val groupRepository: GroupRepository,
    private val groupUseCase: GroupUseCase
) : ViewModel() {

    /**
     * No initial value, so observers get nothing until the first load or setLoading.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Starts false. It is true only while a join call started by joinWithAccessCode is running.
     */
    private val mutableAccessCodeLoading = MutableLiveData(false)
    val accessCodeLoading: LiveData<Boolean> = mutableAccessCodeLoading

    /**
     * Set on each successful load: true when at least one loaded group has a non-empty access
     * code.
     */
    private val mutableUserLoaded = MutableLiveData<Boolean>()
    val userLoaded: LiveData<Boolean> = mutableUserLoaded

    /**
     * Text for the access-code field. It comes from an InvalidAccessCode load error or from the
     * string resource when an empty code is submitted.
     */
    private val mutableAccessCodeHint = MutableLiveData<SingleUseValue<String>>()
    val accessCodeHint: LiveData<SingleUseValue<String>> = mutableAccessCodeHint

    /**
     * Last successful load plus the trailing "Other Groups" entry. The filtering methods below
     * read it, and it is publicly writable.
     */
    val groups: MutableLiveData<ArrayList<GroupResponse>> = MutableLiveData()

    private val mutableJoinableGroups = MutableLiveData<SingleUseValue<ArrayList<GroupResponse>>>()
    val joinableGroups: LiveData<SingleUseValue<ArrayList<GroupResponse>>> =
        mutableJoinableGroups

    private val mutableAllGroups = MutableLiveData<SingleUseValue<ArrayList<GroupResponse>>>()
    val allGroups: LiveData<SingleUseValue<ArrayList<GroupResponse>>> = mutableAllGroups

    private val mutableMyGroups = MutableLiveData<SingleUseValue<ArrayList<GroupResponse>>>()
    val myGroups: LiveData<SingleUseValue<ArrayList<GroupResponse>>> = mutableMyGroups

    private val mutableGroupSelected = MutableLiveData<SingleUseValue<GroupResponse>>()
    val groupSelected: LiveData<SingleUseValue<GroupResponse>> =
        mutableGroupSelected

    private val mutableErrorEvent = MutableLiveData<SingleUseValue<AppError>>()
    val errorEvent: LiveData<SingleUseValue<AppError>> = mutableErrorEvent

    /**
     * Typed as Any; joinGroup is the only writer here and posts a GroupResponse.
     */
    val joinRequest: MutableLiveData<Any> = MutableLiveData()

    /**
     * Carries the response, which may be null, when a join result or a saved selection lacks a
     * group or an access code.
     */
    private val mutableGroupNotFound =
        MutableLiveData<SingleUseValue<GroupResponse?>>()

    val groupNotFound: LiveData<SingleUseValue<GroupResponse?>> =
        mutableGroupNotFound

    private val mutableRefreshDone = MutableLiveData<SingleUseValue<Unit>>()
    val refreshDone: LiveData<SingleUseValue<Unit>> = mutableRefreshDone

    private val mutableSelectedGroup = MutableLiveData<SingleUseValue<GroupResponse>>()
    val selectedGroup: LiveData<SingleUseValue<GroupResponse>> =
        mutableSelectedGroup

    private val mutableDismissEvent = MutableLiveData<SingleUseValue<Unit>>()
    val dismissEvent: LiveData<SingleUseValue<Unit>> = mutableDismissEvent

    private val mutableGroupClicked = MutableLiveData<SingleUseValue<GroupResponse>>()
    val groupClicked: LiveData<SingleUseValue<GroupResponse>> = mutableGroupClicked

    private val mutableShowGroupList = MutableLiveData<Boolean>()
    /** Whether the group list is asked for (the home screen's "group_list" link sets it). */
    val showGroupList: LiveData<Boolean> = mutableShowGroupList

    fun setShowGroupList(show: Boolean) {
        mutableShowGroupList.value = show
    }

    /**
     * loadingIndicator only decides whether myGroups also receives the list; loading is raised
     * either way.
     */
    fun loadGroup(loadingIndicator: Boolean) {
        mutableLoading.value = true
        viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.Main) {
                groupRepository.getGroups()
            }
            // With no error and a null payload, no group stream changes, but loading is still
            // cleared at the end.
            val error = result.error
            if (error == null) {
                val payload = result.successPayload
                if (payload != null) {
                    // the loaded groups are followed by an "Other Groups" entry
                    val loadedGroups = ArrayList(payload)
                    // Example: a payload of 3 groups leaves groups with 4 entries, the last with
                    // id 0, which joinWithAccessCode turns into a null group id.
                    loadedGroups.add(GroupResponse(description = null, id = 0, name = "Other Groups"))
                    groups.value = loadedGroups
                    // joinableGroups and myGroups receive the same list instance that groups
                    // holds.
                    mutableJoinableGroups.value = SingleUseValue(groups.value ?: ArrayList())
                    if (loadingIndicator) {
                        mutableMyGroups.value = SingleUseValue(groups.value ?: arrayListOf())
                    }
                    var myGroup = groups.value?.filter { it.userAccess?.accessCode?.isNotEmpty() ?: false }
                    if (myGroup?.isNotEmpty() == true) {
                        mutableUserLoaded.value = true
                    } else {
                        mutableUserLoaded.value = false
                    }
                }
            } else {
                // An InvalidAccessCode error becomes a hint for the input field instead of an
                // error event; a null message gives an empty hint.
                when (error.code) {
                    ErrorCode.InvalidAccessCode -> {
                        mutableAccessCodeHint.value = SingleUseValue(error.message ?: "")
                    }

                    else -> {
                        mutableErrorEvent.value = SingleUseValue(error)
                    }
                }
            }
            // Runs after the success branch and the error branch alike.
            mutableLoading.value = false
        }
    }

    /**
     * Example: groups = [A with code "x", B without access, Other Groups] posts [General, A] to
     * allGroups. If groups was never loaded, it posts [General] alone.
     */
    fun buildGroupList() {
        var myGroup = groups.value?.filter { it.userAccess?.accessCode?.isNotEmpty() ?: false }
        val generalGroup = GroupResponse(description = null, id = 99, name = "General")
        val arrayList = java.util.ArrayList<GroupResponse>()
        arrayList.add(generalGroup)
        if (myGroup?.isNotEmpty() == true) {
            arrayList.addAll(myGroup)
        }
        mutableAllGroups.value = SingleUseValue(arrayList)
    }

    /**
     * Only publishes the click; nothing is joined or cached here.
     */
    fun selectGroup(group: GroupResponse) {
        mutableGroupClicked.value = SingleUseValue(group)
    }

    /**
     * Set by callers. After a successful join with hideGroupList, true routes the group to
     * groupSelected and false to groupClicked. It is reset to false after every successful join.
     */
    var awaitingAccessCode = false
    fun joinWithAccessCode(groupId: Int, accessCode: String, hideGroupList: Boolean) {
        // An empty code is rejected before any network call, and accessCodeLoading is not touched.
        if (accessCode.isEmpty()) {
            mutableAccessCodeHint.value = SingleUseValue(
                context.getString(R.string.hint_groups_accesscode)
            )
            return
        }
        // a group id of 0 means no specific group
        val gid = if (groupId == 0) null else groupId
        mutableAccessCodeLoading.value = true
        viewModelScope.launch(Dispatchers.Main) {
            // Picking the "Other Groups" entry from loadGroup (id 0) therefore joins by access
            // code alone.
            val result = groupUseCase.join(gid, accessCode)
            val error = result.error
            if (error == null) {
                handleJoinResult(result.successPayload, hideGroupList)
            } else {
                mutableErrorEvent.value = SingleUseValue(error)
            }
            // Cleared after success and after an error alike.
            mutableAccessCodeLoading.value = false
        }
    }

    /**
     * A join counts as successful only for a non-null response with a non-empty access code.
     * Otherwise groupNotFound gets the response. With hideGroupList false, a success posts nothing
     * and only resets awaitingAccessCode.
     */
    fun handleJoinResult(groupResponse: GroupResponse?, hideGroupList: Boolean) {
        val accessCode = groupResponse?.userAccess?.accessCode
        if (groupResponse != null && !accessCode.isNullOrEmpty()) {
            var myGroup =
                groups.value?.filter { it.userAccess?.accessCode?.isNotEmpty() ?: false }
            val generalGroup = GroupResponse(description = null, id = 99, name = "General")
            var arrayList = ArrayList<GroupResponse>()
            arrayList.add(generalGroup)
            if (myGroup?.isNotEmpty() == true) {
                arrayList.addAll(myGroup)
            }
            if (hideGroupList) {
                if (awaitingAccessCode) {
                    mutableGroupSelected.value = SingleUseValue(groupResponse!!)
                } else {
                    mutableGroupClicked.value = SingleUseValue(groupResponse!!)
                }
            }
            awaitingAccessCode = false
        } else {
            mutableGroupNotFound.value = SingleUseValue(groupResponse)
        }
    }

    /**
     * The group is written to AppCache before allGroups is rebuilt. The rebuilt list comes from
     * groups, so it holds the saved group only if groups already lists it with a code.
     */
    fun saveGroupSelection(response: GroupResponse?) {
        val accessCode = response?.userAccess?.accessCode
        if (response != null && !accessCode.isNullOrEmpty()) {
            appCacheRepository.setGroup(response!!)
            var myGroup =
                groups.value?.filter { it.userAccess?.accessCode?.isNotEmpty() ?: false }
            val generalGroup = GroupResponse(description = null, id = 99, name = "General")
            var arrayList = java.util.ArrayList<GroupResponse>()
            arrayList.add(generalGroup)
            if (myGroup?.isNotEmpty() == true) {
                arrayList.addAll(myGroup)
            }
            mutableAllGroups.value = SingleUseValue(arrayList)
        } else {
            mutableGroupNotFound.value = SingleUseValue(response)
        }
    }

    /**
     * Example: groups = [A without access, Other Groups] has no joined group, so refreshDone is
     * posted and allGroups is left alone. One entry with a code instead posts [General, that
     * entry].
     */
    fun showAllGroups() {
        val myGroup = groups.value ?: ArrayList()
        val hasJoinedGroups = myGroup.filter { it.userAccess?.accessCode?.isNotEmpty() ?: false }
        val hasJoinedAGroup = hasJoinedGroups.isNotEmpty()
        if (hasJoinedAGroup) {
            val myGroup =
                groups.value?.filter { it.userAccess?.accessCode?.isNotEmpty() ?: false }
            val generalGroup = GroupResponse(description = null, id = 99, name = "General")
            val arrayList = ArrayList<GroupResponse>()
            arrayList.add(generalGroup)
            if (myGroup?.isNotEmpty() == true) {
                arrayList.addAll(myGroup)
            }
            mutableAllGroups.value = SingleUseValue(arrayList)
        } else {
            mutableRefreshDone.value = SingleUseValue(Unit)
        }
    }

    /**
     * Posts the whole loaded list, "Other Groups" included, or an empty list if nothing was
     * loaded.
     */
    fun showMyGroups() {
        val myGroups = groups.value ?: ArrayList()
        mutableMyGroups.value = SingleUseValue(myGroups)
    }

    /**
     * Passes its four dependencies unchanged into each GroupListViewModel it creates.
     */
    class Factory(
        private val context: Context,
        private val appCacheRepository: AppCache,
        private val groupRepository: GroupRepository,
        private val groupUseCase: GroupUseCase
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts GroupListViewModel itself or any supertype class asked for; any other class
            // throws.
            if (modelClass.isAssignableFrom(GroupListViewModel::class.java)) {
                return GroupListViewModel(context, appCacheRepository, groupRepository, groupUseCase) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    // Registration step 4's group step (RegisterStep4Activity, the listener of the group dialogs):
    // the names it reads, over the streams above.
    val isLoading: LiveData<Boolean> get() = loading

    /** A switch to another group (RegisterStep4Activity.onGroupSwitched sets it after caching the group). */
    val groupSwitched = MutableLiveData<SingleUseValue<GroupResponse>>()
    /**
     * Read-only view of groupSwitched; this class never writes to it.
     */
    val groupSwitchCompleted: LiveData<SingleUseValue<GroupResponse>> get() = groupSwitched

    /**
     * Fed by handleJoinResult when awaitingAccessCode was true.
     */
    val joinedGroup: LiveData<SingleUseValue<GroupResponse>> get() = groupSelected
    val groupJoinRequested: LiveData<Any> get() = joinRequest
    /** The groups to join from (the join list): those of a load that asks for them ([myGroups]), taken by one observer only. */
    val showJoinDialog: LiveData<List<GroupResponse>?> get() = androidx.lifecycle.Transformations.map(myGroups) { it?.take() }
    /**
     * showSelectDialog and showSelectionDialog are the allGroups and myGroups streams, unchanged.
     */
    val showSelectDialog: LiveData<SingleUseValue<ArrayList<GroupResponse>>> get() = allGroups
    val showSelectionDialog: LiveData<SingleUseValue<ArrayList<GroupResponse>>> get() = myGroups

    /** The errors of [errorEvent], without taking them (the group dialogs may take them too). */
    val error: LiveData<AppError> = androidx.lifecycle.MediatorLiveData<AppError>().apply {
        // Null events are skipped; error keeps the latest AppError.
        addSource(errorEvent) { event -> if (event != null) value = event.value }
    }

    private val mutableGroupStepFinished = MutableLiveData<SingleUseValue<Unit>>()
    /** The group step is over (skipped): registration goes on. */
    val groupStepFinished: LiveData<SingleUseValue<Unit>> = mutableGroupStepFinished

    /**
     * Only changes showGroupList; no load starts.
     */
    fun setDialogVisible(visible: Boolean) = setShowGroupList(visible)

    /**
     * Hides the list and ends the step; no group is cached and no join is made.
     */
    fun skipGroupSelection() {
        mutableShowGroupList.value = false
        mutableGroupStepFinished.value = SingleUseValue(Unit)
    }

    /**
     * A request to join [group] (the join dialog asks for its access code); a pick in the group
     * search passes [force] = true, and goes the same way.
     */
    fun joinGroup(group: GroupResponse, force: Boolean = false) {
        // Only posts the group; the observer has to ask for the access code and call
        // joinGroupWithCode.
        joinRequest.value = group
    }

    /**
     * Passes true, so the new list also reaches myGroups and with it showJoinDialog.
     */
    fun searchGroups() = loadGroup(true)

    fun joinGroupWithCode(groupId: Int, code: String, hideGroupList: Boolean) =
        joinWithAccessCode(groupId, code, hideGroupList)

    /** Starts (or ends) the group step: the groups are loaded and the list is asked for. */
    fun setActive(active: Boolean) {
        // Activating starts a load and then asks for the list right away, before the load returns.
        // Deactivating only hides it.
        if (active) loadGroup(true)
        setShowGroupList(active)
    }

    /** Loads the groups again (the news feed's refresh). */
    fun refresh() = loadGroup(true)
    /** Sets the loading state directly (the report observer clears it when the report dialog closes). */
    fun setLoading(loading: Boolean) {
        // Writes straight to loading, so a load still running will still set it false when it
        // ends.
        mutableLoading.value = loading
    }
}
