/*
 * Builds and shows a report dialog for a comment, a user or a post, and holds the repositories and
 * coroutine scope that the submit handler uses. report() inflates its own layout and sets the
 * title by target type. It sizes the window and hands the check boxes, the text field and the
 * report details to a ReportSubmitListener on the okay button. dismiss() closes the dialog and
 * drops the builder.
 */
package app.report

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.dialogs.DualDialogListener
import app.model.enums.ActivityTargetType
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.dialogs.DialogBuilder
import com.normezo.R
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

class ReportDialog(mContext: Activity, val lifecycleCoroutineScope: CoroutineScope, val mAppCacheRepository: AppCache, val mNewsFeedRepository: NewsFeedRepository) {

    val context: Context = mContext
    private val inflater: LayoutInflater

    /**
     * Nullable because dismiss() sets it to null; after that, report() gets a null dialog and
     * shows nothing.
     */
    private var dialogBuilder: DialogBuilder? = DialogBuilder(mContext)

    /** As [dismiss] (the click routers' name). */
    fun dismissDialog() = dismiss()

    /**
     * Closes any shown dialog and discards the builder, so each ReportDialog serves one report.
     */
    fun dismiss() {
        dialogBuilder?.dialog?.dismiss()
        dialogBuilder = null
    }

    fun report(objectType: ActivityTargetType, objectId: Int, postType: String, info: List<String>) {
        val reportView = inflater.inflate(R.layout.dialog_report_post, null)
        val title = reportView.findViewById<TextView>(R.id.tvTitle)!!
        val offensiveBox = reportView.findViewById<CheckBox>(R.id.cbOffensive)!!
        val spamBox = reportView.findViewById<CheckBox>(R.id.cbSpam)!!
        val otherBox = reportView.findViewById<CheckBox>(R.id.cbSomething)!!
        val tellUsEdit = reportView.findViewById<EditText>(R.id.etTellUs)!!
        val cancelButton = reportView.findViewById<Button>(R.id.btn_cancel)!!
        val okayButton = reportView.findViewById<Button>(R.id.btn_okay)!!
        // The callback does nothing and both strings are empty: the layout's own cancel and okay
        // buttons do the work.
        val alertDialog = dialogBuilder?.createDialog(reportView, ReportDialogCallback(), "", "")
        val displaymetrics = context.resources.displayMetrics
        val screenRect = Rect(0, 0, displaymetrics.widthPixels, displaymetrics.heightPixels)
        // The window is 85% of the screen width, so a 1080 px wide screen gives roundToInt(918.0)
        // = 918 px.
        val width = (screenRect.width() * 0.85f).roundToInt()
        alertDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This when has no else branch yet is used as a value, so it covers every value of
        // ActivityTargetType.
        val randomReportText = when (objectType) {
            ActivityTargetType.COMMENT -> context.getString(R.string.title_report_comment)
            ActivityTargetType.USER -> context.getString(R.string.reportuser_reportdialog_text_title)
            ActivityTargetType.POST -> context.getString(R.string.discussion_report_text_title)
        }
        title.text = randomReportText
        tellUsEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        cancelButton.setOnClickListener { dismiss() }
        // The listener gets this dialog so it can reach the scope, repositories and context, and
        // close the dialog.
        okayButton.setOnClickListener(ReportSubmitListener(offensiveBox, spamBox, otherBox, this, tellUsEdit, info, alertDialog, objectId, objectType, postType))
        alertDialog?.show()
    }

    private class ReportDialogCallback : DualDialogListener {
        override fun positiveMethod(dialog: DialogInterface) {}
        override fun negativeMethod(dialog: DialogInterface) {}
    }

    /**
     * Runs after dialogBuilder is initialised, and sets inflater from the context passed in.
     */
    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
