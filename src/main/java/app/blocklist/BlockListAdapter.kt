/*
 * Binds SuggestedUser rows for blocking and opens a confirmation dialog from each row's block
 * button. Each click builds a fresh DialogHelper whose listener is a BlockConfirmListener tied
 * back to this adapter, so a confirmed choice reaches this adapter's listener as onBlockRequested.
 * Row views are looked up once per holder through BlockViewHolder's cache.
 */
package app.blocklist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import app.recycler.BaseListAdapter
import app.report.DialogHelper
import app.report.OptionClickListener
import app.ui.util.setOnDebouncedClickListener
import com.google.android.material.button.MaterialButton
import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser
import com.normezo.R

/**
 * Adapter for users that can be blocked.
 *
 * 1. Load suggested user profile photo.
 *
 * 2. set user name on view.
 *
 * 3. clear and hide user location on view.
 *
 * 4. show alert dialog to confirm if user really want to block this user or not.
 *
 */
class BlockListAdapter(
    private val mContext: Context
) : BaseListAdapter<SuggestedUser>() {


    /**
     * Set by the host; while it is null, BlockConfirmListener's safe call drops confirmed block
     * choices.
     */
    var listener: OnUnblockListener? = null

    interface OnUnblockListener {
        fun onBlockRequested(id: Int, name: String)
    }

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_block, parent, false)
        return BlockViewHolder(view)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: SuggestedUser?) {
        val user = item
        val thisHolder = holder as BlockViewHolder
        // A null item still binds: the id falls back to 0 and the photo url to an empty string.
        val id = user?.id ?: 0
        val name = "${user?.firstName} ${user?.lastName}"
        val photo = user?.displayPhoto?.url ?: ""
        thisHolder.findCachedView<TextView>(R.id.tvName)!!.text = name
        // Location is cleared and hidden on every bind, so a recycled row keeps no text from an
        // earlier item.
        thisHolder.findCachedView<TextView>(R.id.tvLocation)!!.text = ""
        thisHolder.findCachedView<TextView>(R.id.tvLocation)!!.visibility = View.GONE
        ImageLoader.loadPhotoDefault(mContext, photo, thisHolder.findCachedView<ImageView>(R.id.ivPhoto)!!)
        // The lambda captures the name and id from this bind, so the dialog refers to the row's
        // current user.
        thisHolder.findCachedView<MaterialButton>(R.id.btnBlock)!!.setOnDebouncedClickListener {
            val dlg = DialogHelper(mContext)
            dlg.listener = BlockConfirmListener(this)
            val view = dlg.inflater.inflate(R.layout.dialog_block, null)
            // The dialog's name line adds a question mark, e.g. "Ann Lee?" for first name Ann and
            // last name Lee.
            view.findViewById<TextView>(R.id.tvName).text = "$name?"
            dlg.dialogBuilder.createDialog(view, OptionClickListener(dlg, name, id),
                dlg.mContext.getString(R.string.all_block),
                dlg.mContext.getString(R.string.all_cancel)
            )!!.show()
        }

    }

    class BlockViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val viewCache = LinkedHashMap<Int, View>()

        /** Looks up a view inside the item once and keeps it for later binds. */
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findCachedView(id: Int): T? {
            // The first lookup of an id runs findViewById and stores the view; a missing view
            // returns null uncached and is searched again next time. The cast is unchecked, so a
            // wrong T fails only where the caller uses the view.
            var view = viewCache[id]
            if (view == null) {
                view = containerView.findViewById<View>(id) ?: return null
                viewCache[id] = view
            }
            return view as T
        }
    }
}
