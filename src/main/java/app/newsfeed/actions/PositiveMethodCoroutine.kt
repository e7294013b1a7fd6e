package app.newsfeed.actions

import app.feed.FeedItem
import com.normezo.v5.screens.home.HomeFragmentV2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends on the item's call, then updates the fragment's adapter at [index].
 */
fun positiveMethodCoroutine(
    item: FeedItem,
    fragment: HomeFragmentV2,
    index: Int
): suspend CoroutineScope.() -> Unit = {
    item.delete()
    fragment.adapter.removeItem(index)
}
