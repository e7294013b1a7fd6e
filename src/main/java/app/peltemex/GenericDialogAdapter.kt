/*
 * Lists generic drugs inside a dialog, one text line per row. Every row gets a DialogClickListener
 * built from the item and this adapter, which exposes both the activity and the dialog as public
 * fields.
 */
package app.peltemex

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.normezo.R

class GenericDialogAdapter(@JvmField val activity: FragmentActivity, @JvmField val dialog: Dialog)
    : BaseListAdapter<DrugByIdResponse.Generic?>() {

    override fun createViewHolder(viewType: Int, parent: RecyclerView)
        = ClassViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recycler_single_text_line, parent, false))

    override fun bindItem(holder: RecyclerView.ViewHolder, i: Int, item: DrugByIdResponse.Generic?) {
        val holder_ = holder as ClassViewHolder
        // Unlike the item?.name reads in the other adapters, a null item here throws
        // NullPointerException.
        holder_.textView.text = item!!.name

        /** Handle Click listener */
        holder_.itemView.setOnClickListener(DialogClickListener(0, item, this))
    }

    class ClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tvText)
    }
}
