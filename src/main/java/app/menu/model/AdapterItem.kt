/*
 * Describes one list row by a view type and a stable id, and binds it with an optional
 * EducationPresenter.
 */
package app.menu.model

import app.adapter.ListenerProvider
import app.adapter.ResultCallback
import app.adapter.ViewHolderCallbacks
import app.education.EducationPresenter

/**
 * Implementers must also satisfy the view holder, result and listener contracts pulled in from the
 * adapter package.
 */
interface AdapterItem : ViewHolderCallbacks, ResultCallback, ListenerProvider {
    fun getType(): Int
    fun getItemId(): Long

    /**
     * The presenter may be null, so implementations must handle its absence.
     */
    fun bind(educationPresenter: EducationPresenter?)
}
