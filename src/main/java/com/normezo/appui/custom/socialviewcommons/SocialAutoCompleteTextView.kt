/*
 * Turns a multi-token autocomplete field into a mention editor. A custom Tokenizer makes the text
 * after the nearest '@' or '#' the query that the attached adapter filters, and it follows each
 * picked suggestion with a space. A SocialViewHelper built from this view and its attributes keeps
 * the mentioned users, listeners and colours. addMention appends a user to that stored list,
 * whereas calculatedMentionedUsers asks the helper to find the mentions in the current text.
 * Setting mentionAdapter both keeps the adapter and installs it as the dropdown's adapter.
 */
package com.normezo.appui.custom.socialviewcommons

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import social.MentionsView
import social.SocialViewHelper

/**
 * The input field of posts and comments: as the text view, plus the users picked from the
 * suggestions of [mentionAdapter] while typing a mention.
 */
class SocialAutoCompleteTextView(context: Context, attrs: AttributeSet) :
    AppCompatMultiAutoCompleteTextView(context, attrs), MentionsView {

    private val helper = SocialViewHelper(this, attrs)

    init {
        // The word after an '@' or '#' is what the suggestions are filtered by; a pick ends with a space.
        setTokenizer(object : Tokenizer {
            // Walks left from the cursor until it reaches '@', '#', whitespace or the start of the
            // text. The token starts just after the marker; with no marker it starts at the
            // cursor, which gives an empty query. Example: in "hi @an" with the cursor at 6, the
            // loop stops at i = 4 and text[3] is '@', so the query is "an". In "hi an" the loop
            // stops after the space, so it returns 5.
            override fun findTokenStart(text: CharSequence, cursor: Int): Int {
                var i = cursor
                while (i > 0 && text[i - 1] != '@' && text[i - 1] != '#' && !text[i - 1].isWhitespace()) i--
                return if (i > 0 && (text[i - 1] == '@' || text[i - 1] == '#')) i else cursor
            }

            // Extends the token to the next whitespace or to the end of the text, so a replacement
            // also covers the rest of the word after the cursor.
            override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
                var i = cursor
                while (i < text.length && !text[i].isWhitespace()) i++
                return i
            }

            // Always appends a space, so the cursor lands after the picked name and the next word
            // starts a new token.
            override fun terminateToken(text: CharSequence): CharSequence = "$text "
        })
        // An empty token never opens the dropdown; findTokenStart returns one whenever no '@' or
        // '#' comes before the cursor. One character typed after a marker is enough to open it.
        threshold = 1
    }

    /** The suggestions shown while a mention is typed. */
    var mentionAdapter: ArrayAdapter<*>? = null
        set(value) {
            field = value
            // setAdapter replaces whatever adapter the field was using, including one set
            // directly.
            setAdapter(value)
        }

    /** The suggestions shown while a hashtag is typed (app.mention.MentionTextWatcher swaps them in on '#'). */
    var hashtagAdapter: ArrayAdapter<*>? = null

    val mentionedUsers: List<MentionsView.MentionUser>
        get() = helper.getMentionedUsers()

    /** The mentions still in the text, at their current positions. */
    val calculatedMentionedUsers: List<MentionsView.MentionUser>
        get() = helper.findMentions()

    override fun setMentionedUsers(users: List<MentionsView.MentionUser>) = helper.setMentionedUsers(users)

    /** Adds a user picked from the suggestions to the mentions of the text. */
    fun addMention(user: MentionsView.MentionUser) = setMentionedUsers(mentionedUsers + user)

    /** Starts a mention at [index]: inserts the @ that opens the suggestions. */
    fun insertAt(index: Int) {
        // Clamps the index into 0..length, so a stale or negative index inserts at an end instead
        // of throwing. Example: index 12 in a 5-character text inserts at 5. Nothing happens while
        // text is null.
        text?.insert(index.coerceIn(0, text?.length ?: 0), "@")
    }

    /** The mention button: starts a mention at [index] (the cursor). */
    fun handleSelection(index: Int) = insertAt(index)

    /** The mention button's name for [insertAt] (EditPostActivity's mention row). */
    fun startMention(index: Int) = insertAt(index)

    fun setMentionTextChangedListener(listener: MentionsView.MentionsListener?) = helper.setMentionTextChangedListener(listener)

    fun setOnMentionClickListener(listener: MentionsView.SocialViewClickListener?) = helper.setOnMentionClickListener(listener)

    /** Whether deleting a mentioned name in the text drops that mention. */
    fun setOnMentionEditingText(enabled: Boolean) = helper.setFindMentions(enabled)

    fun isMentionEnabled(): Boolean = helper.hasMentions()

    fun setMentionEnabled(enabled: Boolean) = helper.setMentionsEnabled(enabled)

    val mentionColor: Int
        get() = helper.getMentionColors().defaultColor

    fun setMentionColor(color: Int) = helper.setMentionColors(ColorStateList.valueOf(color))

    val mentionColors: ColorStateList
        get() = helper.getMentionColors()

    fun setMentionColors(colors: ColorStateList) = helper.setMentionColors(colors)
}
