/*
 * Pushes a list of mentioned users into the comment-content text view inside the given view.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import social.MentionsView.MentionUser as LetMentionedUser
import android.view.View

import com.normezo.R
import com.normezo.appui.custom.socialview.SocialTextView

internal class CommentMentionsUpdater(
    private val view: View,
) : (List<LetMentionedUser>) -> Unit {

    override fun invoke(letMentionedUsers: List<LetMentionedUser>) {
        val messageView = view.findViewById<SocialTextView>(R.id.tv_comment_content)
        // If the view has no tv_comment_content child, the safe call makes this a no-op.
        messageView?.setMentionedUsers(letMentionedUsers)
    }
}
