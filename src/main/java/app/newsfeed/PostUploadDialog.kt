/*
 * Non-cancelable bottom sheet that shows the state of a post upload. The caller drives it:
 * showUploading resets the bar, setProgress moves it, and showSuccess, showFailed or
 * showCancelling change which buttons and texts are visible in the one layout. Buttons only
 * forward to UploadListener. showViewButton is fixed at construction; it chooses between the two
 * failure layouts and decides whether a view-post button appears.
 */
package app.newsfeed

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R
import kotlinx.android.synthetic.main.dialog_post_upload.*

internal class PostUploadDialog(
        context: Context,
        private val showViewButton: Boolean
): BottomSheetDialog(context, R.style.V6_BottomSheetDialog) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    interface UploadListener {
        fun onCancelRequested(forTryAgain: Boolean)
        fun onViewPost()
        fun onProgress(progress: Int)
        fun onContinue()
        fun onRetry()

        /** The sheet's main button; nothing by default. */
        fun onButtonClicked() {}

    }

    // Set to true by showUploading and to false by showFailed; no other method here changes it.
    var isUploadActive: Boolean = true

    @JvmField
    var listener: UploadListener? = null

    /** The listener, for the click routers that read it through a getter. */
    fun getListener(): UploadListener? = listener

    /** The last progress reported and not yet handed to the listener (the click routers read it). */
    @JvmField
    var progress: Int? = null

    // Read by showSuccess, so set it before that call; a repost hides the view-post button and
    // gets the plain success title.
    var isRepost: Boolean = false

    var lastProgress: Int? = null

    init {
        // The synthetic view properties used below resolve against this layout, so it must be set
        // before any of them is touched.
        setContentView(R.layout.dialog_post_upload)
        // Back presses and outside taps cannot dismiss the sheet; closing goes through the
        // listener.
        setCancelable(false)
        progress_bar.isIndeterminate = false
        progress_bar.progress = INITIAL_VALUE
        progress_bar.max = 100


        btn_view_post.visibility = when {
            showViewButton -> View.VISIBLE
            else -> View.GONE
        }

        btn_cancel.setOnClickListener {
            // Each close, cancel and okay button here calls onCancelRequested with false.
            listener?.onCancelRequested(false)
        }

        btn_try_again.setOnClickListener {
            listener?.onRetry()

        }

        btn_cancel_new.setOnClickListener {
            listener?.onCancelRequested(false)
        }

        btn_retry.setOnClickListener {
            listener?.onRetry()
        }

        btn_view_post.setOnClickListener {
            listener?.onViewPost()
        }

        btn_continue_upload.setOnClickListener {
            listener?.onContinue()
        }

        btn_okay.setOnClickListener {
            listener?.onCancelRequested(false)
        }

        img_btn_close.setOnClickListener {
            listener?.onCancelRequested(false)
        }

        btn_close.setOnClickListener {
            listener?.onCancelRequested(false)
        }
    }

    fun setProgress(progress: Int) {
        when {
            // From API 24 the bar animates to the new value; the text shows the raw number, so 42
            // becomes "42%".
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> progress_bar.setProgress(progress, true)
            else -> progress_bar.progress = progress
        }
        text_progress_count.text = "${progress}%"
    }

    // Returns to the first state, with cancel and the close icon shown and progress back at 0.
    fun showUploading() {
        isUploadActive = true
        text_cancelling.visibility = View.GONE

        btn_close.visibility = View.GONE
        btn_try_again.visibility = View.GONE

        btn_continue_upload.visibility = View.GONE
        btn_okay.visibility = View.GONE
        btn_view_post.visibility = View.GONE

        btn_retry.visibility = View.GONE
        btn_cancel_new.visibility = View.GONE

        img_btn_close.visibility = View.VISIBLE
        text_title.text = context.getString(R.string.titles_post_upload_uploading)
        text_title.setTextColor(Color.BLACK)
        progress_bar.visibility = View.VISIBLE
        text_progress_count.visibility = View.VISIBLE
        btn_cancel.visibility = View.VISIBLE
        progress_bar.progress = INITIAL_VALUE
        text_progress_count.text = "0%"
    }

    // Leaves isUploadActive and the close icon unchanged; continue calls onContinue and okay calls
    // onCancelRequested(false).
    fun showCancelling() {
        text_progress_count.visibility = View.GONE
        progress_bar.visibility = View.GONE
        btn_cancel.visibility = View.GONE
        btn_close.visibility = View.GONE
        btn_try_again.visibility = View.GONE
        btn_view_post.visibility = View.GONE
        btn_retry.visibility = View.GONE
        btn_cancel_new.visibility = View.GONE

        text_title.text = context.getString(R.string.titles_post_upload_cancelling)
        text_title.setTextColor(Color.BLACK)
        text_cancelling.text = context.getString(R.string.text_uploading_cancelling)
        text_cancelling.visibility = View.VISIBLE
        btn_continue_upload.visibility = View.VISIBLE
        btn_okay.visibility = View.VISIBLE
    }


    // Leaves isUploadActive and the bar's current value unchanged.
    fun showSuccess() {
        text_cancelling.visibility = View.GONE
        btn_try_again.visibility = View.GONE
        btn_continue_upload.visibility = View.GONE
        btn_cancel.visibility = View.GONE
        btn_okay.visibility = View.GONE
        btn_retry.visibility = View.GONE
        btn_cancel_new.visibility = View.GONE

        img_btn_close.visibility = View.VISIBLE
        // A new post that is not a repost gets the new-post title and the view-post button;
        // otherwise the generic title shows, and btn_close appears only when showViewButton is
        // false.
        text_title.text = when {
            showViewButton && !isRepost -> context.getString(R.string.titles_post_upload_new_success)
            else -> context.getString(R.string.titles_post_upload_success)
        }
        text_title.setTextColor(ContextCompat.getColor(context, R.color.color_primary))

        progress_bar.visibility = View.VISIBLE
        text_progress_count.visibility = View.VISIBLE
        btn_close.visibility = when {
            showViewButton -> View.GONE
            else -> View.VISIBLE
        }
        btn_view_post.visibility = when {
            showViewButton && !isRepost -> View.VISIBLE
            else -> View.GONE
        }
    }

    // Has two layouts. With showViewButton the bar hides and cancel_new and retry show beside the
    // failure text; without it the bar resets to 0 and shows with cancel and try again under a
    // crimson title.
    fun showFailed() {
        isUploadActive = false
        text_cancelling.visibility = View.GONE
        btn_close.visibility = View.GONE
        btn_continue_upload.visibility = View.GONE
        btn_okay.visibility = View.GONE
        btn_view_post.visibility = View.GONE
        img_btn_close.visibility = View.GONE

        text_title.text = when {
            showViewButton -> context.getString(R.string.titles_post_upload_failed_new)
            else -> context.getString(R.string.titles_post_upload_failed)
        }
        text_title.setTextColor(when {
            showViewButton -> ContextCompat.getColor(context, R.color.void_black)
            else -> ContextCompat.getColor(context, R.color.crimson_red)
        })

        progress_bar.progress = INITIAL_VALUE
        text_progress_count.text = "0%"

        text_cancelling.text = context.getString(R.string.text_uploading_failed)
        progress_bar.visibility = when {
            showViewButton -> View.GONE
            else -> View.VISIBLE
        }
        text_progress_count.visibility = when {
            showViewButton -> View.GONE
            else -> View.VISIBLE
        }
        btn_cancel.visibility = when {
            showViewButton -> View.GONE
            else -> View.VISIBLE
        }
        btn_try_again.visibility = when {
            showViewButton -> View.GONE
            else -> View.VISIBLE
        }

        btn_cancel_new.visibility = when {
            showViewButton -> View.VISIBLE
            else -> View.GONE
        }

        btn_retry.visibility = when {
            showViewButton -> View.VISIBLE
            else -> View.GONE
        }


        // text_cancelling was hidden at the top of this method and shows the failure text only in
        // this case.
        text_cancelling.visibility = when {
            showViewButton -> View.VISIBLE
            else -> View.GONE
        }


    }
}
