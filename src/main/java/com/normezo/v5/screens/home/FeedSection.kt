/*
 * Shows a titled vertical list of posts loaded from a feed block's link. Construction attaches the
 * child adapter to the activity and starts the load on a main-thread coroutine scope. When the
 * load finishes, the posts and their list items are stored in matching order. bindViewHolder hooks
 * the list up to that adapter, and onResult forwards a ForwardAction to its post's row as a
 * payload. onOwnerStateChanged cancels the scope and replaces it.
 */
package com.normezo.v5.screens.home

import androidx.databinding.DataBindingUtil
import app.education.EducationPresenter
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Block
import app.content.Post
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import app.feed.FeedItem
import app.databinding.BaseTitledListBinding
import app.feed.listeners.FeedItemFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.NewsFeedRepository
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class FeedSection(
    val feedData: Block.Feed,
    val presenter: NewsFeedRepository,
    val scope: FeedItemFactory,
    val callback: Callback,
    activity: FragmentActivity,
) : SimpleAdapterItem() {

    val viewType = 74

    interface Callback {
        fun onRefresh()

        /** The section's button as app.ui.callbacks3.NavigationClickListener case 2 names it: the same action as onRefresh. */
        fun onSeeAllClick() = onRefresh()
    }

    override fun getType() = viewType
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = ViewHolderFactory()

    class ViewHolderFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val binding = DataBindingUtil.inflate<BaseTitledListBinding>(inflater, R.layout.item_feed_section, parent, false)
            return ViewHolder(binding)
        }
    }

    class ViewHolder(binding: BaseTitledListBinding) : BindingViewHolder<BaseTitledListBinding>(binding)

    /**
     * This is a getter, so each read builds a fresh scope; job holds the scope currently in use.
     */
    private val coroutineJob
        get() = CoroutineScope(Dispatchers.Main)

    var job = coroutineJob
    var adapter2 = EducationPresenter()
    var posts: List<Post> = emptyList()

    init {
        adapter2.attachHost(activity)

        job.launch {
            // The section's link is the feed to show; a failed load shows nothing.
            val loadedPosts = presenter.getNewsFeedFromUrl(feedData.link).successPayload?.posts ?: emptyList()
            // When createItem yields null for a post, the post is dropped together with its item.
            // This keeps posts and the adapter's items index-aligned, which onResult relies on.
            val pairs = loadedPosts.mapNotNull { post ->
                scope.createItem(FeedItem(post, presenter), TextItem.HeaderType.Normal)?.let { post to it }
            }
            withContext(Dispatchers.Main) {
                posts = pairs.map { it.first }
                adapter2.submitItems(pairs.map { it.second })
            }
        }
    }
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return

        // A rebind keeps the existing adapter and its list state; only a holder showing another
        // adapter is switched over.
        if (holder.binding.itemList.adapter != adapter2) {
            holder.binding.itemList.setAdapter(adapter2)
            holder.binding.itemList.setLayoutManager(LinearLayoutManager(holder.binding.root.context, RecyclerView.VERTICAL, false))
        }
        holder.binding.itemList.itemAnimator = null
        holder.binding.emptyText.isGone = feedData.title.length <= 0
        holder.binding.setTitle(feedData.title)
        holder.binding.button.setOnClickListener { callback.onRefresh() }
    }

    /**
     * Pairs a post id with an action value; two are equal only when both the id and the action are
     * equal. postId 2 with an action whose hash is 5 hashes to 2 * 31 + 5 = 67, which matches
     * equals.
     */
    class ForwardAction(
        val postId: Int,
        val action: Any,
    ) {
        override // java.lang.Object
        fun toString(): String {
            return "ForwardAction(postId=" + postId + ", action=" + action + ')'
        }

        override  // java.lang.Object
        fun hashCode(): Int {
            return postId * 31 + action.hashCode()
        }

        override  // java.lang.Object
        operator fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is FeedSection.ForwardAction) {
                return false
            }
            val forwardAction = obj
            if (postId != forwardAction.postId) {
                return false
            }
            return if (action != forwardAction.action) {
                false
            } else true
        }
    }

    /**
     * Only ForwardAction results are handled, and all others are ignored. With posts whose ids are
     * 7, 9 and 12, a result for 9 sends its action to item 1 as a payload.
     */
    override fun onResult(result: Any) {
        if (result is FeedSection.ForwardAction) {
            // -1 when the post is not in the list
            val index = posts.indexOfFirst { it.postId == result.postId }
            adapter2.notifyItemPayload(index, result.action)
        }
    }

    /**
     * Cancelling stops a load still running in the old scope. The load from init is not started
     * again, so the list keeps what it has already received.
     */
    override fun onOwnerStateChanged(lifecycleOwner: LifecycleOwner) {
        job.cancel()
        job = coroutineJob
    }
}
