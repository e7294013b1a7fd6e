/*
 * A base fragment for a paged list of connection users. The subclass supplies the view model, and
 * this class binds its LiveData to a shimmer list. A first page is requested with
 * loadCurrentTab(true) from a search event, a pull-to-refresh, view creation or a returning
 * profile screen; reaching the end of the list calls loadCurrentTab(false). Results arrive through
 * users or moreUsers and go to showUsers. hasMorePages is shared by showUsers and the scroll
 * listener, so a later page is not asked for again before the previous one arrives.
 */
package connections.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.education.EducationPresenter as ConnectionsAdapter
import app.connections.ConnectionsTabViewModel
import app.di.SingleUseValue
import app.utils.ErrorMessenger
import com.normezo.R
import com.normezo.v5.common.events.OnConnectionSearch
import com.normezo.v5.screens.main.connections.followers.ConnectionUserItem
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import app.databinding.ShimmerListBindingBase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Subclasses must have adapter injected before onViewCreated, where it is set on the list.
 */
abstract class BaseConnectionsFragment : Fragment() {


    @Inject
    lateinit var adapter: ConnectionsAdapter
    abstract fun getViewModel(): ConnectionsTabViewModel
    /**
     * Set in onCreateView. As a lateinit field it throws if read before then.
     */
    lateinit var binding: ShimmerListBindingBase
    /**
     * Cleared by the scroll listener when it asks for a page and set again by showUsers. It stays
     * false after an empty later page until a first page arrives.
     */
    var hasMorePages = true
    /**
     * Holds the tapped row's position, not a user id. Once set, it makes the profile result
     * trigger a reload.
     */
    private var selectedId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_followers, container, false)
        // Lets the layout's data bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the fragment is started, so search events posted while it is
        // stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearch(event: OnConnectionSearch) {

        getViewModel().apply {

            // The keyword is stored on the view model before the reload, so the first page is
            // fetched for it.
            query = event.keyword
            loadCurrentTab(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL, false
        )
        // A pull reloads the current tab from its first page.
        binding.refreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { getViewModel().loadCurrentTab(true) })
        binding.shimmerList.addOnScrollListener(ScrollPagingListener(layoutManager, this))

        binding.shimmerList.layoutManager = layoutManager
        binding.shimmerList.adapter = adapter
        getViewModel().users.observe(viewLifecycleOwner, Observer { showUsers(it, true) })
        getViewModel().moreUsers.observe(viewLifecycleOwner, Observer { showUsers(it, false) })
        getViewModel().scrollEvent.observe(viewLifecycleOwner, Observer { })
        // Only non-null errors are shown, through ErrorMessenger with the host activity.
        getViewModel().statusIndicator.observe(viewLifecycleOwner, Observer { error ->
            if (error != null) ErrorMessenger.showError(requireActivity(), error)
        })
        // The placeholder rows show while a first page loads.
        getViewModel().loadingIndicator.observe(viewLifecycleOwner, Observer { loading ->
            if (loading == true) binding.shimmerList.showShimmerAdapter() else binding.shimmerList.hideShimmerAdapter()
        })
        // Asks for the first page every time the view is created, including when it is re-created
        // from the back stack.
        getViewModel().loadCurrentTab(true)
    }


    /**
     * A first page replaces the rows, a later page is added after them; a page that was already
     * taken changes nothing. Either way the refresh spinner stops.
     */
    private fun showUsers(event: SingleUseValue<List<ConnectionsTabViewModel.UserItem>?>, firstPage: Boolean) {
        event.take()?.let { users ->
            if (firstPage) adapter.clearItems()
            // Each row gets the shared userItemListener, so follow toggles and taps from any row
            // reach this fragment.
            adapter.addItems(*users.map { ConnectionUserItem(it, userItemListener) }.toTypedArray())
            // An empty later page means the list has ended: no more pages are asked for.
            hasMorePages = firstPage || users.isNotEmpty()
        }
        binding.refreshLayout.isRefreshing = false
    }

    private inner class UserItemListener : ConnectionUserItem.ConnectionUserListener {
        override fun onFollowToggled(userId: Int, isFollowing: Boolean) {
            getViewModel().updateFollow(userId, isFollowing)
        }

        override fun onItemAction(userId: Int, position: Int, isPage: Boolean) {
            // Only whether selectedId is null is read later; the position itself is not used.
            selectedId = position
            if (isPage) {
                // Page accounts open the page profile screen and other users the user profile
                // screen. Both go through profileLauncher, so the result callback can reload.
                profileLauncher.launch(ViewPageProfileActivity.IntentBuilder.create(userId, requireContext()))
            } else {
                profileLauncher.launch(ViewProfileActivity.newIntent(userId, requireContext()))
            }
        }
    }

    val userItemListener: ConnectionUserItem.ConnectionUserListener = UserItemListener()

    /**
     * Asks for the next page when the last item comes into view. For example, 10 visible rows, a
     * first visible position of 40 and 50 items in total give 10 + 40 >= 50.
     */
    private inner class ScrollPagingListener(private val manager: LinearLayoutManager, val fragment: BaseConnectionsFragment) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls count, so scrolling up near the end sends no request.
            if (dy > 0) {
                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount
                val pastVisibleItems = manager.findFirstVisibleItemPosition()

                if (fragment.hasMorePages) {
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        // Cleared before the request so that later scroll events do not repeat it.
                        fragment.hasMorePages = false
                        fragment.getViewModel().loadCurrentTab(false)
                    }
                }
            }
        }
    }


    companion object {
        const val DEFAULT_TAB = 0
    }


    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    val profileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The profile screen may have followed or unfollowed the user: the tab is reloaded.
        if (selectedId != null) getViewModel().loadCurrentTab(true)
    }
}
