/*
 * Binds group entries into cards showing each group's name, logo and joined state, and passes card
 * taps to an optional listener. createViewHolder stores the parent's context, and bindItem later
 * reads it for the card description and the joined label, so binding relies on a holder having
 * been created first. Each holder caches the child views it has looked up, so repeated binds of a
 * recycled card skip the layout search.
 */
package app.groups2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import app.recycler.BaseListAdapter
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import java.util.Locale

class GroupListAdapter : BaseListAdapter<GroupResponse>() {

    class GroupViewHolder(
            private val rootView: View
    ) : RecyclerView.ViewHolder(rootView) {
        /**
         * Maps view ids to views already found, so a found view is not searched for again on later
         * binds of this holder.
         */
        private val viewCache: MutableMap<Int, View?> = mutableMapOf()

        @Suppress("UNCHECKED_CAST")
        fun <T : View> findCachedView(id: Int): T? {
            return viewCache.getOrPut(id) { rootView.findViewById(id) } as T?
        }
    }

    private var context: Context? = null

    var listener: OnGroupClickListener? = null

    interface OnGroupClickListener {
        fun onGroupSelected(group: GroupResponse)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: GroupResponse?) {
        holder as GroupViewHolder

        val title = item?.name ?: ""
        // A group counts as joined only when its access code is present and non-empty; a null item
        // is never joined.
        val isJoined = item != null && !item.userAccess?.accessCode.isNullOrEmpty()
        val code = item?.acronym?.lowercase(Locale.getDefault())

        val cardRoot = holder.findCachedView<CardView>(R.id.card_root)
        // Before any holder is created the stored context is null and the description becomes
        // null; otherwise the lowercased acronym fills the string.
        cardRoot!!.contentDescription =  context?.getString(R.string.register_step_4_group_row, code)

        val textTitle = holder.findCachedView<TextView>(R.id.text_group_name)
        val image = holder.findCachedView<ImageView>(R.id.image_group)

        textTitle!!.text = title

        // Id 0 gets the bundled groups icon; a null item gives a null id, which is not 0, so it
        // takes the remote logo branch.
        if (item?.id == 0) {
            val ctx = holder.itemView.context

            val icon = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_clr_groups)

            Glide.with(ctx)
                    .load(icon)
                    .placeholder(R.drawable.logo_placeholder_rounded)
                    .into(image!!)
        } else {
            val context = holder.itemView.context
            // The logo address uses the lowercased acronym as a path segment, so acronym "ABC"
            // loads from the "abc" folder.
            val image1 = "https://assets.example/groups/${code}/display_photo.png"
            ImageLoader.loadLogoImage(
                context,
                image1,
                image!!
            )
        }

        // Set on every bind so a recycled card reports the item it now shows; taps on a null item
        // do nothing.
        cardRoot.setOnClickListener {
            if (item != null) {
                listener?.onGroupSelected(item)
            }
        }

        // A group that isn't joined gets the layout's Join label back, so a recycled holder does
        // not keep the joined text.
        val text = holder.findCachedView<TextView>(R.id.text_join)
        if (isJoined) {
            context?.let { ctx ->
                text!!.text = ctx.getString(R.string.text_group_joined)?.uppercase(Locale.getDefault())
                text.setTextColor(ContextCompat.getColor(ctx, R.color.black))
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(ctx, R.drawable.ic_check_black),
                        null,
                        null,
                        null
                )
            }
        } else {
            text!!.setText(R.string.groups_join)
            text.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.databinding_text))
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        // Context needed for resources
        context = parent.context

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group, parent, false)
        return GroupViewHolder(view)
    }
}
