/*
 * Gives GroupListViewModel the member names the feed's group selector calls, each a thin extension
 * that forwards to the view model's own loading, selection and join members or events. Every
 * LiveData property here builds a new MediatorLiveData, map or MutableLiveData each time it is
 * read. An observer must therefore keep and observe the instance it got, not read the property
 * again. The groupClicked event feeds two properties: groupChanged passes on groups the cached
 * user already belongs to, and showReportDialog maps the rest.
 */
package app.newsfeed.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.groups3.GroupListViewModel
import com.peldalix.normezo.entity.v5.entities.GroupResponse

/*
 * The feed screen's group selector (NewsfeedFragment) reads the groups view model
 * (app.groups3.GroupListViewModel) under the names of another version of it. Each name here is that
 * view model's event or call for the same step, as the groups row of MoreFragment uses them: the
 * user's groups sheet (GroupSelectDialog), the access-code sheet (GroupJoinDialog), the join, the
 * group switched to. The join list (GroupSelectionDialog) is the view model's own showJoinDialog.
 */

/** Loads the groups; with [showMyGroups] the join list opens once they are in. */
internal fun GroupListViewModel.loadGroups(showMyGroups: Boolean) = loadGroup(showMyGroups)

/** Whether the user is in [group]: among the cached user's groups, as Menu's group chooser (MoreFragment) tells it. */
private fun GroupListViewModel.isMember(group: GroupResponse) =
    appCacheRepository.getUser(true)?.groups?.items?.any { it.id == group.id } ?: false

/**
 * The group the user switched to: one picked that the user is in (selectGroup), or one joined with its
 * code (submitReport): the feed then shows its posts.
 */
internal val GroupListViewModel.groupChanged: LiveData<GroupResponse?>
    get() = MediatorLiveData<GroupResponse?>().apply {
        addSource(groupSelected) { value = it?.take() }
        // Membership is checked on the wrapped value before take() is called. A non-member click
        // leaves this mediator without a new value, and showReportDialog's map of the same event
        // handles it instead.
        addSource(groupClicked) { if (it != null && isMember(it.value)) value = it.take() }
    }

/** The group picked that the user is not in, whose access code the access-code sheet asks for. */
internal val GroupListViewModel.showReportDialog: LiveData<GroupResponse?>
    get() = Transformations.map(groupClicked) { if (it != null && isMember(it.value)) null else it?.take() }

/** The access code's hint (an empty code, or the server's hint for a wrong one). */
internal val GroupListViewModel.reportSuccess: LiveData<String?>
    get() = Transformations.map(accessCodeHint) { it?.take() }

/** The errors of loading the groups and of joining one. */
internal val GroupListViewModel.errorMessage: LiveData<String?>
    get() = Transformations.map(errorEvent) { it?.take()?.message }

/*
 * The errors of the join's later steps: this view model reports every join error through errorEvent
 * (errorMessage above), so nothing posts these.
 */
internal val GroupListViewModel.reportError: LiveData<String?> get() = MutableLiveData()

/**
 * Like reportError, each read gives a new MutableLiveData that nothing sets, so its observers
 * never fire; the same holds for the two properties below.
 */
internal val GroupListViewModel.registerError: LiveData<String?> get() = MutableLiveData()

internal val GroupListViewModel.storeGroupError: LiveData<String?> get() = MutableLiveData()

internal val GroupListViewModel.checkGroupError: LiveData<String?> get() = MutableLiveData()

/** The user's groups sheet closed: the group is acted on when chosen (selectGroup), so nothing more. */
internal fun GroupListViewModel.onGroupDialogDismissed() {}

/** Joins the group chosen from the join list: its access code is asked for (showReportDialog). */
internal fun GroupListViewModel.joinGroup(group: GroupResponse?, hideGroupList: Boolean) {
    // A null group does nothing, and hideGroupList is not read.
    group?.let { selectGroup(it) }
}

/** The access-code sheet's join: group [groupId] with [accessCode]; the group joined is switched to (groupChanged). */
internal fun GroupListViewModel.submitReport(groupId: Int, accessCode: String, hideGroupList: Boolean) {
    // The flag is set before joinWithAccessCode runs, so it is already true while the join is
    // under way.
    awaitingAccessCode = true
    joinWithAccessCode(groupId, accessCode, hideGroupList)
}
