/*
 * Forwards mention events from a MentionsView to the activity's suggestion view model, tagging
 * search and fetch calls with parentCommentId. Each keystroke updates the query, the end of typing
 * fetches suggestions, and removed mentions release their user ids.
 */
package app.newsfeed

import social.MentionsView
import com.normezo.v5.screens.main.newsfeed.PostActivity

class MentionListener(
    private val activity: PostActivity,
    private val parentCommentId: Int?
) : MentionsView.MentionsListener {

    override fun onTyping(mentionsView: MentionsView, s: CharSequence) {
        activity.mentionSuggestionViewModel.setSearchQuery(s.toString(), parentCommentId)
    }

    override fun onTypingEnded() {
        activity.mentionSuggestionViewModel.fetchUserSuggestion(parentCommentId)
    }

    override fun onMentionsRemoved(arrayList: List<MentionsView.MentionUser>) {
        activity.mentionSuggestionViewModel.removeSelectedUserIds(*arrayList.map { it.id }.toIntArray())
    }
}
