/*
 * Shows drug search results as single-line text rows and gives each row an ItemClickListener of
 * type 0. When a row is bound, its label and its click listener are both set, and the listener
 * receives the item, this adapter and the user read from the repository at that moment.
 */
package app.peltemex

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import app.repository.AppCache
import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse
import com.normezo.R

/**
 * The list items are nullable, so both the label code and the click listener have to handle a null
 * item.
 */
class DrugListAdapter(val context: FragmentActivity, val repository: AppCache) : BaseListAdapter<DrugSearchResponse.Items?>() {
    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {


        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_recycler_single_text, parent, false)
        return ItemViewHolder(
            view
        )
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: DrugSearchResponse.Items?) {
        val drug = item

        (holder as ItemViewHolder).label.text =
            if ("drug" == drug?.type) {
                // Items typed "drug" show the brand name and all other items show the generic
                // name, with null giving an empty label. The exact, case-sensitive text "Coming
                // soon" is then replaced by the localized string, so a generic whose name is
                // "Coming soon" also shows the translated text.
                drug.drug?.brandName ?: ""
            } else {
                drug?.generic?.name ?: ""
            }.let { if ("Coming soon" == it) context.getString(R.string.all_coming_soon) else it }

        val user = repository.getUser(true)
        // The 0 selects the drug branch in ItemClickListener, which casts the second argument back
        // to DrugListAdapter.
        holder.itemView.setOnClickListener(ItemClickListener(drug, this, user, 0))
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var label: TextView = itemView.findViewById(R.id.tvText) as TextView
    }
}
