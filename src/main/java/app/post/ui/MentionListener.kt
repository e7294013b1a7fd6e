/*
 * Forwards typing events from a MentionsView to the activity's mention suggestion view model,
 * scoping searches to the selected group id. Queries are ignored while a post is being sent.
 */
package app.post.ui

import social.MentionsView
import social.MentionsView.MentionUser
import social.MentionsView.MentionsListener as MentionsViewListener
import com.normezo.view.activity.PostShareActivity

class MentionListener(
    private val activity: PostShareActivity
) : MentionsViewListener {
    override fun onTyping(view: MentionsView, text: CharSequence) {
        if (activity.isPosting) return
        activity.mentionSuggestionViewModel.setSearchQuery(text.toString(), activity.selectedTopicId)
    }

    override fun onTypingEnded() {
        activity.mentionSuggestionViewModel.fetchUserSuggestion(activity.selectedTopicId)
    }

    override fun onMentionsRemoved(mentionUsers: List<MentionUser>) {
        // Removed mentions release their user ids, spread as varargs; an empty list passes none.
        activity.mentionSuggestionViewModel.removeSelectedUserIds(*mentionUsers.map { it.id }.toIntArray())
    }
}
