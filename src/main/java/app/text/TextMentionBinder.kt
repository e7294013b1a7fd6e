/*
 * Every bind entry point converts each item of the list to a MentionUser by its runtime type. It
 * drops the items that come back null and passes the rest to the view in list order.
 */
package app.text

import app.content.Mention
import app.model.enums.AccountStatus
import app.model.enums.MentionType
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import social.MentionsView

/**
 * Marks the users that a post's or a comment's text mentions, so the view shows their names as
 * mention spans. The mentions may come as API annotations, as the app's Mention or as the view's
 * own MentionUser; annotations of other kinds (topics) and deleted users are left out. An index
 * outside the text keeps the user's name as the mention's text.
 */
object TextMentionBinder {

    @JvmStatic
    fun bind(view: MentionsView, text: String, mentions: List<*>) {
        view.setMentionedUsers(mentions.mapNotNull { toMentionUser(text, it) })
    }

    /** The shared post's message. */
    @JvmStatic
    fun bindMentions(view: MentionsView, text: String, mentions: List<*>) = bind(view, text, mentions)

    @JvmStatic
    fun bindCaption(view: MentionsView, text: String, mentions: List<*>) = bind(view, text, mentions)

    @JvmStatic
    fun bindComment(view: MentionsView, text: String, mentions: List<*>) = bind(view, text, mentions)

    /**
     * A MentionUser is passed through unchanged, without its indexes being checked against text;
     * items of any other type become null.
     */
    private fun toMentionUser(text: String, mention: Any?): MentionsView.MentionUser? = when (mention) {
        is MentionsView.MentionUser -> mention
        is Annotation -> {
            val user = mention.user
            // A null user is kept, because its status comparison is false; the mention then gets
            // id 0 and an empty role, and an empty name unless the span lies inside the text.
            if (mention.annotationType != MentionType.USER_MENTION.description || user?.status == AccountStatus.Deleted.description) {
                null
            } else {
                // Missing indexes count as 0, so a mention with neither index covers the first
                // character, when the text has one.
                val from = mention.fromIndex ?: 0
                val to = mention.toIndex ?: 0
                MentionsView.MentionUser(user?.id ?: 0, from, to, nameAt(text, from, to, user?.name ?: ""), user?.role ?: "")
            }
        }
        is Mention -> {
            if (mention.user.isDeleted) {
                null
            } else {
                // Example for nameAt: in "hi Ann" with fromIndex 3 and toIndex 5, 5 + 1 fits the
                // length of 6, so the text is "Ann". With toIndex 6, 7 exceeds the length and the
                // user's name is used.
                MentionsView.MentionUser(
                    mention.user.id, mention.fromIndex, mention.toIndex,
                    nameAt(text, mention.fromIndex, mention.toIndex, mention.user.displayName), mention.user.role.toString()
                )
            }
        }
        else -> null
    }

    /** The mention's text as it stands in [text] (toIndex is inclusive), else the user's name. */
    private fun nameAt(text: String, from: Int, to: Int, name: String): String =
        if (from >= 0 && to + 1 <= text.length && from <= to + 1) text.substring(from, to + 1) else name
}
