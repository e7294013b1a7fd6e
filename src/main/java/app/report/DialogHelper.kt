/*
 * Gives the click listeners one shared holder: a LayoutInflater and a DialogBuilder made from
 * mContext, plus the listener that they report the confirmed choice to.
 */
package app.report

import android.content.Context
import android.view.LayoutInflater
import app.dialogs.DialogBuilder

/**
 * A confirmation dialog over a view of its caller's (block or unblock a user): its confirm button
 * reports the chosen user to [listener].
 */
class DialogHelper(@JvmField val mContext: Context) {

    /**
     * select carries an id only; selectLabeled adds text, such as a user's name, or the trimmed
     * mobile number with position 0.
     */
    interface ItemSelectListener {
        fun select(position: Int)
        fun selectLabeled(position: Int, name: String)
    }

    var listener: ItemSelectListener? = null

    @JvmField
    val inflater: LayoutInflater = LayoutInflater.from(mContext)

    val dialogBuilder = DialogBuilder(mContext)

    /** The builder under the name the Java routers read (app.ui.TypedClickListener's mobile number editor). */
    @JvmField
    val helper: DialogBuilder = dialogBuilder
}
