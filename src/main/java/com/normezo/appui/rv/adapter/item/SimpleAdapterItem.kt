/*
 * Base for rows held by an EducationPresenter. Subclasses supply the view type, the holder factory
 * and the binding, and this class keeps the owning presenter once attach has been called.
 * notifySelfChanged looks up the row's own position through that presenter and asks for a redraw
 * of just that row.
 */
package com.normezo.appui.rv.adapter.item

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.education.EducationPresenter
import app.ui.binding.BaseViewHolder

/**
 * One row of an [EducationPresenter] list: it names its view type, makes the holders of that type
 * and binds itself into them. Payloads sent to its row arrive in [onResult].
 */
abstract class SimpleAdapterItem {

    /** The list this row is in, set when it is added; null before that. */
    var adapter: EducationPresenter? = null
        /**
         * Only attach can set it, so a row belongs to whichever presenter attached it last.
         */
        private set

    /** The view type of this row; rows of one type share holders, so each layout has its own. */
    abstract fun getType(): Int

    /** Makes the holders for rows of this item's type. */
    abstract fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /** A payload sent to this row (EducationPresenter.updateItem, dispatchPayload). */
    open fun onResult(payload: Any) {
    }

    /** The owner of the list was destroyed: work started for this row should stop. */
    open fun onOwnerStateChanged(owner: LifecycleOwner) {
    }

    fun attach(adapter: EducationPresenter) {
        this.adapter = adapter
    }

    /** Redraws this row, if it is in a list; asked while the list lays out (a payload's onResult), once it has. */
    fun notifySelfChanged() {
        val adapter = adapter ?: return
        val position = adapter.getPosition(this)
        // A negative position means the presenter no longer holds this row, so nothing is redrawn.
        if (position < 0) return
        // RecyclerView rejects change notifications while it is computing a layout. In that case
        // the call is posted to run after the pass; otherwise it runs at once.
        adapter.lists.firstOrNull { it.isComputingLayout }?.post { adapter.notifyItemChanged(position) } ?: adapter.notifyItemChanged(position)
    }
}
