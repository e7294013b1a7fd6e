/*
 * Receives events, each delivered as an ItemList, through onEvent.
 */
package app.events2

import media.ItemList

interface EventListener {
    fun onEvent(event: ItemList)
}
