/*
 * Shows each generic drug as a row with one text line, inflated from the held activity, and gives
 * every bound row a GenericDrugClickListener built from the item and this adapter.
 */
package app.peltemex

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.normezo.R

class GenericAdapter(@JvmField val activity: FragmentActivity)
    : BaseListAdapter<DrugByIdResponse.Generic?>() {

    override fun createViewHolder(viewType: Int, parent: RecyclerView)
        = GenericViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_drug_tool_single_text, parent, false))

    override fun bindItem(holder: RecyclerView.ViewHolder, i: Int, item: DrugByIdResponse.Generic?) {
        holder as GenericViewHolder
        // A null item sets the text to null, which a TextView shows as empty, and the row still
        // gets a click listener.
        holder.textView.text = item?.name

        /** Handle Click listener */
        holder.itemView.setOnClickListener(GenericDrugClickListener(0, item, this))
    }

    class GenericViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tvText)
    }
}
