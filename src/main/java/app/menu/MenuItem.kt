/*
 * Stateless item whose instances all compare equal, share hash code 0 and print fixed text.
 */
package app.menu

class MenuItem {
    override fun equals(other: Any?): Boolean {
        return this === other || other is MenuItem
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "MenuItem(text=null, icon=null, onClickListener=null)"
    }
}
