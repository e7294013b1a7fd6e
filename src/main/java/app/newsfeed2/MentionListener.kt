/*
 * Passes mention typing events from a MentionsView to the NewPostActivity's mention suggestion
 * view model, using the optional thread id as the group.
 */
package app.newsfeed2

import social.MentionsView.MentionUser
import social.MentionsView.MentionsListener
import social.MentionsView
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity

class MentionListener(
    private val activity: NewPostActivity,
    private val threadId: Int?,
) : MentionsListener {

    override fun onTypingEnded() {
        activity.mentionSuggestionViewModel.fetchUserSuggestion(
            groupId = threadId,
        )
    }

    override fun onTyping(view: MentionsView, text: CharSequence) {
        // Query updates are dropped while the activity has an upload pending.
        if (activity.pendingUpload)
            return

        activity.mentionSuggestionViewModel.setSearchQuery(
            query = text.toString(),
            groupId = threadId,
        )
    }

    override fun onMentionsRemoved(mentionUsers: List<MentionUser>) {
        // The removed users' ids are spread as varargs into a single view model call.
        activity.mentionSuggestionViewModel.removeSelectedUserIds(
            userId = *mentionUsers.map { it.id }.toIntArray(),
        )
    }
}
