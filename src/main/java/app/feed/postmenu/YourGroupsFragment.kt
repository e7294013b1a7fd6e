package app.feed.postmenu

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupFeedEmptyItem
import com.normezo.v5.screens.main.group.GroupFragment
import com.normezo.v5.screens.main.group.GroupItemType1
import com.normezo.v5.screens.main.group.GroupItemType2
import com.normezo.v5.screens.main.group.GroupsYouHaveJoinedSectionItem
import com.normezo.v5.screens.main.group.GroupsYouMightLikeSectionItem
import di.DaggerActivityComponent
import modules.ActivityModule
import com.normezo.NormeZo
import app.analytics.Analytics
import app.logging.AppUtils
import app.main.MainViewModel
import app.repository.AppCache
import javax.inject.Inject
import app.content.Group as Group2
import app.feed.postmenu.GroupsViewModel as YourGroupsViewModel
import app.education.EducationPresenter
import com.scottyab.rootbeer.RootBeer
import app.databinding.GroupsBinding
import app.groups3.GroupNonMemberJoinDialog

class YourGroupsFragment : Fragment() {

    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var groupsAdapter: EducationPresenter

    @Inject
    lateinit var rootChecker: RootBeer

    lateinit var binding: GroupsBinding

    var hasLoaded = false

    @Inject
    lateinit var groupsViewModel: YourGroupsViewModel

    @Inject
    lateinit var mainActivityVM: MainViewModel

    /**
     * Registered when the fragment is constructed, as the activity-result API requires before the
     * fragment is created. My groups are reloaded only when the group screen returns RESULT_OK.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                groupsViewModel.loadMyGroups(true)
            }
        }

    /**
     * Injection must finish before onCreateView, because the adapter and view models are used
     * there.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Perform Dependency Injection (DI)
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(requireActivity() as androidx.appcompat.app.AppCompatActivity))
            .appComponent(NormeZo.get(this).appComponent).build()
            .inject(this)
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to. The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GroupsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // Pull to refresh reloads my groups from the start; the spinner is cleared by the myGroups
        // or errorMessage observers.
        binding.swipeRefresh.setOnRefreshListener {
            groupsViewModel.loadMyGroups(true)
        }
        // Recycler view
        val layoutManager = LinearLayoutManager(requireContext())
        binding.shimmerRecycler.layoutManager = layoutManager
        binding.shimmerRecycler.adapter = groupsAdapter
        return binding.root
    }

    /**
     * Called when the view previously created by onCreateView has been detached from the fragment.
     * The next time the fragment needs to be displayed, a new view will be created.
     * This is called after onStop() and before onDestroy(). It is called regardless of whether
     * onCreateView returned a non-null view.
     * Internally it is called after the view's state has been saved but before it has been removed from its parent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) ) has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created.
     * The fragment's view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.trackScreen("screen_your_groups")
        AppUtils.debugLog(
            "Analytics\n Tracked event: screen_your_groups"
        )
        // Observable listeners
        groupsViewModel.myGroups.observe(viewLifecycleOwner) { groups ->
            binding.swipeRefresh.isRefreshing = false
            // The set calls replace the list with a first page, while the add calls append a later
            // page.
            groupsAdapter.setMyGroups(groups)
            // The groups you might like load after one's own (as app.ui.callback.ResponseHandler kind 3 does).
            groupsViewModel.loadGroups(true)
        }
        groupsViewModel.moreMyGroups.observe(viewLifecycleOwner) { groups ->
            groupsAdapter.addMyGroups(groups)
        }
        groupsViewModel.groups.observe(viewLifecycleOwner) { groups ->
            groupsAdapter.setGroups(groups)
        }
        groupsViewModel.moreGroups.observe(viewLifecycleOwner) { groups ->
            groupsAdapter.addGroups(groups)
        }
        // Any join result reloads my groups, so a newly joined group shows up.
        groupsViewModel.joinResult.observe(viewLifecycleOwner) {
            groupsViewModel.loadMyGroups(true)
        }
        groupsViewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
        }
        mainActivityVM.reload.observe(viewLifecycleOwner) {
            groupsViewModel.loadMyGroups(true)
        }
        // The first emission is skipped because LiveData replays its current value on observe, and
        // onViewCreated already loads. Later tab changes reload.
        mainActivityVM.isCountrySelected.observe(viewLifecycleOwner) {
            if (hasLoaded) {
                groupsViewModel.loadMyGroups(true)
            } else {
                hasLoaded = true
            }
        }

        // Data listeners
        groupsViewModel.loadMyGroups(true)  //Loader visible while loading
    }

    /**
     * Load more asks for the next page, so false means the list is not reset.
     */
    val groupsYouHaveJoinedListener = object : GroupsYouHaveJoinedSectionItem.GroupsYouHaveJoinedListener {
        override fun onLoadMore() {
            groupsViewModel.loadMyGroups(false)
        }
    }

