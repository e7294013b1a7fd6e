/*
 * Lists province names in a RecyclerView, showing a check icon beside the one equal to the
 * selection string given at construction and reporting taps through an optional listener.
 * createViewHolder always builds a ProvinceViewHolder, and bindItem casts to that type.
 */
package app.newsfeed4

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import com.normezo.R

class ProvinceAdapter(private val mContext: FragmentActivity, private val selectedProvince: String) : BaseListAdapter<String>() {

    @JvmField
    var listener: ProvinceSelectListener? = null

    interface ProvinceSelectListener {
        fun onProvinceSelected(province: String)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, item: String?) {

        (viewHolder as ProvinceViewHolder).nameView.text = item
        // Exact string equality, so a null item or a name that differs only in case or spacing
        // shows no check.
        if (item == selectedProvince) {
            viewHolder.checkedIcon.visibility = View.VISIBLE
        } else {
            viewHolder.checkedIcon.visibility = View.GONE
        }
        // The listener is read when the tap happens, so one set after binding still receives it;
        // if none is set, the tap does nothing.
        viewHolder.itemView.setOnClickListener {
            // A null item is reported as an empty string.
            listener?.onProvinceSelected(item ?: "")
        }
    }

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.item_province, parent, false)
        return ProvinceViewHolder(view)
    }

    inner class ProvinceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView = view.findViewById(R.id.tvProvince)
        var checkedIcon: ImageView = view.findViewById(R.id.ivSelected)
    }
}
