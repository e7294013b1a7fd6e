/*
 * Fills spinner rows from a list of label and text pairs. The platform's simple layouts draw the
 * text, and every drawn view gets its item's label as its content description.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

/**
 * The rows of the country and language spinners of CountrySelectDialog. Each row shows its
 * [SpinnerItem.country] text; its [SpinnerItem.label] (item_country_<code>, item_language_<code>)
 * is the row's content description, by which the row can be found.
 */
class CountryAdapter(context: Context, items: List<SpinnerItem>) :
    ArrayAdapter<CountryAdapter.SpinnerItem>(context, android.R.layout.simple_spinner_item, items) {

    init {
        // The open dropdown uses the platform's dropdown row layout, and the closed spinner uses
        // the simple item layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    data class SpinnerItem(val label: String, val country: String) {
        /**
         * ArrayAdapter draws each row's text from toString, so this decides what the user sees.
         */
        override fun toString(): String = country
    }

    /**
     * The description is set on every call, because a recycled view may still carry another item's
     * label.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).apply { contentDescription = getItem(position)?.label }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).apply { contentDescription = getItem(position)?.label }
}
