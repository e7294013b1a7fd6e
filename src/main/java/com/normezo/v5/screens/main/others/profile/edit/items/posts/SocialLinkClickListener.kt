/*
 * Routes clicks on a shared post's message text: a clicked mention is matched by user id against
 * the post's mention list and reported to the item's actionListener, while hashtag clicks are
 * ignored.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.content.Context
import app.content.Mention
import social.MentionsView

class SocialLinkClickListener(
    private val mentions: List<Mention>,
    private val item: ShareItem,
    private val position: Int
) : MentionsView.SocialViewClickListener {

    override fun onMentionClicked(
        text: CharSequence,
        view: MentionsView,
        context: Context,
        user: MentionsView.MentionUser
    ) {
        // Only mentions kept in the list can match. A mention that was filtered out, such as one
        // for a deleted user, matches nothing, so the click is dropped.
        val mention = mentions.firstOrNull { it.user.id == user.id }
        if (mention != null) {
            item.actionListener?.onUserClicked(mention)
        }
    }

    override fun onUrlClicked(link: CharSequence, view: MentionsView) {
        item.actionListener?.onError(link.toString())
    }

    override fun onHashtagClicked(view: MentionsView, hashtag: CharSequence) {
        // Nothing to do.
    }

}
