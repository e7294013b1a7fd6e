/*
 * Binds blocked SuggestedUser rows that show only the name, and opens an unblock confirmation from
 * each row's unblock text. The dialog's listener is an UnblockConfirmListener tied to this
 * adapter, so a confirmed choice arrives at this adapter's listener as onUnblockRequested. Views
 * are found once per holder and cached.
 */
package app.blocklist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import app.report.DialogHelper
import app.report.IndexClickListener
import app.ui.util.setOnDebouncedClickListener
import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser
import com.normezo.R

/**
 * Adapter for blocked users.
 *
 * 1. set user name on view.
 *
 * 2. show alert dialog to confirm if user really want to unblock this user or not.
 *
 */
class UnblockListAdapter(
    private val mContext: Context
) : BaseListAdapter<SuggestedUser>() {


    /**
     * Set by the host; while it is null, UnblockConfirmListener drops confirmed requests.
     */
    var listener: UnblockListener? = null

    interface UnblockListener {
        fun onUnblockRequested(id: Int)
    }

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_unblock, parent, false)
        return UnblockViewHolder(view)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: SuggestedUser?) {
        val user = item
        val thisHolder = holder as UnblockViewHolder
        val name = "${user?.firstName} ${user?.lastName}"
        thisHolder.findCachedView<TextView>(R.id.tvName)!!.text = name
        thisHolder.findCachedView<TextView>(R.id.tvUnblock)!!.setOnDebouncedClickListener {
            val dlg = DialogHelper(mContext)
            dlg.listener = UnblockConfirmListener(this)
            // The id is read when the text is clicked, falls back to 0 for a null item, and goes
            // to IndexClickListener together with the dialog.
            val id = user?.id ?: 0
            val view = dlg.inflater.inflate(R.layout.dialog_unblock, null)
            // The prompt shows the name with a question mark, e.g. "Ann Lee?".
            view.findViewById<TextView>(R.id.tvName).text = "$name?"
            dlg.dialogBuilder.createDialog(view, IndexClickListener(dlg, id),
                dlg.mContext.getString(R.string.all_unblock),
                dlg.mContext.getString(R.string.all_cancel)
            )!!.show()
        }

    }

    class UnblockViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val viewCache = LinkedHashMap<Int, View>()

        /** Looks up a view inside the item once and keeps it for later binds. */
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findCachedView(id: Int): T? {
            // The first use of an id stores the found view, and a missing view returns null
            // without being cached. This is the same lookup cache as in the block adapter's
            // holder.
            var view = viewCache[id]
            if (view == null) {
                view = containerView.findViewById<View>(id) ?: return null
                viewCache[id] = view
            }
            return view as T
        }
    }
}
