/*
 * Shows each drug class as a row with one text line, inflated from the held activity, and gives
 * every bound row a DrugClassClickListener built from the item and this adapter.
 */
package app.peltemex

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse
import com.normezo.R

class ClassAdapter(
    @JvmField
    val activity: FragmentActivity
) : BaseListAdapter<DrugGenericResponse.Classe?>()
{
    override fun createViewHolder(viewType: Int, parent: RecyclerView)
            = ClassViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_drug_tool_single_text, parent, false))

    override fun bindItem(holder: RecyclerView.ViewHolder, i: Int, item: DrugGenericResponse.Classe?) {
        // The cast relies on every holder coming from createViewHolder in this adapter; any other
        // holder type would throw ClassCastException.
        val holder_ = holder as ClassViewHolder
        holder_.textView.text = item?.name

        /** Handle Click listener */
        holder_.itemView.setOnClickListener(DrugClassClickListener(0, item, this))
    }

    class ClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.tvText)
    }
}
