package app.post.ui

import app.mentions.MentionsInput
import app.mentions.MentionsView.MentionUser
import app.mentions.MentionsView.MentionsViewListener
import com.normezo.view.activity.PostShareActivity

class MentionListener(
    private val activity: PostShareActivity
) : MentionsViewListener {
    /**
     * Typing while a post is being sent does not trigger suggestion searches.
     */
    override fun onTextChanged(view: MentionsInput, text: CharSequence) {
        if (activity.isPosting) return
        activity.mentionSuggestionViewModel.setSearchQuery(text.toString(), activity.selectedTopicId)
    }

    override fun onMentionStarted() {
        activity.mentionSuggestionViewModel.fetchUserSuggestion(activity.selectedTopicId)
    }

    override fun onMentionsChanged(mentionUsers: ArrayList<MentionUser>) {
        // Users already mentioned are removed from the suggestion list by id.
        activity.mentionSuggestionViewModel.removeSelectedUserIds(*mentionUsers.map { it.id }.toIntArray())
    }
}
