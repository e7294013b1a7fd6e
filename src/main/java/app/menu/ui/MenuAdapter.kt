/*
 * RecyclerView adapter with one row per entry of the menu list it is given. Each row is inflated
 * from the menu item layout, and its view holder keeps the row's text view.
 */
package app.menu.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuItem
import com.normezo.R

class MenuAdapter internal constructor(
    context: Context,
    menuItems: ArrayList<MenuItem>
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
    private val itemList: List<MenuItem>

    init {
        this.itemList = menuItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        // Passing attachToRoot false lets RecyclerView add the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ayp_menu_item, parent, false)
        return MenuViewHolder(view)
    }

    /**
     * Binding takes nothing from the list: every row has its tap handler and text cleared,
     * whatever the position.
     */
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.rootView.setOnClickListener(null)
        holder.textView.setText(null)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class MenuViewHolder internal constructor(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val textView: TextView

        init {
            this.textView = rootView.findViewById<TextView>(R.id.text)
        }
    }
}
