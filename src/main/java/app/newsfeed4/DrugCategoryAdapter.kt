/*
 * Shows drug category names in a RecyclerView list. createViewHolder inflates one
 * item_drug_category row per holder, and bindItem writes the item into that row's tvName view.
 * Items are typed Any but are cast to String?, so any other non-null item type throws a
 * ClassCastException.
 */
package app.newsfeed4

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import com.normezo.R

class DrugCategoryAdapter(activity: FragmentActivity) : BaseListAdapter<Any>() {
    private val context: Activity = activity

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        holder as CategoryViewHolder
        val name = data as String?
        if (name?.isNotEmpty() == true) {
            holder.nameView.text = name
        }
    }

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        // Inflating against the parent with attachToRoot false keeps the row's layout params,
        // while RecyclerView still does the attaching.
        val inflater = LayoutInflater.from(context)
        return CategoryViewHolder(
            inflater.inflate(
                R.layout.item_drug_category,
                parent,
                false
            )
        )
    }

    class CategoryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var nameView: TextView = view.findViewById(R.id.tvName)
    }
}
