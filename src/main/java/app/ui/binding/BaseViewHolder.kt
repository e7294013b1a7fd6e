/*
 * Holder base exposing its item view, plus a factory interface that builds holders from an
 * inflater and parent.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    interface ViewHolderFactory {
        fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder
    }

}
