/*
 * Gives ArrayAdapter a filter that never removes items, so typing only refreshes the list.
 */
package app.mention

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * The suggestion list of a mention input: it shows the users it is given as they are (the
 * suggestions are already searched for the typed name), so its filter keeps every item.
 */
abstract class BaseMentionAdapter<T>(context: Context) : ArrayAdapter<T>(context, 0) {

    private val keepAll = object : Filter() {
        // Reports the adapter's current count and sets no values, so nothing is dropped.
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply { count = this@BaseMentionAdapter.count }

        // Publishing only redraws the same items.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()
    }

    override fun getFilter(): Filter = keepAll
}
