/*
 * Observes a LiveData of untyped results and appends each emitted page to one of two screens'
 * lists. The integer type passed at construction picks the branch. Type 0 expects a TopicActivity
 * host, a topic array argument and a Pair result whose second element holds the topics. Any other
 * type expects a LikedPostsActivity host, a header type and a list of feed items. Each cast fails
 * at runtime if host, argument or result do not match the type.
 */
package app.newsfeed3

import androidx.lifecycle.Observer
import com.normezo.view.activity.BaseActivity
import app.content.Topic
import app.feed.FeedItem
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicActivity
import com.normezo.v5.screens.main.newsfeed.post.topic.v2.TopicItem
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import java.io.Serializable

class ListUpdateObserver2(
    val host: BaseActivity,
    val argument: Serializable,
    val type: Int,
) : Observer<Any> {
    override fun onChanged(result: Any) {
        when (type) {
            0 -> {
                val activity = host as TopicActivity
                val selectedTags = argument as Array<Topic>
                val pair = result as Pair<*, *>
                val items = (pair.second as Iterable<Topic?>?)!!
                    .map { topic ->
                        TopicItem(
                            topic!!,
                            activity.topicSelectionListener,
                            activity.appCache.getLanguageCode()
                        )
                            .apply {
                                // Pre-checks a row when any topic in the argument array has the
                                // same id, so earlier picks stay checked on every newly loaded
                                // page.
                                onResult(selectedTags.firstOrNull { it.id == this.topic.id } != null)
                            }
                    }

                // Appends the mapped page after the topics already shown.
                activity.topicAdapter.addItems(*items.toMutableList<SimpleAdapterItem>().toTypedArray())

                // The topic branch always re-arms paging, even after an empty page, and stops the
                // pull-to-refresh spinner once the page is added.
                activity.canLoadMore = true
                activity.binding.refreshLayout.isRefreshing = false
            }
            else -> {
                val activity = host as LikedPostsActivity
                val headerType = argument as TextItem.HeaderType
                @Suppress("UNCHECKED_CAST")
                val posts = result as List<FeedItem>

                activity.feedAdapter
                    .addItems(*activity.newsFeedItemMapper.createItems(posts, headerType).toTypedArray())

                val totalCount = activity.newsfeedVM.totalCountView.value ?: 0
                val loadedCount = activity.newsfeedVM.itemCountView.value ?: 0
                // Paging continues only while loaded is below total. A missing count reads as 0,
                // so with no known total loading stops: 0 > n is false for any n of 0 or more.
                activity.canLoadMore = totalCount > loadedCount
            }
        }

    }

}
