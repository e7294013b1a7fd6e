/*
 * Shares a post from the share screen by reading the caption, selected topics and mentioned users,
 * then sending them to the news feed repository on the IO dispatcher. On success it logs a
 * post_share analytics event, sets result code 10 and finishes the activity; otherwise it shows
 * the error. NetworkUtils.onRequestFinished runs after either branch.
 */
package app.post.ui

import app.analytics.Analytics
import com.normezo.view.activity.PostShareActivity
import app.content.Mention
import app.content.User
import app.utils.ErrorMessenger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.util.NetworkUtils

class SharePostCoroutine(private val activity: PostShareActivity) {

    suspend fun run() {

        // Throws a NullPointerException if the cache has no user, before any request is made.
        val current_user = activity.appCache.getUser(true)!!

        val binding = activity.binding
        val mentions = binding.captionText.calculatedMentionedUsers

        // A null result counts as success; any other value is passed to ErrorMessenger.
        val error = withContext(Dispatchers.IO) {

            val title = activity.binding.captionText.text.toString()

            val topics = activity.selectedTopics.map { it.id }

            val mentionsModels = mentions.map {
                Mention(
                    User(id = it.id, displayName = it.name),
                    it.start,
                    it.end
                )
            }

            activity.newsFeedRepository.sharePost(activity.mentionCount, activity.selectedTopicId, title, topics, mentionsModels)
        }

        if (error == null) {

            Analytics.Events.trackEventWithParams(
                    "post_share",
                    mapOf(
                        "post_id" to activity.mentionCount,
                        "type" to "share",
                        "topics_id" to activity.selectedTopics.map { it.id },
                        "user_id" to current_user.id,
                        "mentions" to mentions.map { it.id })
            )

            activity.setResult(10)
            activity.finish()

        } else {
            ErrorMessenger.showError(activity, error)
        }

        NetworkUtils.onRequestFinished()
    }
}
