/*
 * Runs the feed and reaction view models against StubServer as the signed-in seed user. Both share
 * one NewsFeedRepository, so a reaction made through one is read back through the other.
 * loadedFeed builds the feed view model through its factory, asks for a fresh first page, and
 * waits on the main looper until the feeds LiveData is set.
 */
package newsfeed

import app.api.NewsFeedApi
import app.di.DispatcherProvider
import app.feed.FeedConfig
import app.feed.listeners.NewsFeedViewModel
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionViewModel
import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.repository.NewsFeedRepository
import kotlinx.coroutines.runBlocking
import learning.SignedIn
import learning.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    private val user = SignedIn()
    private val repository = NewsFeedRepository(user.api(NewsFeedApi::class.java), user.appCache)

    private fun loadedFeed(): NewsFeedViewModel {
        val viewModel = NewsFeedViewModel.Factory(user.appCache, repository, FeedConfig.Factory(user.appCache, repository))
            .create(NewsFeedViewModel::class.java)
        viewModel.loadFeeds(isNewFetch = true)
        waitFor { viewModel.feeds.value != null }
        return viewModel
    }

    @Test
    fun theFeedShowsTheServersPostsNewestFirst() {
        val viewModel = loadedFeed()
        val ids = viewModel.feeds.value!!.map { it.post.postId }
        assertTrue(ids.isNotEmpty())
        // Post ids listed in descending order stand for newest first, for example [9, 7, 3], and
        // the count the view shows must equal the config's total.
        assertEquals(ids.sortedDescending(), ids)
        assertEquals(viewModel.config.totalCount, viewModel.totalCountView.value)
    }

    @Test
    fun reactingToAPostIsKeptByTheServer() {
        val post = loadedFeed().feeds.value!!.first().post
        val reactions = ReactionViewModel(DispatcherProvider(), repository)
        // The post's current reaction is passed along with LOVE. The wait ends on either success
        // or error, so it is the server's copy of the post, re-read afterwards, that decides the
        // test.
        reactions.performReaction(ReactionParams(0, ContentType.POST, post.postId, 0, ReactionType.LOVE, post.myReaction, true))
        waitFor { reactions.reactionSuccess.value != null || reactions.error.value != null }

        assertEquals(ReactionType.LOVE, runBlocking { repository.getPostV2(post.postId) }.successPayload!!.myReaction)
    }
}
