/*
 * Builds a ReportDialog from the adapter's activity, lifecycle scope, session manager and feed
 * repository only when the negative button is pressed.
 */
package app.newsfeed4

import androidx.lifecycle.lifecycleScope
import app.dialogs.DualDialogListener
import app.model.enums.ActivityTargetType
import app.report.ReportDialog
import android.content.DialogInterface

/**
 * On confirm, opens the report flow for the post.
 */
class ReportPostDialogListener(
    private val postId: Int,
    private val adapter: NewsFeedListAdapter,
    private val postType: String
) : DualDialogListener {
    /**
     * The positive button is a no-op.
     */
    override fun positiveMethod(dialog: DialogInterface) = Unit

    override fun negativeMethod(dialog: DialogInterface) {
        // Reports the post as a POST target with its type, passing an empty list as the last
        // argument.
        ReportDialog(
            mContext = adapter.activity,
            lifecycleCoroutineScope = adapter.lifecycleOwner,
            mAppCacheRepository = adapter.sessionManager,
            mNewsFeedRepository = adapter.feedRepo
        ).report(ActivityTargetType.POST, postId, postType, emptyList())
    }
}
