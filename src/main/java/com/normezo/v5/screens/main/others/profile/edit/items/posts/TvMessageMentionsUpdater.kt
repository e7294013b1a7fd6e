/*
 * Pushes a list of mentioned users into the tvMessage text view found inside the given view.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import social.MentionsView.MentionUser as LetMentionedUser
import android.view.View

import com.normezo.R
import com.normezo.appui.custom.socialview.SocialTextView

internal class TvMessageMentionsUpdater(
    private val view: View,
) : (List<LetMentionedUser>) -> Unit {

    override fun invoke(letMentionedUsers: List<LetMentionedUser>) {
        val messageView = view.findViewById<SocialTextView>(R.id.tvMessage)
        // If the view has no tvMessage child, the safe call makes this a no-op.
        messageView?.setMentionedUsers(letMentionedUsers)
    }
}
