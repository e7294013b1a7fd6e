/*
 * Callbacks for taps, long presses and named actions on a list item, each given the item's
 * position.
 */
package app.connections

interface ItemSelectionListener {

    fun onItemClick(position: Int)

    fun onItemLongClick(position: Int)

    fun onItemAction(position: Int, action: String)
}
