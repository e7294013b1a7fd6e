/*
 * Forwards mention typing events from a MentionsView to the editing screen's suggestion view
 * model, scoped by the screen's group id.
 */
package app.ui.post

import social.MentionsView
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity

class EditPostMentionsListener(
    private val activity: EditPostActivity
) : MentionsView.MentionsListener {
    override fun onTyping(view: MentionsView, text: CharSequence) {
        // While the mention popup is showing, typed text starts no new search.
        if (activity.isMentionPopupVisible) return
        activity.mentionSuggestionViewModel.setSearchQuery(text.toString(), activity.groupId)
    }

    override fun onTypingEnded() {
        activity.mentionSuggestionViewModel.fetchUserSuggestion(activity.groupId)
    }

    override fun onMentionsRemoved(mentions: List<MentionsView.MentionUser>) {
        // Removed users' ids are spread into the vararg call.
        activity.mentionSuggestionViewModel.removeSelectedUserIds(*mentions.map { it.id }.toIntArray())
    }
}
