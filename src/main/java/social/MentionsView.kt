/*
 * Contract for views that show hashtags, mentions and links as spans: the mention data, the click
 * and typing callbacks, and a setter for the mentioned users.
 */
package social

import android.content.Context

/**
 * A text view that shows hashtags, @mentions of users and links as clickable spans (the app's
 * SocialTextView and its input field). SocialViewHelper does the work for the view it is given.
 */
interface MentionsView {

    /** A user mentioned in the text, at characters [start]..[end] (inclusive). */
    data class MentionUser(
        val id: Int,
        val start: Int,
        val end: Int,
        val name: String,
        val role: String?,
    ) {
        /**
         * JvmStatic lets Java call MentionUser.shifted directly. The copy keeps the id, name and
         * role and takes only the new bounds.
         */
        companion object {
            /** The same mention at other positions of the text. */
            @JvmStatic
            fun shifted(mention: MentionUser, start: Int, end: Int) = mention.copy(start = start, end = end)
        }
    }

    /** Clicks on the spans of the text. */
    interface SocialViewClickListener {
        /**
         * The listener methods default to empty bodies, so an implementer overrides only the
         * events it needs.
         */
        fun onHashtagClicked(view: MentionsView, hashtagText: CharSequence) {}

        fun onMentionClicked(text: CharSequence, view: MentionsView, context: Context, mention: MentionUser) {}

        fun onUrlClicked(text: CharSequence, view: MentionsView) {}
    }

    /** Typing of a hashtag or a mention in an input field. */
    interface MentionsListener {
        /** [text] is what follows the # or @ being typed. */
        fun onTyping(view: MentionsView, text: CharSequence) {}

        fun onTypingEnded() {}

        /** Mentions whose text was deleted. */
        fun onMentionsRemoved(mentions: List<MentionUser>) {}
    }

    /** The users that the text mentions; their names become mention spans. */
    fun setMentionedUsers(users: List<MentionUser>)
}
