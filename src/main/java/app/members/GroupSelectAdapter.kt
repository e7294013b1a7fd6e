/*
 * Lists groups for selection, showing each group's name and logo, highlighting the selected one
 * and reporting taps through an optional GroupSelectListener. The selected group is fixed at
 * construction, so changing the highlight needs a new adapter. Each row's click listener captures
 * that row's GroupResponse rather than its position.
 */
package app.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R

class GroupSelectAdapter(groups: ArrayList<GroupResponse>, val selectedGroup: GroupResponse?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the same list object as the constructor argument, typed read-only here, and the
     * adapter never modifies it.
     */
    val groups: List<GroupResponse> = groups

    var listener: GroupSelectListener? = null

    interface GroupSelectListener {
        fun onGroupSelected(group: GroupResponse)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupSelectViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_select, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GroupSelectViewHolder
        val group = groups[position]
        viewHolder.nameText.text = group.name
        val context = viewHolder.itemView.context

        // The logo URL is built from the group's acronym in lower case, so groups that share an
        // acronym share a logo.
        val imageUrl = "https://storage.googleapis.com/example-bucket/groups/" + group.acronym?.lowercase() + "/display_photo.png"
        ImageLoader.loadLogoImage(context, imageUrl, viewHolder.image)

        // The default color is restored first because holders are recycled; without this, a row
        // reused from a highlighted position would stay highlighted.
        viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.databinding_text))

        // Highlight the first group if no group is selected.
        if (selectedGroup?.id == null && position == 0) {
            viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_primary))
        }

        // Set the appearance for the current group.
        if (selectedGroup?.id == group.id) {
            viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_primary))
        }
        viewHolder.layout.setOnClickListener {
            if (listener != null) {
                listener!!.onGroupSelected(group)
            }
        }
    }

    inner class GroupSelectViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        val layout: ConstraintLayout = itemView.findViewById(R.id.layout_item)!!
        val image: ImageView = itemView.findViewById(R.id.image_group)!!
        val nameText: TextView = itemView.findViewById(R.id.text_group_name)!!

    }

}
