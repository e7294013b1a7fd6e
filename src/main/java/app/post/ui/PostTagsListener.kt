/*
 * Handles events from the Tags widget on the post share screen. Expanding or collapsing the tags
 * logs an analytics event. Tapping edit opens TopicActivity with the current selectedTopics for a
 * result.
 */
package app.post.ui

import app.analytics.Analytics
import app.logging.AppUtils
import app.model.enums.PostType
import com.normezo.appui.custom.Tags
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicActivity
import com.normezo.view.activity.PostShareActivity

internal class PostTagsListener(private val activity: PostShareActivity) : Tags.TagsListener {
    override fun onExpandedChanged(isExpanded: Boolean) {
        val event = if (isExpanded) "post_tags_opened" else "post_tags_closed"
        app.analytics.Analytics.with(Analytics.context).track(event, null)
        AppUtils.debugLog("Analytics\n Tracked event: $event")
    }

    override fun onEditClicked(tags: Tags) {
        // The result returns under request code 6973, and the post type passed is always TEXT.
        activity.startActivityForResult(
            TopicActivity.Launcher.createIntent(
                launchContext = activity,
                postType = PostType.TEXT.description,
                selectedTags = activity.selectedTopics
            ), 6973
        )
    }
}
