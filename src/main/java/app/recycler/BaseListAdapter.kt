/*
 * Base RecyclerView adapter that keeps rows in a mutable items list and leaves view-holder
 * creation, binding and view-type choice to subclasses. Its final overrides look up the item at a
 * position and pass it on, passing null when the lookup throws, so subclasses must accept a null
 * item. Each mutator changes the list and then calls notifyDataSetChanged, which rebinds every
 * visible row.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

abstract class BaseListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items = ArrayList<T>()

    override fun getItemCount(): Int {
        var count = 0
        try {
            count += items.size
        } catch (e: Exception) {
        }
        return count
    }

    /**
     * With the default getViewType every row reports type -1.
     */
    final override fun getItemViewType(position: Int): Int {
        return try {
            getViewType(position, items[position])
        } catch (e: Exception) {
            getViewType(position, null)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindItem(holder, position, items[position])
        } catch (e: IndexOutOfBoundsException) {
            bindItem(holder, position, null)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent of a list's rows is the RecyclerView itself.
        return createViewHolder(viewType, parent as RecyclerView)
    }

    open fun getViewType(position: Int, item: T?) = -1

    abstract fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: T?)

    fun addItem(item: T) {
        items.add(item)
        notifyDataSetChanged()
    }

    fun addItems(items: ArrayList<T>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun replaceItems(items: ArrayList<T>) {
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes to
        // it reach the adapter without a notify.
        this.items = items
        notifyDataSetChanged()
    }
}
