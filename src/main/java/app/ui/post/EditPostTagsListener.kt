/*
 * Handles the tags widget on the post editor: expanding or collapsing is tracked as an analytics
 * event, and the edit action opens the topic picker seeded with the current topic selection.
 */
package app.ui.post

import app.analytics.Analytics
import app.logging.AppUtils
import app.model.enums.PostType
import com.normezo.appui.custom.Tags
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicActivity

class EditPostTagsListener(
    private val activity: EditPostActivity
)  : Tags.TagsListener {
    override fun onExpandedChanged(isExpanded: Boolean) {
        val eventName = if (isExpanded) "post_tags_opened" else "post_tags_closed"
        app.analytics.Analytics.with(Analytics.context).track(eventName, null)
        AppUtils.log("Analytics\n Tracked event: $eventName")
    }

    override fun onEditClicked(tags: Tags) {
        val launcher = TopicActivity.Launcher
        val selectedPostType =
            if (activity.postType == PostType.DISCUSSION.description) PostType.DISCUSSION.description else PostType.TEXT.description
        val topicsActivity = launcher.createIntent(activity, selectedPostType, activity.selectedTopics)
        // The picked topics come back to the activity's onActivityResult under this request code.
        activity.startActivityForResult(topicsActivity, 6973)
    }
}
