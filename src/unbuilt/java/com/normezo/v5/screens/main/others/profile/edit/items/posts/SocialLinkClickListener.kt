package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.content.Context
import app.content.Mention
import social.MentionsView

/**
 * Routes clicks from the share message's mentions, links and hashtags to the item's action
 * listener.
 */
class SocialLinkClickListener(
    private val mentions: List<Mention>,
    private val item: ShareItem,
    private val position: Int
) : MentionsView.Listener {

    override fun onMentionClick(
        context: Context,
        view: MentionsView,
        text: CharSequence,
        user: MentionsView.MentionUser
    ) {
        // Only mentions kept after deleted accounts were filtered can be resolved; a click on any
        // other user does nothing.
        val mention = mentions.firstOrNull { it.user.id == user.id }
        if (mention != null) {
            item.actionListener?.onUserClicked(mention)
        }
    }

    override fun onHyperlinkClick(view: MentionsView, link: CharSequence) {
        // Link clicks are passed through onError with the link text.
        item.actionListener?.onError(link.toString())
    }

    override fun onHashtagClick(view: MentionsView, hashtag: CharSequence) {
        // Nothing to do.
    }

}
