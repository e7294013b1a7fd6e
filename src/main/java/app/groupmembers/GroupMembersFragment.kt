/*
 * Shows a group's members as a paged list in which each member can be followed, unfollowed or
 * opened as a profile. onAttach takes the repositories from the hosting GroupActivity's component,
 * and onCreate reads the group id from the arguments. onViewCreated builds the list with shimmer
 * placeholders, loads the first page and attaches MembersScrollListener. That listener shares
 * loadedCount and isLoading with this fragment to request later pages. Follow changes reach the
 * server through onFollowResult.
 */
package app.groupmembers

import app.analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R
import com.normezo.v5.screens.groups.GroupActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import app.di2.AppComponent
import app.model.enums.ConnectionFilter as ConnectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppUtils
import app.members.FollowMemberAdapter
import app.repository.AppCache
import app.repository.GroupRepository
import app.repository.SocialNetworkRepository

class GroupMembersFragment : Fragment(), FollowMemberAdapter.FollowMemberListener {
    private lateinit var adapter: FollowMemberAdapter
    /**
     * Running total of members appended so far, used as the offset of the next page; after two
     * full pages it is 60, so the next request asks for offset 60 with limit 30.
     */
    internal var loadedCount = 0
    private var groupId = 0

    /**
     * True while a page request is in flight; MembersScrollListener checks it so that scrolling
     * does not start a second, overlapping request.
     */
    internal var isLoading = false
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var appCache : AppCache
    private lateinit var groupRepository: GroupRepository
    private lateinit var socialNetworkRepository: SocialNetworkRepository

    /**
     * Records the screen each time the fragment becomes visible to the user, not only when it is
     * created.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible) {
            Analytics.Events.trackScreen("screen_group_members")
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is hosted by any activity other than GroupActivity.
        val activity: GroupActivity = activity as GroupActivity
        // Takes the repositories from the group screen's component
        val appComponent = activity.appComponent as AppComponent
        appCache = appComponent.appModule.getLogger()
        groupRepository = appComponent.provideOrderService()
        socialNetworkRepository = appComponent.provideCartStore()
    }
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing key both leave the group id at 0.
        groupId = arguments?.getInt("ExtrasID", 0) ?: 0
        arguments?.getString("ExtrasAccessCode")
        isLoading = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_group_members, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty state stays hidden until the first page answers, so it does not show
        // underneath the shimmer.
        requireView().findViewById<LinearLayout>(R.id.llEmpty)?.visibility = View.GONE
        adapter = FollowMemberAdapter(requireActivity())
        layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvMember)!!.setLayoutManager(layoutManager)
        requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvMember)!!.addItemDecoration(
            DividerItemDecoration(
                requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvMember)?.context,
                layoutManager.orientation)
        )
        requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvMember)!!.setAdapter(adapter)
        // Placeholder rows stay visible until loadMembers hides them, whether or not the request
        // returns members.
        requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvMember)!!.showShimmerAdapter()
        adapter.listener = this
        isLoading = false
        try {
            // The first page starts at offset 0; every later page is requested by the scroll
            // listener from loadedCount.
            loadMembers(0, DEFAULT_PAGE_SIZE)
            requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvMember)
                ?.addOnScrollListener(MembersScrollListener(layoutManager, this))
        } catch (e: Exception) {
            AppUtils.logErrorFor(activity, GroupMembersFragment::class.java, e)
        }
    }

    /**
     * Runs in the view's lifecycle scope, so the request is cancelled when the view is destroyed.
     * When the payload is null, nothing is appended and loadedCount is unchanged, but the shimmer
     * is still hidden and isLoading is cleared.
     */
    internal fun loadMembers(offset: Int, limit: Int) {
        isLoading = true
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val responseModel = groupRepository.getGroupMembers(groupId, offset, limit)
            val usersList = responseModel.successPayload
            if (usersList != null) {
                for (user in usersList) {
                    // A member counts as followed exactly when the response carries a connection
                    // for them.
                    user.isFollowed = user.connection != null
                }
                adapter.addItems(ArrayList(usersList))
                loadedCount += usersList.size
                // The empty state depends on the whole adapter, not on this page, so an empty
                // later page leaves earlier results showing.
                view?.findViewById<LinearLayout>(R.id.llEmpty)?.visibility = when {
                    adapter.items.isEmpty() -> View.VISIBLE
                    else -> View.GONE
                }
            }
            view?.findViewById<ShimmerRecyclerViewX>(R.id.rvMember)?.hideShimmerAdapter()
            isLoading = false
        }
    }

    /** The toggle is flipped by the row itself; what to send is decided on its result. */
    override fun onFollowClick(pos: Int) {}

    /** "Followed" follows the member of row [pos]; anything else unfollows them. */
    override fun onFollowResult(pos: Int, result: String) {
        // A stale or out-of-range position gives null here, and then no request is sent.
        val userId = adapter.items.getOrNull(pos)?.id ?: return
        // The match is exact and case-sensitive, so any other result string leads to an unfollow.
        if (result == "Followed") follow(userId) else unfollow(userId)
    }

    private fun unfollow(userId: Int) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The network call runs on the IO dispatcher; its result is handled back on the main
            // thread.
            val responseModel = withContext(Dispatchers.IO) {
                socialNetworkRepository.deleteConnections(userId, ConnectionType.FOLLOW.description)
            }
            if (responseModel.successPayload != null) {
                Analytics.Events.trackEventWithParams(
                    "follow_user",
                    mapOf("user_id" to userId)
                )
            }
        }
    }

    private fun follow(userId: Int) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val responseModel =  withContext(Dispatchers.IO) {
                socialNetworkRepository.updateConnections(userId, ConnectionType.FOLLOW.description)
                }
            if (responseModel.successPayload != null) {
                Analytics.Events.trackEventWithParams(
                    "follow_user",
                    mapOf("user_id" to userId)
                )
            }
        }
    }

    /** A member's row opens their profile. */
    override fun onMemberClick(userId: Int) {
        startActivity(ViewProfileActivity.newIntent(userId, requireActivity()))
    }

    companion object {
        /**
         * Used as the limit for the first page and for every page the scroll listener requests.
         */
        internal const val DEFAULT_PAGE_SIZE = 30
    }
}
