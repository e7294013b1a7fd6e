/*
 * Builds a bottom sheet that offers three post filters, labelled either for the news feed or for
 * questions, and marks the filter currently in force. The constructor inflates the layout, picks
 * the label set from contentType, highlights one row from filterType and wires the clicks. Taps
 * are passed to the optional listener, and the sheet stays open until the close button or the
 * caller dismisses it. Each highlight method first calls resetFilterStyles, so only the chosen row
 * keeps the primary color.
 */
package app.newsfeed

import android.content.Context
import android.graphics.Typeface
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.model.enums.AnalyticsEvent
import app.model.enums.PostContentType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R

class PostFilterDialog(
    context: Context,
    filterType: AnalyticsEvent,
    contentType: String
) : BottomSheetDialog(context, R.style.V6_BottomSheetDialog) {

    /**
     * Set by the caller after construction; while it is null, row taps do nothing, because every
     * click handler uses a safe call.
     */
    @JvmField
    var listener: PostFilterListener? = null

    init {
        // Must run before any findViewById below, since each lookup uses !! and throws if the view
        // is not in the inflated layout.
        setContentView(R.layout.dialog_post_filter)
        // Back press and outside touches do not close the sheet; within this class only the close
        // button calls dismiss.
        setCancelable(false)

        // Set custom text for each section
        if (contentType == PostContentType.NewsFeed.value) {
            // Only an exact match with the news feed value selects the post labels; any other
            // contentType string, including an empty one, gets the three question labels.
            findViewById<TextView>(R.id.tv_all_post)!!.text = context.getText(R.string.all_allposts)
            findViewById<TextView>(R.id.tv_all_my_post)!!.text = context.getText(R.string.all_my_posts)
            findViewById<TextView>(R.id.tv_all_my_liked_post)!!.text = context.getText(R.string.all_my_liked_posts)
        } else {
            findViewById<TextView>(R.id.tv_all_post)!!.text = context.getText(R.string.all_all_questions)
            findViewById<TextView>(R.id.tv_all_my_post)!!.text = context.getText(R.string.all_my_questions)
            findViewById<TextView>(R.id.tv_all_my_liked_post)!!.text = context.getText(R.string.all_followed_questions)
        }

        // Highlight the currently selected filter
        when (filterType) {
            // Post and question variants of a filter share a row: the two ALL events highlight the
            // first row, MY_POSTS and MY_QUESTIONS the second, and liked or followed the third.
            // Any other event leaves every row in its layout style.
            AnalyticsEvent.ALL_POSTS -> highlightAllPosts()
            AnalyticsEvent.ALL_QUESTIONS -> highlightAllPosts()
            AnalyticsEvent.MY_POSTS -> highlightMyPosts()
            AnalyticsEvent.MY_LIKED_POSTS -> highlightLikedPosts()
            AnalyticsEvent.MY_QUESTIONS -> highlightMyPosts()
            AnalyticsEvent.FOLLOWED_QUESTIONS -> highlightLikedPosts()
            else -> {}
        }

        // Taps only notify the listener; they neither restyle the rows nor dismiss, so the caller
        // decides whether to update or close the sheet.
        findViewById<TextView>(R.id.tv_all_post)!!.setOnClickListener { listener?.onAllSelected() }
        findViewById<TextView>(R.id.tv_all_my_post)!!.setOnClickListener { listener?.onMyPostsSelected() }
        findViewById<TextView>(R.id.tv_all_my_liked_post)!!.setOnClickListener { listener?.onLikedSelected() }
        findViewById<ImageButton>(R.id.img_btn_close)!!.setOnClickListener { dismiss() }
    }

    /**
     * Sets all three rows to black text and clears their compound drawables; the typeface is left
     * as it is.
     */
    fun resetFilterStyles() {
        findViewById<TextView>(R.id.tv_all_post)!!.apply {
            setTextColor(ContextCompat.getColor(this@PostFilterDialog.context, R.color.black))
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        findViewById<TextView>(R.id.tv_all_my_post)!!.apply {
            setTextColor(ContextCompat.getColor(this@PostFilterDialog.context, R.color.black))
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        findViewById<TextView>(R.id.tv_all_my_liked_post)!!.apply {
            setTextColor(ContextCompat.getColor(this@PostFilterDialog.context, R.color.black))
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    fun highlightAllPosts() {
        // Reset comes first, so when several highlight methods are called in turn, the last one's
        // row is the only one in primary color.
        resetFilterStyles()
        findViewById<TextView>(R.id.tv_all_post)!!.apply {
            setTextColor(ContextCompat.getColor(context, R.color.color_primary))
            setTypeface(null, Typeface.BOLD)
        }
    }

    fun highlightLikedPosts() {
        resetFilterStyles()
        findViewById<TextView>(R.id.tv_all_my_liked_post)!!.apply {
            setTextColor(ContextCompat.getColor(context, R.color.color_primary))
            setTypeface(null, Typeface.BOLD)
        }
    }

    fun highlightMyPosts() {
        resetFilterStyles()
        findViewById<TextView>(R.id.tv_all_my_post)!!.apply {
            setTextColor(ContextCompat.getColor(context, R.color.color_primary))
            setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Callback for row taps, with one method per filter row, whichever label set is shown.
     */
    interface PostFilterListener {
        fun onAllSelected()
        fun onMyPostsSelected()
        fun onLikedSelected()
    }

    /** Read by the shrinker-merged click routers when they take this dialog as their target. */
    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
