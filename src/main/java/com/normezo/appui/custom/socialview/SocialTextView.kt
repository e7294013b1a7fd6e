/*
 * Gives a text view the clickable social spans of SocialViewHelper. The helper is built from this
 * view and its XML attributes, and it holds the mentions, listeners, enabled kinds and colours;
 * almost every member here just forwards to it. The single-colour getters read a ColorStateList's
 * default colour, and the single-colour setters wrap a colour with ColorStateList.valueOf, so both
 * forms of each setting share one store. Only the mention background lives in this view, and it is
 * never passed to the helper.
 */
package com.normezo.appui.custom.socialview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import social.MentionsView
import social.SocialViewHelper

/**
 * The text of posts and comments: hashtags, mentions of users and links show as clickable spans
 * (colours and the kinds shown come from the SocialView attributes).
 */
class SocialTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs), MentionsView {

    /**
     * Created during construction from the attrs, so the helper reads the XML settings once. Every
     * forwarding member below depends on it.
     */
    private val helper = SocialViewHelper(this, attrs)

    /** The users mentioned in the text, as last set. */
    val mentionedUsers: List<MentionsView.MentionUser>
        get() = helper.getMentionedUsers()

    override fun setMentionedUsers(users: List<MentionsView.MentionUser>) = helper.setMentionedUsers(users)

    fun setOnHashtagClickListener(listener: MentionsView.SocialViewClickListener?) = helper.setOnHashtagClickListener(listener)

    fun setOnMentionClickListener(listener: MentionsView.SocialViewClickListener?) = helper.setOnMentionClickListener(listener)

    fun setOnHyperlinkClickListener(listener: MentionsView.SocialViewClickListener?) = helper.setOnHyperlinkClickListener(listener)

    /** Links (web addresses) shown as clickable spans. */
    fun isHyperlinkEnabled(): Boolean = helper.hasUrls()

    fun setHyperlinkEnabled(enabled: Boolean) = helper.setUrlsEnabled(enabled)

    /** Mentions of users shown as spans. */
    fun isMentionEnabled(): Boolean = helper.hasMentions()

    fun setMentionEnabled(enabled: Boolean) = helper.setMentionsEnabled(enabled)

    val hyperlinkColor: Int
        get() = helper.getUrlColors().defaultColor

    /**
     * Example: setHyperlinkColor(c) stores a list whose every state is c, so hyperlinkColor then
     * returns c.
     */
    fun setHyperlinkColor(color: Int) = helper.setUrlColors(ColorStateList.valueOf(color))

    val hyperlinkColors: ColorStateList
        get() = helper.getUrlColors()

    fun setHyperlinkColors(colors: ColorStateList) = helper.setUrlColors(colors)

    val mentionColor: Int
        get() = helper.getMentionColors().defaultColor

    fun setMentionColor(color: Int) = helper.setMentionColors(ColorStateList.valueOf(color))

    val mentionColors: ColorStateList
        get() = helper.getMentionColors()

    fun setMentionColors(colors: ColorStateList) = helper.setMentionColors(colors)

    /** The background behind mention spans, as last set. */
    private var mentionBackground: ColorStateList = ColorStateList.valueOf(0)

    val mentionBackgroundColors: ColorStateList
        get() = mentionBackground

    /**
     * Returns 0 until a background is set, because the field starts as ColorStateList.valueOf(0).
     */
    val mentionBackgroundColor: Int
        get() = mentionBackgroundColors.defaultColor

    fun setMentionBackgroundColor(color: Int) = setMentionBackgroundColors(ColorStateList.valueOf(color))

    /**
     * Only stores the list. Nothing in this view redraws the text or hands the list to the helper.
     */
    fun setMentionBackgroundColors(colors: ColorStateList) {
        mentionBackground = colors
    }
}