    val groupsYouMightLikeListener = object : GroupsYouMightLikeSectionItem.GroupsYouMightLikeListener {
        override fun onLoadMore() {
            groupsViewModel.loadGroups(false)
        }

        override fun onTouch(event: MotionEvent) {
            // The cast assumes this fragment is always a child of GroupFragment, and throws
            // otherwise.
            val groupFragment = parentFragment as GroupFragment
            event.run {
                when (this.action) {
                    // Pager swiping is turned off while a finger is on the horizontal list, so the
                    // gesture is not taken by the pager. It is turned back on at ACTION_UP or
                    // ACTION_CANCEL.
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_MOVE -> groupFragment.viewPager.isUserInputEnabled = false
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> groupFragment.viewPager.isUserInputEnabled = true
                }
            }
        }

    }

    val groupFeedEmptyListener = object : GroupFeedEmptyItem.GroupFeedEmptyListener {
        override fun onAction() {
            launchDialog()
        }
    }

    /** The joined groups and the suggested ones are two sections of the list, filled by pages. */
    private val joinedSection by lazy { GroupsYouHaveJoinedSectionItem(groupsYouHaveJoinedListener, onClickListener1) }
    private val mightLikeSection by lazy { GroupsYouMightLikeSectionItem(groupsYouMightLikeListener, onClickListener2) }
    private val emptySection by lazy { GroupFeedEmptyItem(groupFeedEmptyListener) }

    /** A first page of joined groups replaces the section's list; none shows the empty state. */
    private fun EducationPresenter.setMyGroups(groups: List<Group2>?) {
        removeItem(emptySection)
        if (!isItemBound(joinedSection)) addItems(0, joinedSection)
        joinedSection.onResult(GroupsYouHaveJoinedSectionItem.OnLoadInitial(groups.orEmpty()))
        if (groups.isNullOrEmpty()) addItems(0, emptySection)
    }

    private fun EducationPresenter.addMyGroups(groups: List<Group2>?) =
        joinedSection.onResult(GroupsYouHaveJoinedSectionItem.OnLoadMore(groups.orEmpty()))

    private fun EducationPresenter.setGroups(groups: List<Group2>?) {
        if (!isItemBound(mightLikeSection)) addItems(mightLikeSection)
        mightLikeSection.onResult(GroupsYouMightLikeSectionItem.OnLoadInitial(groups.orEmpty()))
    }

    private fun EducationPresenter.addGroups(groups: List<Group2>?) =
        mightLikeSection.onResult(GroupsYouMightLikeSectionItem.OnLoadMore(groups.orEmpty()))

    private fun launchDialog() {
        GroupChooserDialog()
            .show(childFragmentManager, "GroupChooser.Dialog")
    }

    val onClickListener1 = object : GroupItemType1.GroupItemType1ClickListener {

        override fun onClick(group: Group2) {
            // The same view_group event is also sent from onJoinRequest.
            Analytics.trackEventWithParams(
                "view_group", mapOf(
                    "user_id" to appCacheRepository.getUser(true)?.id,
                    "group_id" to group.id
                )
            )
            activityLauncher.launch(
                GroupActivityV2.IntentBuilder.createBasic(
                    requireContext(),
                    group.id,
                    group.name,
                    group.icon
                )
            )
        }

    }

    val onClickListener2 = object : GroupItemType2.GroupItemType2Listener {

        override fun onClick(group: Group2) {
            // Unlike onClickListener1, this click sends no analytics.
            activityLauncher.launch(
                GroupActivityV2.IntentBuilder.createBasic(
                    requireContext(),
                    group.id,
                    group.name,
                    group.icon
                )
            )
        }

        override fun onClick(group: Group2, repeatRequestCount: Int) {
            Analytics.trackEventWithParams(
                "view_group", mapOf(
                    "user_id" to appCacheRepository.getUser(true)?.id,
                    "group_id" to group.id
                )
            )
            val dialog = GroupNonMemberJoinDialog.newInstance(group)
            dialog.listener = object : GroupNonMemberJoinDialog.OnMemberSelectedListener {
                // The position chosen in the dialog and the repeat count are passed through to
                // joinGroup; the result comes back through joinResult.
                override fun onSelected(position: Int) {
                    groupsViewModel.join(position, repeatRequestCount)
                }

            }
            dialog.show(childFragmentManager, "GroupNonMemberJoin.Dialog")
        }

    }

    /** The groups list's adapter, as the shared callbacks (ScreenCallbackDispatcher) name it. */
    val feedAdapter: EducationPresenter get() = groupsAdapter
}
