/*
 * Shows a fixed list of groups as image cards, each with a photo and a name, and hands the tapped
 * group to GroupSelectListener. Rows are built with data binding from a single layout, and each
 * bind sets the image, the label and a click listener.
 */
package app.follow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageCardBinding
import app.misc.ImageLoader
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R

/**
 * The list is read directly, and nothing here calls notify methods, so changes to it must be
 * announced by the caller.
 */
class GroupAdapter(val listGroups: List<GroupResponse>, val listener: GroupSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = listGroups.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GroupViewHolder
        val group = listGroups[position]
        val context = viewHolder.binding.root.context

        // A group without a photo passes an empty URL, leaving the choice of fallback image to
        // ImageLoader.
        ImageLoader.loadPlaceholderImage(context, group.displayPhoto?.url ?: "", viewHolder.binding.image)

        viewHolder.binding.label.text = group.name

        // Binds the clicked position at bind time; the click resolves the group from it.
        viewHolder.binding.container.setOnClickListener { listener.onGroupSelected(listGroups[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, because every row inflates the same binding.
        val binding = DataBindingUtil.inflate<ImageCardBinding>(LayoutInflater.from(parent.context), R.layout.item_edit_group_section, parent, false)
        return GroupViewHolder(binding)
    }


    interface GroupSelectListener {
        fun onGroupSelected(group: GroupResponse)
    }

    inner class GroupViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
