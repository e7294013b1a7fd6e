/*
 * Turns a TextView's text into clickable social text: hashtags matching a pattern, mentions of
 * users from a caller-supplied list, and web or email addresses get ClickableSpan subclasses.
 * applySpans rebuilds the whole span set on every text change and in every setter that changes
 * colours, feature bits or click listeners. A TextWatcher added in init tracks, through two shared
 * flags, whether the user is typing after '#' or '@', and feeds the partial word to the hashtag or
 * mention MentionsListener. Mentions are not carried as spans between edits; they are found again
 * by searching the current text for each user's name. The text must stay Spannable, which init
 * ensures by re-setting it with BufferType.SPANNABLE.
 */
package social

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import com.normezo.R
import social.MentionsView.MentionUser
import social.MentionsView.MentionsListener
import social.MentionsView.SocialViewClickListener
import java.util.regex.Pattern

/**
 * Implements MentionsView so the onTyping calls can pass the helper itself; attrs is read once in
 * init for the feature bits and colours.
 */
internal class SocialViewHelper constructor(
    private val textView: TextView,
    attrs: AttributeSet,
) : MentionsView {
    // Hashtag pattern
    private var hashtagPattern: Pattern? = null
    private var mentionPattern: Pattern? = null


    /**
     * Null means getPatterns falls back to the web-URL and email patterns; every match of every
     * pattern gets a UrlSpan.
     */
    private var patterns: List<Pattern>? = null


    /**
     * Each listener is handed to a span when the span is created, so a changed listener only
     * reaches the text after applySpans rebuilds the spans.
     */
    private var onHashtagClick: SocialViewClickListener? = null
    private var onMentionClick: SocialViewClickListener? = null
    private var onUrlClick: SocialViewClickListener? = null

    /**
     * These receive the partial hashtag or mention while it is typed; the mention one is also told
     * about typing ending and about removed mentions.
     */
    private var hashtagListener: MentionsListener? = null
    private var mentionListener: MentionsListener? = null


    /**
     * Typing state shared by both watcher callbacks: set when the character before the edit is '#'
     * or '@', cleared when another non-word character ends the word; no branch sets one true
     * without setting the other false.
     */
    private var isHashtagTyping = false
    private var isMentionTyping = false

    // Features flags
    private val FEATURE_HASHTAGS = 1
    /**
     * Bit flags combined in features; a feature is on when OR-ing its bit into features leaves the
     * value unchanged.
     */
    private val FEATURE_MENTIONS = 1 shl 1
    private val FEATURE_URLS = 1 shl 2

    // Local fields
    private var features: Int
    /**
     * Off by default, so names deleted from the text are not reported until setFindMentions(true).
     */
    private var shouldFindMentions: Boolean = false
    /**
     * Movement method the TextView had before the helper attached; updateMovementMethod restores
     * it when it is given a null listener.
     */
    private val originalMovementMethod: MovementMethod?
    private var hashtagColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)
    /**
     * These start transparent; init overwrites the hashtag, mention and URL colours from the style
     * attributes.
     */
    private var mentionColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)
    private var urlColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)
    private var defaultColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)
    /**
     * Users the caller declared as mentioned; applySpans does not use their stored positions but
     * the ones findMentions recomputes from the text.
     */
    private var mentionedUsers: List<MentionUser> = listOf()



    /**
     * Order matters: the watcher is attached before the text is re-set as SPANNABLE, and the
     * attributes are read before the last applySpans so the spans see the styled feature bits and
     * colours.
     */
    init {
        // Cache original movement method
        originalMovementMethod = textView.movementMethod

        // beforeTextChanged handles deletions and replacements (count > 0) and onTextChanged
        // handles the result; both read the character just before the edit point to set the typing
        // state.
        val textWatcher = object: TextWatcher{
            override fun beforeTextChanged(width: CharSequence, start: Int, count: Int, after: Int) {

                // Only edits that remove or replace characters away from index 0 are examined
                // here; a pure insertion has count 0 and is left to onTextChanged. width is the
                // text before the change.
                if(count>0 && start >0){
                    when {
                        width[start - 1] == '#' -> {
                            isHashtagTyping = true
                            isMentionTyping = false
                        }
                        width[start - 1] == '@' -> {
                            isHashtagTyping = false
                            isMentionTyping = true
                        }
                        // Still inside a word, so the letters between the nearest non-word
                        // character and the edit point are reported. Example: width "hi #tag",
                        // deleting the final 'g' at start 6 gives findMentionStart(width, 5, '#')
                        // = 3, so "ta" is reported.
                        width[start - 1].isLetterOrDigit() -> {
                            hashtagListener?.let { listener ->
                                // Show hashtags
                                if (isHashtagTyping)
                                    listener.onTyping(
                                        this@SocialViewHelper,
                                        width.subSequence(
                                            SpanUtils.findMentionStart(
                                                text = width,
                                                index = start - 1,
                                                mark = '#'
                                            ) + 1, start
                                        )
                                    )
                            }


                            mentionListener?.let { listener ->
                                //show mentions
                                if (isMentionTyping) {
                                    val subSequence = width.subSequence(
                                        startIndex = SpanUtils.findMentionStart(
                                            text = width,
                                            index = start - 1
                                        ) + 1, endIndex = start
                                    )

                                    if (subSequence.contains("@")) {
                                        listener.onTyping(this@SocialViewHelper, subSequence)
                                    }
                                }
                            }
                        }
                        else -> {
                            // Any other character before the edit point ends the word being typed.
                            isMentionTyping = false
                            isHashtagTyping = false
                        }
                    }
                }

            }

            // Runs after each edit: prunes mentions whose names vanished, rebuilds every span,
            // then sets the typing state from the last edited character and reports the partial
            // word.
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (text.isEmpty()) {
                    isHashtagTyping = false
                    isMentionTyping = false
                    return
                }


                // namesList - oidex.toSet() keeps the ids of declared users whose name
                // findMentions could not find. Example: users 1 "@Ann" and 2 "@Bo" with text "hi
                // @Ann" give [2], so user 2 is dropped and passed to onMentionsRemoved.
                if (shouldFindMentions) {
                    val oldMentions = findMentions()
                    val oidex = oldMentions.map {
                        it.id
                    }
                    val namesList = mentionedUsers.map { (id, _, _, _) ->
                        id
                    }


                    // Ids of mentioned users whose names are no longer in the text
                    val intersect = namesList - oidex.toSet()

                    if (!intersect.isEmpty()){
                        val removed = mentionedUsers.filter {
                            it.id in intersect
                        }

                        mentionedUsers = mentionedUsers.filter { !(it.id in intersect)}
                        mentionListener?.onMentionsRemoved(
                            removed
                        )

                    }
                }

                // Every edit clears and re-adds all spans, since mention ranges come from a fresh
                // text search.
                applySpans()

                // Skipped when a deletion ends the text, because start then equals the new length.
                // numToStart is the last inserted character, or the character before the edit
                // point when count is 0. Example: typing "@" at start 3 gives numToStart 3.
                if (start < text.length) {
                      val unit = start + count
                      val numToStart = unit -1
                    if (numToStart < 0) {
                        isHashtagTyping = false
                        isMentionTyping = false
                        return
                    }
                    when(text[numToStart]){
                        '#' -> {
                            isHashtagTyping = true
                            isMentionTyping = false
                        }
                        '@' -> {

                            // With mentions turned off, '@' neither changes the flags nor calls
                            // onTypingEnded.
                            if(!hasMentions()){
                                    return
                            }

                            // For a single typed '@' the slice is the previous character plus '@',
                            // which trims to "@" only when that character is whitespace. Example:
                            // "hi @" gives " @" and starts a mention, while the "a@" of an email
                            // address does not.
                            val wordsize = start - 1
                            if(wordsize>=0){
                                val get = text.subSequence(
                                    /* startIndex = */ wordsize,
                                    /* endIndex = */ numToStart +1
                                )

                                if(get.trim().toString() == "@")
                                {
                                    isHashtagTyping = false
                                    isMentionTyping = true

                                }
                            }
                            // A lone '@' at index 0 has no previous character, so the whole-text
                            // case is checked on its own.
                            if (text.length == 1 && text.toString() == "@") {

                                isHashtagTyping = false
                                isMentionTyping = true

                            }

                            // Reached for every '@' while mentions are on, whether or not a
                            // mention was started.
                            mentionListener?.onTypingEnded()
                        }
                        else -> {
                            if(text.isEmpty()){
                                isHashtagTyping = false
                                isMentionTyping = false
                                return
                            }

                            // text[start] is the first inserted character, or the character that
                            // moved into the edit point after a deletion.
                            if(text[start].isLetterOrDigit() || Character.isSpaceChar(text[start])){

                                // Example: "a #ta" after typing 'a' at start 4: findMentionStart
                                // finds '#' at 2, so "ta" is reported.
                                hashtagListener?.let { listener ->

                                    // Show hashtags
                                    if (isHashtagTyping)
                                        listener.onTyping(
                                            this@SocialViewHelper,
                                            text.subSequence(SpanUtils.findMentionStart(text, start, '#') + 1, numToStart+1)
                                        )

                                }

                                if(hasMentions()){
                                    mentionListener?.let { listener ->
                                        //show mentions
                                        if (isMentionTyping) {
                                            // Example: "@jo sm" after typing 'm' at start 5: the
                                            // scan finds no non-word character down to index 1 and
                                            // returns 0, so the slice is "jo sm", with one
                                            // whitespace, and is reported; "jo sm x" has two and
                                            // is not.
                                            val subSequence = text.subSequence(
                                                SpanUtils.findMentionStart(text, start) + 1, numToStart+1
                                            )


                                            // Suggestions are only shown while the typed mention has fewer than two whitespaces
                                            val filter = subSequence.filter {
                                                it.isWhitespace()
                                            }.toList().map {
                                                it.code
                                            }

                                            if (filter.size < 2){
                                            listener.onTyping(this@SocialViewHelper, subSequence)



                                            }
                                        }
                                    }

                                }

                            }else{
                                // A character that is neither a letter, a digit nor a space ends
                                // any word being typed.
                                isMentionTyping = false
                                isHashtagTyping = false
                            }
                        }
                    }

                }

            }

            override fun afterTextChanged(text: Editable) {

            }
        }

        // Add text change watcher
        textView.addTextChangedListener(textWatcher)
        // Re-setting the same text as SPANNABLE makes textView.text a Spannable, which applySpans
        // requires; the watcher is already attached and sees this change.
        textView.setText(textView.text, TextView.BufferType.SPANNABLE)

        // Obtain attribute set
        val a = textView.context.obtainStyledAttributes(
            /* set  = */ attrs,
            /* attrs = */ R.styleable.SocialView,
            /* defStyleAttr = */ R.attr.socialViewStyle,
            /* defStyleRes = */ R.style.NormeZo_SocialView
        )

        // Attribute indices: 3 features, 0 hashtag color, 2 mention color, 1 url color
        features = a.getInteger(3, FEATURE_HASHTAGS or FEATURE_MENTIONS or FEATURE_URLS)
        // getColorStateList returns null when neither attrs nor the default style supplies the
        // colour, and the !! then throws during construction.
        hashtagColor = a.getColorStateList(0)!!
        applySpans()
        mentionColor = a.getColorStateList(2)!!
        applySpans()
        urlColor = a.getColorStateList(1)!!
        applySpans()

        // The TypedArray is recycled only after every read above.
        a.recycle()
        applySpans()
    }


    /**
     * A null listener restores the movement method cached in init. A non-null one installs
     * LinkMovementMethod, which is what delivers taps to ClickableSpan.onClick, and an existing
     * one is kept.
     */
    fun updateMovementMethod(listener: Any?) {
        if (listener == null) {
            textView.movementMethod = originalMovementMethod
        } else if (textView.movementMethod !is LinkMovementMethod) {
            textView.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }


    // The views hand their listeners to the helper here; a click listener turns on link clicks.

    fun setOnHashtagClickListener(listener: SocialViewClickListener?) {
        // The listener reaches the text only through the fresh spans that applySpans creates next.
        onHashtagClick = listener
        updateMovementMethod(listener)
        applySpans()
    }

    fun setOnMentionClickListener(listener: SocialViewClickListener?) {
        onMentionClick = listener
        updateMovementMethod(listener)
        applySpans()
    }

    fun setOnHyperlinkClickListener(listener: SocialViewClickListener?) {
        onUrlClick = listener
        updateMovementMethod(listener)
        applySpans()
    }

    /**
     * Stored only; the watcher reads it on the next edit.
     */
    fun setHashtagTextChangedListener(listener: MentionsListener?) {
        hashtagListener = listener
    }

    fun setMentionTextChangedListener(listener: MentionsListener?) {
        mentionListener = listener
    }

    // Colours and kinds of span that the views set from code (the SocialView attributes give the first ones).

    fun getMentionColors(): ColorStateList = mentionColor

    fun setMentionColors(colors: ColorStateList) {
        mentionColor = colors
        applySpans()
    }

    fun getUrlColors(): ColorStateList = urlColor

    fun setUrlColors(colors: ColorStateList) {
        urlColor = colors
        applySpans()
    }

    /**
     * Tests the URL bit. Example: features 5 gives 5 or 4 = 5, so true; for mentions 5 or 2 = 7,
     * so false.
     */
    fun hasUrls() = (features or FEATURE_URLS) == features

    fun setMentionsEnabled(enabled: Boolean) {
        // Sets or clears only the mention bit. Example: 7 and 2.inv() = 5, which leaves hashtags
        // and URLs on.
        features = if (enabled) features or FEATURE_MENTIONS else features and FEATURE_MENTIONS.inv()
        applySpans()
    }

    /** Whether edits that delete a mentioned name drop that mention (and report it). */
    fun setFindMentions(enabled: Boolean) {
        shouldFindMentions = enabled
    }

    fun setUrlsEnabled(enabled: Boolean) {
        features = if (enabled) features or FEATURE_URLS else features and FEATURE_URLS.inv()
        applySpans()
    }

    /**
     * Returns the declared list with the caller's positions, not the copies recomputed by
     * findMentions.
     */
    fun getMentionedUsers(): List<MentionUser> = mentionedUsers

    fun findMentions(): List<MentionUser> {
        val currentText = textView.text.toString()
        val oldMentions = mentionedUsers.mapNotNull { mention ->
            val startIndex = currentText.indexOf(mention.name)
            if (startIndex >= 0) {
                val endIndex = startIndex + (mention.name.length - 1)
                mention.copy(start = startIndex, end = endIndex)
            } else {
                null
            }
        }
        return oldMentions
    }


    /**
     * While no custom pattern is stored, this compiles "#(\w+)" again on each call; the '#' lies
     * outside group 1.
     */
    fun getHashtagPattern(): Pattern? {
        return hashtagPattern ?: Pattern.compile("#(\\w+)")
    }


    /**
     * Collects group 1 of every match, so the '#' is dropped. Example: "#a and #b2" gives [a, b2].
     */
    fun getHashtags(): List<String> {
        val text: CharSequence = textView.text
        val matcher = getHashtagPattern()!!.matcher(text)
        val hashtags = ArrayList<String>()
        while (matcher.find()) {
            matcher.group(1)?.let { hashtags.add(it) }
        }
        return hashtags
    }


    fun getPatterns(): List<Pattern>? {
        return patterns ?: listOf(
            androidx.core.util.PatternsCompat.WEB_URL,
            androidx.core.util.PatternsCompat.EMAIL_ADDRESS
        )
    }


    /**
     * Keeps at most one string per pattern, its first match, in pattern order. Example: text with
     * two links and no email address yields only the first link.
     */
    fun getPatternMatches(): List<String> {
        val text: CharSequence = textView.text

        return getPatterns()!!.mapNotNull { pattern ->
           val matcher = pattern.matcher(text)
            if (matcher.find()) matcher.group(0) else null
        }
    }


    fun hasHashtags() = (features or FEATURE_HASHTAGS) == features

    fun hasMentions() = (features or FEATURE_MENTIONS) == features

    /**
     * Removes every CharacterStyle span in the text, including ones other code added, then re-adds
     * hashtag, mention and URL spans in that order. Throws IllegalStateException when the text is
     * not Spannable.
     */
    private fun applySpans() {
        val text = textView.text
        if (text !is Spannable) {
            throw IllegalStateException(
                "Attached text is not a Spannable,"
                        + "add TextView.BufferType.SPANNABLE when setting text to this TextView."
            )
        }


        val spanned = text as Spanned

        val length = ( text?.length ?: 0)
        val spans  = spanned.getSpans(
            0, length  , CharacterStyle::class.java
        )
        // A failing removeSpan does not stop the loop; the nested fallback is best effort, and any
        // error inside it is only logged.
        spans.forEach {
            try {
                text?.removeSpan(it)
            }catch (e: java.lang.IllegalArgumentException){
                val message = e.message
                try {
                    // The span end is read from the digit before the last character of the message
                    val res  = message?.get(message?.lastIndex?.minus(1) ?: 0)?.digitToIntOrNull()
                    if (res !=null){
                        val adjustedStart = 0
                        val adjustedEnd = res

                        val spans2 = text?.getSpans(
                            adjustedStart, adjustedEnd, CharacterStyle::class.java
                        )
                        spans2?.forEach {
                            text?.removeSpan(it)
                        }
                    }

                }catch (e: Exception){
                    Log.i("SocialViewHelper", "error: ${e.message}")
                }


            }

        }

        // Hashtags
        if (hasHashtags()) {


                // Each match gets its own HashtagSpan, built with the click listener current at
                // this call.
                text.applySpanToMatches(getHashtagPattern()!!) { HashtagSpan(onHashtagClick) }

        }


        // Positions come from a fresh text search, so a mention follows its name when an edit
        // moves the name.
        val mentionedUsers = findMentions()

        // Mentions
        if (hasMentions()){
            if (mentionedUsers.isNotEmpty()){
                mentionedUsers.forEach { mention ->
                    val start = mention.start
                    val end = mention.end

                    // Each mention gets three spans over the same inclusive range: the mention
                    // click span, a UrlSpan that sets the colour and underline, and bold.
                    text.applySpan(Pair(start,end)) { mentionSpan(onMentionClick, mention) }

                    text.applySpan(Pair(start,end)) {
                        UrlSpan(
                            listener = onUrlClick,
                            colors = urlColor
                        )
                    }
                    text.applySpan(Pair(start,end)) {
                        StyleSpan(Typeface.BOLD)
                    }

                }
            }
        }



        // URLs
        if ((features or FEATURE_URLS) == features) {
            // Every pattern is matched on its own, so overlapping matches from different patterns
            // get separate UrlSpans.
            getPatterns()?.forEach { patternList ->
                text.applySpanToMatches(patternList) {
                    UrlSpan(
                        listener = onUrlClick,
                        colors = urlColor
                    )
                }
            }

        }

    }



    /**
     * Only replaces the list; spans are rebuilt on the next edit or the next setter that calls
     * applySpans.
     */
    override fun setMentionedUsers(users: List<MentionUser>) {
        mentionedUsers = users
    }

    // MentionSpan implementation
    private class mentionSpan(
        private val listener: SocialViewClickListener?,
        private val mention: MentionUser,
    ) : ClickableSpan() {
        /**
         * Set by applySpan to the covered slice; if the span is attached another way it stays null
         * and clicks report "".
         */
        var text: CharSequence? = null

        override fun onClick(widget: View) {
            // The clicked widget must itself implement MentionsView; any other view makes the
            // click throw.
            if (widget is MentionsView) {
                listener?.onMentionClicked(text = text ?: "", view = widget, context = widget.context, mention = mention)
            } else {
                throw IllegalStateException("Clicked widget is not an instance of SocialView.")
            }
        }

        /**
         * Without a super call the link colour is not applied, so the mention keeps the colour
         * other spans or the paint give it; only the underline is switched off.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Clickable hashtag: it reports the matched slice, '#' included, to onHashtagClicked and draws
     * without underline.
     */
    private class HashtagSpan(
        private val listener: SocialViewClickListener? = null,
    ) : ClickableSpan(){
        var text: CharSequence? = null


        override fun onClick(widget: View) {
            if (widget is MentionsView) {
                listener?.onHashtagClicked(view = widget, hashtagText = text ?: "")
            } else {
                throw IllegalStateException("Clicked widget is not an instance of SocialView.")
            }
        }



        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Clickable link span: it paints colors.defaultColor whatever the view's state, underlines,
     * and reports the covered slice when clicked.
     */
    private class UrlSpan(
        private val listener: SocialViewClickListener?,
        private val colors: ColorStateList,
    ) : ClickableSpan() {
        var text: CharSequence? = null

        override fun onClick(widget: View) {
            if (widget is MentionsView) {
                listener?.onUrlClicked(text = text ?: "", view = widget)
            } else {
                throw IllegalStateException("Clicked widget is not an instance of SocialView.")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = colors.defaultColor
            ds.isUnderlineText = true
        }
    }

    /**
     * Draws its range over a filled background, a rounded rectangle when cornerRadius is given and
     * a circle otherwise, then draws the text in textColor.
     */
    private class RoundedBackgroundSpan(
        private val color: Int,
        private val textColor: Int,
        private val cornerRadius: Float?
    ) : ReplacementSpan(), LineHeightSpan {

        /**
         * In pixels on each side, added to the measured width in both getSize and draw.
         */
        private val padding = 16 // Padding for the background

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // Measure the text width including padding
            val textWidth = paint.measureText(text, start, end) + padding + padding
            // fm is left untouched, so the line keeps the font's height. Example: text measuring
            // 40 px reports 72.
            return textWidth.toInt()
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // Set the background color
            paint.color = color

            // final is the bare text width; both shapes add the padding on each side.
            val final = paint.measureText(text, start, end)

            // Calculate the height of the background based on text size and padding
            val bgHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent + (padding * 2)

            // Draw the background rect or circle based on the corner radius
            if (cornerRadius != null) {
                // Spans the full line box vertically, from top to bottom.
                val rect = RectF(
                    x,
                    top.toFloat(),
                    x + final + (padding * 2),
                    bottom.toFloat()
                )
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            } else {
                // Draw a circle
                val centerX = x + (final + (padding * 2)) / 2
                // centerY is half the line box height; the radius is half the font height plus
                // padding. Example: ascent -30 and descent 8 give bgHeight 70 and radius 35.
                val centerY = (bottom - top) / 2
                canvas.drawCircle(centerX, centerY.toFloat(), bgHeight / 2, paint)
            }

            // Set the text color and draw the text
            paint.color = textColor
            // Text starts after the left padding, on the line's baseline y, with the paint now set
            // to textColor.
            if (text != null) {
                canvas.drawText(
                    text,
                    start,
                    end,
                    x + padding,
                    y.toFloat(),
                    paint
                )
            }
        }


        override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            spanstartv: Int,
            v: Int,
            fm: Paint.FontMetricsInt?
        ) {
            // Line height is left unchanged
        }

    }

    companion object SpanUtils{

        fun findMentionStart(text: CharSequence, index: Int, mark: Char = '@'): Int {

            // Returns -1 when the text holds no mark ('@', or '#' for a hashtag) at all, so callers
            // that add 1 read from the very start of the text.
            if (!text.contains(mark)) return -1

            for (i in index downTo 1) {
                if (!Character.isLetterOrDigit(text[i]) && !Character.isSpaceChar(text[i])) {
                    return i

                }
            }
            return 0
        }

        /**
         * Treats the pair as a start and an inclusive end, as findMentions produces them. When end
         * lies inside the text the span covers start..end+1 and grows with text typed at either
         * edge. When end is at or past the length it is used as the exclusive end. Example: length
         * 7 and range 3..6 give [3, 7). Null entries, out-of-range positions and any other failure
         * are printed and skipped.
         */
        fun Spannable.applySpan(pair: Pair<Int?, Int?>, spanSupplier: () -> CharacterStyle)  {
            try {
                val span = spanSupplier()
                val numToStart = pair.first!!
                val numToEnd = pair.second!!

                if (numToEnd >= this.length){
                    this.setSpan(span, numToStart, numToEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    when (span) {
                    is mentionSpan -> span.text = this.subSequence(numToStart,numToEnd)
                    is UrlSpan -> span.text = this.subSequence(numToStart,numToEnd)
                    is HashtagSpan -> span.text = this.subSequence(numToStart,numToEnd)
                    }
                }else{

                    // Apply span to the text range
                    this.setSpan(span, numToStart , numToEnd+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                    when (span) {
                        is mentionSpan -> span.text = this.subSequence(numToStart,numToEnd+1)
                        is UrlSpan -> span.text = this.subSequence(numToStart,numToEnd+1)
                        is HashtagSpan -> span.text = this.subSequence(numToStart,numToEnd+1)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }



        /**
         * Attaches a fresh span from spanSupplier to every match, because a single span object can
         * sit at only one place in a Spannable. EXCLUSIVE_EXCLUSIVE stops a span from growing over
         * text typed at its edges, and the next applySpans decides anew.
         */
        fun Spannable.applySpanToMatches(pattern: Pattern, spanSupplier: () -> CharacterStyle) {
            val matcher = pattern.matcher(this)
            while (matcher.find()) {
                val numToStart = matcher.start()
                val numToEnd = matcher.end()

                val span = spanSupplier()
                // Apply span to the text range
                this?.setSpan(span, numToStart, numToEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                when(span){
                    is mentionSpan -> span.text = this?.subSequence(numToStart,numToEnd)
                    is UrlSpan -> span.text = this?.subSequence(numToStart,numToEnd)
                    is HashtagSpan -> span.text = this?.subSequence(numToStart,numToEnd)

                }
            }
        }

    }

}
