/*
 * A single class that fills three callback roles, and each role casts `owner` and `argument` to
 * the types it needs. As a Synchronizer block, it reports every map entry as an invalid payload.
 * As an observer, it maps the posts into feed items. As a task continuation, it clears a pending
 * user id under the repository's lock.
 */
package app.arch

import androidx.lifecycle.Observer
import app.metrics.ReportableReason
import app.newsfeed.actions.NewsfeedFragment
import app.sync.Synchronizer
import app.ui.nav.NewsFeedRepository
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import java.io.Serializable
import tasks.Task
import tasks.TaskContinuation

class ActionHandler(
    val owner: Any,
    val argument: Serializable
) : Observer<Any?>, Synchronizer.Block, TaskContinuation {

    /**
     * Each entry's key is passed as the report argument and its value as the reason. The block
     * always returns null.
     */
    override fun get(): Any? = (owner as PostViewHolder).let { viewHolder ->
        (argument as Map<String, Int>).forEach { (temp, nextFlag) ->
            viewHolder.panicHandler.report(
                reason = nextFlag,
                kind = ReportableReason.Kind.INVALID_PAYLOD,
                argument = temp
            )
        }
        null
    }

    override fun onChanged(value: Any?) {
        (owner as NewsfeedFragment).apply {
            // Here the argument is the header type given to the item mapper.
            val showHeader = argument as TextItem.HeaderType
            val posts = value as List<TextItem.Data>
            feedAdapter.setItems(
                *newsfeedViewItemMapper.createItems(
                    posts, showHeader
                ).toTypedArray()
            )
            isLoaded = true
        }
    }

    override fun then(task: Task) = (owner as NewsFeedRepository).run {
        val userId = argument as String
        // Locking on the repository keeps the removal from pendings in step with other code that
        // synchronizes on it. The task passed in is returned unchanged.
        synchronized(this) {
            pendings.remove(userId)
            task
        }
    }
}
