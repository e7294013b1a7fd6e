/*
 * Shows picked photo Uris as cards, optionally preceded by an add tile at position 0, and sends
 * clicks out through the optional PhotoUploadListener. While the add tile is shown, the row count
 * is one more than the photo count and row p shows items[p - 1]. When it is hidden, row p shows
 * items[p]. Removing a photo drops it from the list, refreshes every row and reports onEmpty once
 * no photos remain.
 */
package app.upload

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.normezo.R
import java.util.ArrayList

class PhotoUploadAdapter(
    private val mContext: Context,
    private val hideAddButton: Boolean,
) : BaseListAdapter<Uri>() {
    /**
     * Adds one row for the add tile unless it is hidden; for example, 3 photos give 4 rows.
     */
    override fun getItemCount(): Int = if (!hideAddButton) super.getItemCount() + 1 else super.getItemCount()
    var listener: PhotoUploadListener? = null

    override fun getViewType(position: Int, item: Uri?): Int {
        // Type 0 marks the add tile and 1 marks a photo; createViewHolder inflates the same layout
        // for both.
        return if (position == 0 && !hideAddButton) 0 else 1
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Uri?
    ) {
        holder as PhotoViewHolder
        if (position == 0 && !hideAddButton) {
            holder.removeButton.visibility = View.GONE
            holder.addPlaceholder.visibility = View.VISIBLE
            holder.cardView.setOnClickListener {
                listener?.onAddClick()
            }
        }
        else
        {
            // offset.xor(1) turns 0 into 1 and 1 into 0, so the shift subtracted from the position
            // is 1 only while the add tile takes row 0. For example, with the tile shown, row 2
            // reads items[1].
            val offset = if (hideAddButton) 1 else 0
            // Photos can only be removed while the add tile is shown.
            holder.removeButton.visibility = if (hideAddButton) View.GONE else View.VISIBLE
            holder.addPlaceholder.visibility = View.GONE
            val obj = items[position - offset.xor(1)]

            // With the add tile hidden, every photo is loaded. Otherwise only photos the listener
            // reports as loadable are loaded, and the rest, or all of them when no listener is
            // set, show a broken-image icon.
            val canLoadPlaceholder = listener?.isLoadable(obj) == true || hideAddButton
            if (canLoadPlaceholder) {
                Glide.with(mContext)
                    .load(obj)
                    .into(holder.photoView)
            } else {
                Glide.with(mContext)
                    .load(R.drawable.ic_outline_broken_image_24)
                    .into(holder.photoView)
            }
            holder.cardView.setOnClickListener { listener?.onItemsChanged(ArrayList(items)) }
            // The index is captured at bind time; the full refresh in removeItem rebinds the rows
            // so that later clicks use the updated indices.
            holder.removeButton.setOnClickListener { removeItem(position - offset.xor(1)) }
        }
    }

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return LayoutInflater.from(mContext).inflate(R.layout.item_photo_upload, parent, false).let {
            PhotoViewHolder(it)
        }
    }

    /**
     * Takes an index into the photo list, not an adapter position.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
        if (items.size <= 0) {
            listener?.onEmpty()
        }
    }

    // The names the add-photo button's click (app.feed.postmenu.ViewClickListener) reads.
    val photos: List<Uri> get() = items

    val context: Context get() = mContext

    interface PhotoUploadListener
    {
        fun onAddClick()
        fun onItemsChanged(items: ArrayList<Uri>)
        fun isLoadable(uri: Uri?): Boolean
        fun onEmpty()
    }

    /**
     * Looks up the four child views once for each inflated row.
     */
    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var photoView: ImageView = itemView.findViewById(R.id.ivPhoto)
        var cardView: CardView = itemView.findViewById(R.id.cvPhoto)
        var removeButton: FloatingActionButton = itemView.findViewById(R.id.fabRemove)
        var addPlaceholder: RelativeLayout = itemView.findViewById(R.id.rlAdd)
    }
}
