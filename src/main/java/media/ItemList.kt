/*
 * Holds a title with an initially empty, mutable list of untyped items.
 */
package media

import java.util.ArrayList

class ItemList(var title: String) {
    var items: ArrayList<Any>

    init {
        this.items = ArrayList()
    }
}
