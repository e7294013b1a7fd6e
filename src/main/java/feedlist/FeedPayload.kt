package feedlist

import app.feed.FeedItem

/** What a feed row is handed to show anew. */
sealed class FeedPayload {

    /** The row's post has changed. */
    class Update(val item: FeedItem) : FeedPayload()
}
