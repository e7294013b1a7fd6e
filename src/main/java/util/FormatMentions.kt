package util

import android.content.Context
import social.MentionsView

/**
 * The text a feed row shows for a post or comment: its [message] as written, whose mentions (the
 * [mentionedUsers] the view marked) the view itself styles and makes clickable. A mention of the
 * signed-in user ([userId]) reads as written too.
 */
fun formatMentions(
    message: String,
    userId: Int,
    countryName: String,
    mentionedUsers: List<MentionsView.MentionUser>?,
    context: () -> Context
): String = message
