package app.newsfeed2

import app.mention.view.MentionsController.MentionUser
import app.mention.view.MentionsController.MentionsListener
import social.MentionsView
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity

class MentionListener(
    private val activity: NewPostActivity,
    private val threadId: Int?,
) : MentionsListener {

    override fun onSuggestionsRequested() {
        // A null threadId is passed on unchanged.
        activity.mentionSuggestionViewModel.fetchUserSuggestion(
            threadId = threadId,
        )
    }

    override fun onTextChanged(view: MentionsView, text: CharSequence) {
        // Typing while an upload is pending does not start a search.
        if (activity.pendingUpload)
            return

        activity.mentionSuggestionViewModel.setSearchQuery(
            query = text.toString(),
            threadId = threadId,
        )
    }

    /**
     * Selected users are dropped from the suggestions so the same person is not offered again.
     */
    override fun onUsersSelected(mentionUsers: ArrayList<MentionUser>) {
        activity.mentionSuggestionViewModel.removeSelectedUserIds(
            ids = *mentionUsers.map { it.id }.toIntArray(),
        )
    }
}
