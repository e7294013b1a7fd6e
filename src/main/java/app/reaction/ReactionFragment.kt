/*
 * Shows one tab of a post's reactions as a pull-to-refresh list of users. In onAttach, the hosting
 * ReactionActivity's component injects the adapter, view model and cache. onViewCreated copies the
 * post id, reaction filter and object type from the arguments that newInstance set into the view
 * model. It then subscribes to the view model's LiveData streams and requests the first page.
 * Result events flow back through the observers into the adapter, scrolling requests further
 * pages, and row listeners forward follow and reaction-switch actions to the view model.
 */
package app.reaction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ShimmerRefreshBinding
import app.di.SingleUseValue
import app.model.AppError
import app.model.enums.ReactionType
import app.repository.AppCache
import app.education.EducationPresenter
import androidx.databinding.DataBindingUtil
import app.utils.ErrorMessenger
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.v5.screens.main.newsfeed.post.reaction.UserReactionItem
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import javax.inject.Inject

class ReactionFragment : Fragment() {
    lateinit var binding: ShimmerRefreshBinding
    @Inject lateinit var reactionAdapter: EducationPresenter
    @Inject lateinit var reactionViewModel: ReactionTabViewModel
    @Inject lateinit var eventLogger: AppCache
    /** eventLogger (the AppCache) as app.screens.callbacks2.ScreenCallbackDispatcher names it. */
    val appCacheRepository: AppCache get() = eventLogger
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Set to the reactionType argument of the latest onReactionSwitched call; null until one
     * happens.
     */
    var pendingScrollPosition: Int? = null
    /**
     * Injection runs here, before onCreateView and onViewCreated read the lateinit fields; the
     * cast throws if the host is not a ReactionActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach((context))
        // The fragment's fields come from its activity's component (the fragment subcomponent's
        // members are the activity's).
        (activity as ReactionActivity).component.inject(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reaction, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireContext()
        mLinearLayoutManager = LinearLayoutManager(requireContext())
        binding.shimmerList.layoutManager = mLinearLayoutManager
        binding.shimmerList.adapter = reactionAdapter
        binding.refreshLayout.setOnRefreshListener(::reload)
        reactionViewModel.likeResult.observe(viewLifecycleOwner, ::onLikeResult)
        reactionViewModel.unlikeResult.observe(viewLifecycleOwner, ::onUnlikeResult)
        reactionViewModel.loadingState.observe(viewLifecycleOwner, ::onToggleLoading)
        reactionViewModel.reactions.observe(viewLifecycleOwner, ::onReactionsResult)
        reactionViewModel.moreReactions.observe(viewLifecycleOwner, ::onMoreReactionsResult)
        reactionViewModel.error.observe(viewLifecycleOwner, ::onErrorResult)
        // postId, reactionType and objectType must be assigned before getInitial below, which
        // loads with them; a missing postId or objectType becomes 0 or an empty string.
        with(reactionViewModel) {
            postId = arguments?.getInt("ExtrasPostId", 0) ?: 0
            // an unknown or empty reaction name means no reaction filter
            reactionType = when (try { enumValueOf<ReactionType>(arguments?.getString("ExtrasReactionType", "null") ?: "null"); true } catch (e: IllegalArgumentException) { false }) {
                // Reached only when the check above parsed the string, so the value is non-null
                // here; a tab created with a reaction whose uppercased value names a constant gets
                // that constant as its filter.
                true -> ReactionType.valueOf(arguments?.getString("ExtrasReactionType")!!)
                else -> null
            }
            objectType = arguments?.getString("ExtrasObjectType", "") ?: ""
        }
        binding.shimmerList.addOnScrollListener(ReactionScrollListener(this, mLinearLayoutManager))
        reactionViewModel.getInitial()
    }
    companion object Factory {
        const val DEFAULT_FLAG = 0
        fun newInstance(postId: Int, reactionType: ReactionType?, objectType: String): ReactionFragment = ReactionFragment().apply {
            arguments = (Bundle().apply {
                // A null reaction is stored as an empty string, which the parse in onViewCreated
                // turns back into a null filter.
                putString("ExtrasReactionType", reactionType?.value?.uppercase() ?: "")
                putInt("ExtrasPostId", postId)
                putString("ExtrasObjectType", objectType)
            })
        }
    }
    val reactionItemListener = object : UserReactionItem.ReactionListener {
        // A true follow state calls followUser and a false one calls unfollowUser, each for the
        // row's user id.
        override fun onReactionToggled(userId: Int, isFollowing: Boolean) = when (isFollowing) {
            true -> reactionViewModel.followUser(userId)
            false -> reactionViewModel.unfollowUser(userId)
        }

        // Posts the user id straight to the view model's like or unlike LiveData, so the observers
        // registered in onViewCreated update or remove that user's row.
        override fun onReactionSwitched(reactionType: Int, userId: Int, isFromUnlikeDialog: Boolean) {
            pendingScrollPosition = reactionType
            when (isFromUnlikeDialog) {
                true -> reactionViewModel.mutableUnlikeResult.setValue(SingleUseValue(userId))
                else -> reactionViewModel.mutableLikeResult.setValue(SingleUseValue(userId))
            }
        }
    }
    private fun onErrorResult(event: SingleUseValue<AppError>?) { event?.take()?.let { error -> ErrorMessenger.showError(requireActivity(), error) } }
    /**
     * Writes isRefreshing only when it differs from the requested state, so repeated identical
     * loading values leave the indicator untouched.
     */
    private fun onToggleLoading(isLoading: Boolean) { (binding.refreshLayout.isRefreshing != isLoading).takeIf { it }?.let { binding.refreshLayout.isRefreshing = isLoading } }
    /**
     * Both the first page and later pages are appended; a reload starts from an empty list only
     * because loadData clears the adapter first.
     */
    private fun onMoreReactionsResult(event: SingleUseValue<List<app.content.UserReaction>>?) { event?.take()?.let { list -> reactionAdapter.addItems(list.map { UserReactionItem(it, reactionItemListener, false) }) } }
    private fun onReactionsResult(event: SingleUseValue<List<app.content.UserReaction>>?) { event?.take()?.let { list -> reactionAdapter.addItems(list.map { UserReactionItem(it, reactionItemListener, false) }) } }
    /**
     * A like result refreshes the row for that id with a null payload, while an unlike result
     * removes the row.
     */
    private fun onLikeResult(event: SingleUseValue<Int>?) { event?.take()?.let { reactionAdapter.updateItem(it, null) } }
    private fun onUnlikeResult(event: SingleUseValue<Int>?) { event?.take()?.let { reactionAdapter.removeItem(it) } }
    private val resultLauncher = registerForActivityResult(StartActivityForResult()) { }

    /**
     * The indicator is switched off right after the reload is requested; later loadingState values
     * may switch it on again.
     */
    private fun reload() { loadData(); binding.refreshLayout.isRefreshing = false }
    private fun loadData() {
        // Clearing first keeps the reloaded first page from being appended after the old rows.
        reactionAdapter.clear()
        reactionViewModel.getInitial()
    }

}
