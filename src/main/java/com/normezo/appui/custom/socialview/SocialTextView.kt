package com.normezo.appui.custom.socialview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import social.MentionsView
import social.SocialViewHelper

/**
 * The text of posts and comments: hashtags, mentions of users and links show as clickable spans
 * (colours and the kinds shown come from the SocialView attributes).
 */
class SocialTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs), MentionsView {

    private val helper = SocialViewHelper(this, attrs)

    /** The users mentioned in the text, as last set. */
    val mentionedUsers: List<MentionsView.MentionUser>
        get() = helper.getMentionedUsers()

    override fun setMentionedUsers(users: List<MentionsView.MentionUser>) = helper.setMentionedUsers(users)

    fun setOnHashtagClickListener(listener: MentionsView.SocialViewClickListener?) = helper.setOnHashtagClickListener(listener)

    fun setOnMentionClickListener(listener: MentionsView.SocialViewClickListener?) = helper.setOnMentionClickListener(listener)

    fun setOnHyperlinkClickListener(listener: MentionsView.SocialViewClickListener?) = helper.setOnHyperlinkClickListener(listener)
}
