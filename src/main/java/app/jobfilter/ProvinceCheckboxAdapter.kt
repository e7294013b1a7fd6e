/*
 * Shows province names as checkboxes whose checked state is read from, and written to, the shared
 * AppState.appliedJobs set, so choices outlive row recycling and are visible outside this adapter.
 */
package app.jobfilter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.misc.AppState
import app.recycler.BaseListAdapter
import com.normezo.R

internal class ProvinceCheckboxAdapter(private val mContext: Activity) : BaseListAdapter<String>() {

    class ProvinceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvText)
        val checkBox: CheckBox = view.findViewById(R.id.cbMain)
    }



    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: String?) {
        holder as ProvinceViewHolder

        holder.titleView.text = item

        // The old listener is removed first, so setting the checked state on a recycled row does
        // not add or remove the row's previous item in the shared set.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = AppState.appliedJobs.contains(item)
        // Checking adds the item to the applied set and unchecking removes it.
        holder.checkBox.setOnCheckedChangeListener ({ _, isChecked ->
            if (item != null) {
                // Toggling a row whose item is null leaves the set unchanged.
                if (isChecked) {
                    AppState.appliedJobs.add(item)
                } else {
                    AppState.appliedJobs.remove(item)
                }
            }
        })
    }

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return ProvinceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_checkbox, parent, false))
    }
}
