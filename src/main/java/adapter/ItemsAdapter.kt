/*
 * Holds a list of items of any type and leaves making and binding its rows to one Delegate, so
 * every row shares a single view type. A new list from submit redraws everything.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows one [Delegate] makes and binds (GroupMemberActivity: its members,
 * through groupmember.MemberDelegate). The screen's state observer hands it each new list through [submit].
 */
class ItemsAdapter(items: List<Any>, private val delegate: Delegate) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers can read the list, but only submit replaces it.
     */
    var items: List<Any> = items
        private set

    fun submit(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegate.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegate.onBindViewHolder(holder, items[position])

    /** Makes the rows of an [ItemsAdapter] and binds an item to one. */
    interface Delegate {
        // This is called for every new row, because the adapter reports a single view type and so
        // the delegate cannot tell rows apart here.
        fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

        fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any)
    }
}
