package app.comment

import app.mentions.MentionsInput
import social.MentionsView
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity

/**
 * Sends mention events to the activity's suggestion view model. parentCommentId may be null.
 */
class CommentActionListener(
    private val activity: CommentActivity,
    private val parentCommentId: Int?
) : MentionsView.MentionsListener {
    override fun onReplySubmitted(mentionsInput: MentionsInput, text: CharSequence) {
        activity.mentionSuggestionViewModel.setSearchQuery(text.toString(), parentCommentId)
    }
    override fun onCancel() {
        activity.mentionSuggestionViewModel.fetchUserSuggestion(parentCommentId)
    }
    override fun onSelectedIdsChanged(list: ArrayList<MentionsView.MentionUser>) {
        // Removes every selected ID from the suggestions in a single call.
        activity.mentionSuggestionViewModel
            .removeSelectedUserIds(*list.map { it.id }.toIntArray())
    }
}
