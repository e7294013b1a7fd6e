/*
 * A list adapter for history strings. Each row has a text and a checkbox whose checked state
 * mirrors whether the string is in AppState.savedJobs. Check changes go through a
 * SearchCheckListener in mode 0, which updates that collection.
 */
package search.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.misc.AppState
import com.normezo.R.id as ViewIds
import com.normezo.R
import app.recycler.BaseListAdapter

class SearchHistoryAdapter(val context: Activity) :
    BaseListAdapter<String>() {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, element: String?) {
        val string = element
        val viewHolder = holder as HistoryViewHolder


        viewHolder.findView<TextView>(ViewIds.tvText).text = string

        // Clears the old listener and sets the checked state before attaching the new listener; a
        // recycled view's old listener would otherwise fire for the previous string.
        viewHolder.findView<CheckBox>(ViewIds.cbMain).setOnCheckedChangeListener(null)
        viewHolder.findView<CheckBox>(ViewIds.cbMain).isChecked =
            AppState.savedJobs.contains(string)

        // Mode 0 with the row's string as target, so checking adds it to savedJobs and unchecking
        // removes it.
        val listener = SearchCheckListener(0, string)

        viewHolder.findView<CheckBox>(ViewIds.cbMain)
            .setOnCheckedChangeListener(listener)
    }

    override fun createViewHolder(
        viewType: Int,
        parent: RecyclerView
    ):

            RecyclerView.ViewHolder {
        // Inflated with the activity passed to the constructor, not the parent's context.
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view: View? = LayoutInflater.from(context).inflate(R.layout.item_checkbox, parent, false)
        return HistoryViewHolder(view!!)
    }

    class HistoryViewHolder(itemView: View) :

        RecyclerView.ViewHolder(itemView) {
/**
 * Caches each looked-up view by id, so findViewById runs once per id per holder.
 */
private val viewCache =
                mutableMapOf<Int, View>()

/**
 * The id must exist in the row layout, or the !! throws. The requested view type must match the
 * real view, since the cast is not checked here.
 */
fun <T : View?> findView(id: Int): T {
    return viewCache.getOrPut(id) {
        itemView.findViewById<View>(id)!!
    } as T
}
}
}
