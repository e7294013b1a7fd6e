/*
 * Implements MenuStore with a private list of menu items that starts empty.
 */
package app.menu.ui

import android.content.Context
import app.menu.MenuItem
import app.menu.MenuStore

class MenuItemStore(private val context: Context) : MenuStore {

    private val menuItems: ArrayList<MenuItem> = ArrayList()
}
