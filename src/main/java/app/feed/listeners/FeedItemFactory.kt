/*
 * Turns feed items into row objects, picking the TextItem kind from the item's post type and, for
 * media posts, from the media kind and photo count. Each row gets the shared cache plus whatever
 * listener and eventHandler hold at that moment, so both must be set before createItem or
 * createItems runs. createItems is the batch path and drops items that yield no row; map, mapItems
 * and the two property aliases only forward to the same code.
 */
package app.feed.listeners

import bridge.ConnectionListener
import app.feed.FeedItem
import app.content.Post.PostType as FeedItemType
import app.repository.AppCache
import app.util.CertStatusMapper
import com.normezo.v5.screens.main.others.profile.edit.items.posts.DiscussionItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.LinkItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.LinkSurveyItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo1Item
import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo2HItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo2VItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo3Item
import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo4Item
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem.HeaderType
import com.normezo.v5.screens.main.others.profile.edit.items.posts.VideoItem

class FeedItemFactory(private val appCache: AppCache) {
    /**
     * Passed by value into each row built, so assigning it later does not reach rows already
     * created.
     */
    var listener: FeedActionListener? = null

    var eventHandler: ConnectionListener? = null

    /**
     * Returns null only for a media post whose content has no media; any type not matched below
     * falls through to ShareItem.
     */
    fun createItem(newsFeedItem: FeedItem, headerType: HeaderType): TextItem? {

        return when (newsFeedItem.type()) {
            FeedItemType.TEXT -> {
                TextItem(newsFeedItem, appCache, listener, eventHandler, headerType)
            }
            FeedItemType.LINK -> {
                LinkItem(newsFeedItem, appCache, listener, eventHandler, headerType)
            }
            FeedItemType.MEDIA -> {

                newsFeedItem.content.media?.let { media ->
                    // first media kind is video, second is photos
                    when (CertStatusMapper.ordinal(media.type)) {
                        0 -> VideoItem(newsFeedItem, appCache, listener, eventHandler, headerType)
                        1 -> {
                            val list = media.mediaItems
                            // An empty list also lands in the else branch, so zero photos and four
                            // or more both give Photo4Item.
                            when (list.size) {
                                1 -> Photo1Item(newsFeedItem, appCache, listener, eventHandler, headerType)
                                2 -> {
                                    // Only the first photo decides: 600x800 is taller than wide,
                                    // giving Photo2VItem; 800x600 or a square gives Photo2HItem.
                                    when (list[0].width < list[0].height) {
                                        true -> Photo2VItem(newsFeedItem, appCache, listener, eventHandler, headerType)
                                        false -> Photo2HItem(newsFeedItem, appCache, listener, eventHandler, headerType)
                                    }
                                }
                                3 -> Photo3Item(newsFeedItem, appCache, listener, eventHandler, headerType)
                                else -> Photo4Item(newsFeedItem, appCache, listener, eventHandler, headerType)
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            FeedItemType.SURVEY -> {
                LinkSurveyItem(newsFeedItem, appCache, listener, eventHandler, headerType)
            }
            FeedItemType.DISCUSSION -> {
                DiscussionItem(newsFeedItem, appCache, listener, eventHandler, headerType)
            }
            else -> ShareItem(newsFeedItem, appCache, listener, eventHandler, headerType)
        }
    }

    /**
     * Keeps input order and skips items for which createItem returns null, so the result can be
     * shorter than the input; an empty input gives an empty list.
     */
    fun createItems(items: List<FeedItem>, headerType: HeaderType): ArrayList<TextItem> {
        val output = ArrayList<TextItem>()
        items.forEach { createItem(it, headerType)?.let { item -> output.add(item) } }
        return output
    }

    // The screens' callbacks call createItems under these names too.

    fun map(items: List<FeedItem>, headerType: HeaderType): ArrayList<TextItem> = createItems(items, headerType)

    fun mapItems(items: List<FeedItem>, headerType: HeaderType): ArrayList<TextItem> = createItems(items, headerType)

    /** The rows' action listener (the home screen's name for [listener]). */
    var feedActionListener: FeedActionListener?
        get() = listener
        set(value) {
            // Writes the same field as listener, so either name affects only rows created
            // afterwards.
            listener = value
        }

    /** The rows' reaction listener (the home screen's name for [eventHandler]). */
    var reactionListener: ConnectionListener?
        get() = eventHandler
        set(value) {
            // Same field as eventHandler; only rows created afterwards see the new value.
            eventHandler = value
        }
}
