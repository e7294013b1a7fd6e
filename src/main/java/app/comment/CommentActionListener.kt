/*
 * Forwards mention-input events from a MentionsView to the activity's mentionSuggestionViewModel,
 * passing along the parentCommentId given at construction, which may be null, with every query and
 * fetch.
 */
package app.comment

import social.MentionsView
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity

class CommentActionListener(
    private val activity: CommentActivity,
    private val parentCommentId: Int?
) : MentionsView.MentionsListener {
    override fun onTyping(view: MentionsView, text: CharSequence) {
        activity.mentionSuggestionViewModel.setSearchQuery(text.toString(), parentCommentId)
    }
    override fun onTypingEnded() {
        activity.mentionSuggestionViewModel.fetchUserSuggestion(parentCommentId)
    }
    /**
     * Each removed mention is reduced to its id, and the ids are spread as varargs into a single
     * removal call.
     */
    override fun onMentionsRemoved(list: List<MentionsView.MentionUser>) {
        activity.mentionSuggestionViewModel
            .removeSelectedUserIds(*list.map { it.id }.toIntArray())
    }
}
