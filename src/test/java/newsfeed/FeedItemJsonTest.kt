/*
 * Parses a fixed feed-page JSON through a Moshi instance built with no added adapters, so
 * NewsFeedResponse is read by the adapter Moshi finds for that class. The first test checks the
 * mapped values and the helper extensions getMyReaction and getCommentUserMentioned. The second
 * shows that an item lacking its user makes fromJson throw instead of returning a partial item.
 */
package newsfeed

import app.model.enums.ReactionType
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getCommentUserMentioned
import com.peldalix.normezo.entity.http.response.newsfeed.getMyReaction
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A page of the feed as the server sends it, read through the app's generated Moshi adapters (the
 * ones Retrofit's Moshi converter picks for NewsFeedApi): a shared post with its comment, mention
 * and the viewer's reaction.
 */
@RunWith(RobolectricTestRunner::class)
class FeedItemJsonTest {
    private val adapter = Moshi.Builder().build().adapter(NewsFeedResponse::class.java)

    /**
     * The single item shares another post. Its comment carries a user-mention annotation over
     * characters 0 to 4, and among the reactions only love is true, which is what getMyReaction
     * has to pick.
     */
    private val page = """
        {"data":[{"id":7,"type":"shared","user":{"id":2,"name":"Ana Cruz"},
          "caption":{"rawText":"Worth a read"},"postStats":{"likes":3,"shares":1,"comments":1},
          "shared":{"id":5,"user":{"id":3,"name":"Ben Reyes"},"caption":{"rawText":"New guideline"},
                    "trackImpressionsUntil":null,"isPostBeingTracked":null},
          "comments":[{"id":11,"user":{"id":3,"firstName":"Ben"},"message":"@Ana thanks","createdAt":"2026-12-01",
                       "annotations":[{"fromIndex":0,"toIndex":4,"annotationType":"user_mention","user":{"id":2},"objectType":"user"}]}],
          "myReactions":{"like":false,"love":true,"curious":null,"wow":null,"clap":null},
          "trackImpressionsUntil":null,"isPostBeingTracked":false}],
         "likedPostIds":[7],"meta":{"count":21}}
    """

    @Test
    fun aFeedPageParsesWithItsSharedPostCommentsAndReaction() {
        val response = adapter.fromJson(page)!!
        val item = response.items!!.single()

        assertEquals(21, response.meta!!.count)
        assertEquals("New guideline", item.shared!!.caption.rawText)
        assertEquals(3, item.postStats.likes)
        assertEquals(ReactionType.LOVE, item.getMyReaction())
        // The mention annotation points at user 2, so the mentioned-user list holds one entry with
        // that id.
        assertEquals(2, item.getCommentUserMentioned()!!.single().user!!.id)
        // Keys left out take their defaults.
        assertEquals(emptyList<Any>(), item.shared!!.mediaItems)
        assertNull(item.group)
    }

    @Test(expected = JsonDataException::class)
    fun aPostWithoutItsAuthorIsRejected() {
        // The only item has an id and the tracking keys but no user or other body keys, and the
        // test passes only if fromJson throws JsonDataException.
        adapter.fromJson("""{"data":[{"id":1,"trackImpressionsUntil":null,"isPostBeingTracked":null}]}""")
    }
}
