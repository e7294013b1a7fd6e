/*
 * Commits the row's feed item reactions on the IO dispatcher, then calls onCommitFailed when
 * commit returns non-null.
 */
package app.feed.listeners

import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommitReactionsJob(private val item: TextItem) {
    suspend fun run() {
        val reaction = withContext(Dispatchers.IO) { item.feedItem.reactions.commit() }
        if (reaction != null) item.onCommitFailed()
    }
}
