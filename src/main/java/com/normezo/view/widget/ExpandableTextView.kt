/*
 * Shows long text cut to a set number of characters followed by a colored view-more suffix, and
 * switches between that and the whole text on each click. setText stores the full text, builds the
 * trimmed copy once, and hands the version picked by the expanded flag to the base TextView.
 * Clicks only flip the flag and redisplay the stored versions.
 */
package com.normezo.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.normezo.R

class ExpandableTextView @SuppressLint("ClickableViewAccessibility") constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    companion object {
        /**
         * Shared by all instances; rebuilt from the string resource at every setText before
         * trimming, so the suffix follows the current resources.
         */
        @JvmField
        var viewMoreSuffix = ""
    }

    private var collapsedText: CharSequence? = null
    private var fullText: CharSequence? = null
    private var bufferType: BufferType? = null
    @JvmField var expanded = true
    private val collapsedLength: Int

    private val displayableText: CharSequence?
        get() = if (expanded) collapsedText else fullText

    init {

        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ExpandableTextView
        )
        collapsedLength = typedArray.getInt(0, 200)
        typedArray.recycle()

        // Switches between the trimmed and the full text on click
        setOnClickListener {
            expanded = !expanded
            updateDisplayedText()
        }
    }


    // Creates trimmedText from fullText
    private val trimmedText: CharSequence?
        get() {
            if (fullText != null) {
                if (fullText!!.length > collapsedLength) {
                    val string: SpannableString = SpannableString(viewMoreSuffix)
                    string.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.color_primary
                            )
                        ), 0, viewMoreSuffix.length, 0
                    )
                    // Text longer than collapsedLength is cut after its first collapsedLength + 1
                    // characters. With the default 200, a 250-character post keeps 201 characters
                    // plus the suffix, while one of exactly 200 characters is shown whole.
                    return SpannableStringBuilder(fullText, 0, collapsedLength + 1)
                        .append(string)
                }
            }
            return fullText
        }

    fun updateDisplayedText() {
        super.setText(displayableText, bufferType)
    }

    override fun setText(text: CharSequence, type: BufferType) {
        viewMoreSuffix = "\n\n" + resources.getString(R.string.btn_feed_postitem_text_viewmore)
        fullText = text
        collapsedText = trimmedText
        bufferType = type
        updateDisplayedText()
    }

}
