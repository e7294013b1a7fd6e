/*
 * Shows a bottom sheet that lets the user choose which kind of post to create. The constructor's
 * postsToShow decides which of the job, question and update cards are shown. Tapping a card closes
 * the sheet and reports the choice through the matching CreatePostListener callback. Building the
 * sheet also records a screen view with the analytics library.
 */
package app.newsfeed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import app.analytics.Analytics
import app.config.PostCreateConfig.PostType
import app.logging.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R

class CreatePostDialog(context: Context, postsToShow: List<PostType>): BottomSheetDialog(context, R.style.V6_BottomSheetDialog) {

    companion object {
        const val NONE = 0
    }

    /**
     * Has one callback for each card; only the card that was tapped fires.
     */
    interface CreatePostListener {
        fun onCreateQuestion()
        fun onCreatePost()
        fun onCreateJob()
    }

    @JvmField
    var listener: CreatePostListener? = null

    /** Sets [listener], for the Java routers that wire it through a setter (MainNavigationListener, ActionClickListener). */
    fun setListener(listener: CreatePostListener?) {
        this.listener = listener
    }

    init {
        setContentView(R.layout.dialog_create_post_selection)
        // Back presses and outside taps do not close the sheet; only the close button or a card
        // choice dismisses it.
        setCancelable(false)

        // This is tracked once for each dialog that is built, whether or not it is shown.
        com.segment.analytics.Analytics.with(Analytics.context).screen("screen_post_selection", null as com.segment.analytics.Properties?)
        AppUtils.debugLog("Analytics\n Tracked screen: screen_post_selection")

        // Each lookup uses !!, so a layout without one of these ids throws here. A card is shown
        // only when its PostType appears in postsToShow.
        findViewById<CardView>(R.id.card_view_create_job)!!.visibility = run {
            if (postsToShow.contains(PostType.Job)) View.VISIBLE
            else View.GONE
        }
        findViewById<CardView>(R.id.card_view_create_question)!!.visibility = run{
            if (postsToShow.contains(PostType.Discussion)) View.VISIBLE
            else View.GONE
        }

        findViewById<CardView>(R.id.card_view_create_post)!!.visibility = run{
            if (postsToShow.contains(PostType.Update)) View.VISIBLE
            else View.GONE
        }

        // The dialog is dismissed before the callback runs. If no listener is set, a tap just
        // closes the sheet.
        findViewById<CardView>(R.id.card_view_create_question)!!.setOnClickListener{
            dismiss()
            listener?.onCreateQuestion()
        }
        findViewById<CardView>(R.id.card_view_create_post)!!.setOnClickListener{
            dismiss()
            listener?.onCreatePost()
        }
        findViewById<CardView>(R.id.card_view_create_job)!!.setOnClickListener{
            dismiss()
            listener?.onCreateJob()
        }
        findViewById<ImageButton>(R.id.img_btn_close)!!.setOnClickListener { dismiss() }
    }
}
