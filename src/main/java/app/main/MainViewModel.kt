/*
 * Holds the main screen's navigation state as LiveData: the main tab, feed type, network and
 * groups sub-tabs, the joined-group result, and the refresh and reload signals.
 * updateSubTabsVisibility works out from these whether the sub-tab bar shows. Only selectFeedType
 * calls it; writes through mutableTab, setGroupsTab, subTabSelection or groupsTabSelection don't,
 * so those callers must call it themselves. Values are set with setValue, so these calls must run
 * on the main thread.
 */
package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feed.postmenu.GroupsViewModel

class MainViewModel : ViewModel() {

    @JvmField
    val mutableTab = MutableLiveData(MainTab.Home)
    val tab: LiveData<MainTab> = mutableTab

    private val _feedType = MutableLiveData(FeedType.Newsfeed)
    val feedType: LiveData<FeedType> = _feedType

    private val _networkTab = MutableLiveData<NetworkTab>()
    val networkTab: LiveData<NetworkTab> = _networkTab

    private val _groupsTab = MutableLiveData<GroupsTab>()
    val groupsTab: LiveData<GroupsTab> = _groupsTab

    private val _isCountrySelected = MutableLiveData<GroupsViewModel.JoinGroupResult>()
    val isCountrySelected: LiveData<GroupsViewModel.JoinGroupResult> = _isCountrySelected

    private val _swipeRefresh = MutableLiveData<Unit?>()
    val refresh: LiveData<Unit?> = _swipeRefresh

    private val _reload = MutableLiveData<Unit?>()
    val reload: LiveData<Unit?> = _reload

    private val _subTabsVisible = MutableLiveData<Boolean?>()
    val subTabsVisible: LiveData<Boolean?> = _subTabsVisible

    /**
     * A null type hides the sub-tabs while Home is selected.
     */
    fun selectFeedType(type: FeedType?) {
        _feedType.value = type
        updateSubTabsVisibility()
    }

    /** The groups page to show (MainActivity's deep links to recent posts). */
    fun setGroupsTab(tab: GroupsTab) {
        _groupsTab.value = tab
    }

    fun updateSubTabsVisibility() {
        // Home shows the bar for Newsfeed or QnA, Groups only for recent posts, and Connections
        // for any of its three sub-tabs. Every other case hides it, including an unset sub-tab.
        // For example, Home with RxClub gives false.
        val show = when (mutableTab.value) {
            MainTab.Home -> _feedType.value == FeedType.Newsfeed || _feedType.value == FeedType.QnA
            MainTab.Groups -> _groupsTab.value == GroupsTab.GroupsRecentPost
            MainTab.Connections -> _networkTab.value == NetworkTab.Discover || _networkTab.value == NetworkTab.Following || _networkTab.value == NetworkTab.Follower
            else -> false
        }
        _subTabsVisible.setValue(show)
    }

    /** The network and groups pages as the tab listeners write them (networkTab / groupsTab). */
    val subTabSelection: MutableLiveData<NetworkTab> get() = _networkTab
    /**
     * Both getters return the same LiveData objects as networkTab and groupsTab, so writes through
     * them reach those observers.
     */
    val groupsTabSelection: MutableLiveData<GroupsTab> get() = _groupsTab

    enum class MainTab { Home, Connections, Groups, Jobs, Updates, Menu }
    enum class FeedType { Newsfeed, QnA, RxClub, Education }
    enum class NetworkTab { Discover, Following, Follower;
        /** The connections sub-tabs under their other names (network observers): explore = Discover. */
        companion object {
            /**
             * These aliases are the same enum constants, so EXPLORE == Discover.
             */
            @JvmField val EXPLORE = Discover
            @JvmField val FOLLOWING = Following
            @JvmField val FOLLOWERS = Follower
        }
    }
    enum class GroupsTab { GroupsRecentPost, MyGroups }

    /** The joined group's result as the Java observers name it (the LiveData behind [isCountrySelected]). */
    @JvmField val mutableCountryTab: MutableLiveData<GroupsViewModel.JoinGroupResult> = _isCountrySelected
}
