/*
 * Binds question items into request cards and turns approve or reject taps into callbacks on an
 * optional RequestActionListener. bindItem fills the poster's name, photo, anonymity label,
 * relative date, title, description and first post photo, and wires both buttons. Approve opens
 * showConfirmDialog with the action "approved", whose ActionDialogListener acts only in
 * negativeMethod. For the action "rejected", that method opens a second dialog for a reason, and
 * RejectReasonListener reports "rejected" on OK. Any other action is reported at once, as
 * listener.onActionSelected(id, position, action).
 */
package app.follow

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.DialogBuilder
import app.dialogs.DualDialogListener
import app.misc.ImageLoader
import app.recycler.BaseListAdapter
import com.peldalix.normezo.entity.http.response.question.QuestionResponse
import com.normezo.R
import com.github.curioustechizen.ago.RelativeTimeTextView

/**
 * Items may be null, so every field read in bindItem falls back to empty text, 0 or a hidden view.
 */
class DiscussionRequestAdapter(val mContext: Context) : BaseListAdapter<QuestionResponse.Item>() {

    /**
     * Calls are made with ?., so while this is null, approvals and rejections are dropped without
     * any error.
     */
    var listener: RequestActionListener? = null

    /** The adapter's context (mContext), as the click listeners (app.follow.ActionClickListener) read it. */
    @JvmField
    val context: Context = mContext

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: QuestionResponse.Item?
    ) {
        // The cast holds because createViewHolder only ever makes DiscussionViewHolder instances.
        val viewHolder = holder as DiscussionViewHolder

        // Missing name parts become empty text, so a user with neither name shows a single space.
        val name = "${item?.user?.firstName ?: ""} ${item?.user?.lastName ?: ""}"

        ImageLoader.loadPhotoDefault(mContext, item?.user?.displayPhoto?.url ?: "", viewHolder.photoView)

        viewHolder.cardView.visibility = View.VISIBLE
        viewHolder.nameView.text = name

        // The label is hidden only when isAnonymous is exactly false, so a null item or a null
        // flag shows it.
        if(item?.isAnonymous == false) {
            viewHolder.anonymousView.visibility = View.GONE
        } else {
            viewHolder.anonymousView.visibility = View.VISIBLE
        }

        val date = item?.publishedAt ?: ""
        // Unparseable dates fall back to the current time
        val time = try {
            org.joda.time.DateTime.parse(date).millis
        } catch (e: Exception) {
            System.currentTimeMillis()
        }

        // RelativeTimeTextView renders this reference time as a relative age, such as minutes or
        // days ago.
        viewHolder.dateView.setReferenceTime(time)
        viewHolder.titleView.text = item?.title
        val description = item?.description?.rawText

        // Null and empty descriptions are both hidden, so an empty text box never takes up space.
        viewHolder.descriptionView.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE

        viewHolder.descriptionView.text = description

        viewHolder.locationView.visibility = View.VISIBLE
        // The second assignment wins, so the location row is always hidden.
        viewHolder.locationView.visibility = View.GONE

        // Only the first display photo is shown, and a missing list or URL hides the view.
        val photoUrl = item?.displayPhotos?.firstOrNull()?.url ?: ""
        if (photoUrl.isNotEmpty()) {
            viewHolder.postPhotoView.visibility = View.VISIBLE
            ImageLoader.loadPlaceholderImage(mContext, photoUrl, viewHolder.postPhotoView)

            viewHolder.postPhotoView.setOnClickListener(PhotoClickListener(item, this))
        } else {
            viewHolder.postPhotoView.visibility = View.GONE
        }

        viewHolder.approveButton.setOnClickListener {
            // The position and item are captured when the row is bound, not when the button is
            // tapped.
            showConfirmDialog("approved", position, mContext.getString(R.string.discussionrequest_approvedialog_text_body), item)
        }
        viewHolder.rejectButton.setOnClickListener(RejectClickListener(position, item, this))
    }

    /**
     * viewType is ignored, because every row uses the same layout.
     */
    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_discussion_requests, parent, false)

        return DiscussionViewHolder(itemView)
    }

    fun showConfirmDialog(action: String?, position: Int, message: String?, item: QuestionResponse.Item?) {
        // The dialog's title is the app name, and a null message becomes empty text. The button
        // labels are upper-cased in the device's default locale.
        val dialog = DialogBuilder(mContext).build(mContext.getString(R.string.app_name),
                message ?: "",
                mContext.getString(R.string.all_ok).toUpperCase(),
                mContext.getString(R.string.all_cancel).toUpperCase(), ActionDialogListener(action, this, item, position), true)
        // The !! throws a NullPointerException if DialogBuilder.build returns null.
        dialog!!.show()
    }

    /**
     * Holds the action, item and position from the tap, so the dialog result can be reported
     * without going back to the adapter's rows.
     */
    private class ActionDialogListener(
        private val action: String?,
        private val host: DiscussionRequestAdapter,
        private val item: QuestionResponse.Item?,
        private val position: Int
    ) : DualDialogListener {
        override fun negativeMethod(dialog: DialogInterface) {
            if (action == "rejected") {
                // A rejection first asks for the reason
                val view = LayoutInflater.from(host.mContext).inflate(R.layout.dialog_reject_reason_discussion, null)
                val cbOffensive = view.findViewById<CheckBox>(R.id.cbOffensive)
                val cbIrrelevant = view.findViewById<CheckBox>(R.id.cbIrrelevant)
                val etMore = view.findViewById<TextView>(R.id.etMore)
                val dialogListener = RejectReasonListener(position, item, host)

                val builder = AlertDialog.Builder(host.mContext, R.style.OldAlertDialogStyle)
                        .setView(view)
                        .setPositiveButton(host.mContext.getString(R.string.all_ok).toUpperCase()) { d, _ -> dialogListener.onConfirm(d) }
                        .setNegativeButton(R.string.all_cancel) { d, _ -> dialogListener.onCancel(d) }
                        .create()

                // The animation style is set on the created dialog's window before show, so it
                // applies to this showing.
                builder
                        .window?.attributes?.windowAnimations = R.style.DialogAnimation
                builder.show()
            } else {
                // An item without an id is reported as id 0.
                host.listener?.onActionSelected(item?.id ?: 0, position, action)
            }
        }

        override fun positiveMethod(dialog: DialogInterface) {
        }

    }

    class DiscussionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each !! makes construction fail at once if the layout lacks the id, rather than failing
         * later during a bind.
         */
        val cardView: CardView = itemView.findViewById(R.id.cvDiscussionRequest)!!
        val photoView: ImageView = itemView.findViewById(R.id.ivPhoto)!!
        val postPhotoView: ImageView = itemView.findViewById(R.id.ivPhotoPost)!!
        val nameView: TextView = itemView.findViewById(R.id.tvName)!!
        val anonymousView: TextView = itemView.findViewById(R.id.tvAnonymous)!!
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)!!
        val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)!!
        val locationView: TextView = itemView.findViewById(R.id.tvLocation)!!
        val approveButton: Button = itemView.findViewById(R.id.btnApprove)!!
        val rejectButton: Button = itemView.findViewById(R.id.btnReject)!!
        val dateView: RelativeTimeTextView = itemView.findViewById(R.id.rttvDate)!!
    }

    /**
     * From this file, the action is "approved" or "rejected". The id is 0 when the item or its id
     * is missing.
     */
    interface RequestActionListener {
        fun onActionSelected(id: Int, position: Int, action: String?)
    }



}
