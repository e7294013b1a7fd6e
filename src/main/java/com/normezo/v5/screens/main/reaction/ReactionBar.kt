/*
 * Binds an entry's heart state to two views: a counter TextView (the bar) and a button (setup),
 * inside a container that every path makes visible. changeHeart fills both from a
 * HeartResponseEntity, changeHeartActivity rebuilds only the button, and changeReaction updates
 * the bar after a change. Each path enables the button through offersHeart, and clicks only report
 * the wanted reaction to a listener.
 */
package com.normezo.v5.screens.main.reaction

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.normezo.v5.screens.main.ssc.CHANGE_HEART
import com.normezo.v5.screens.main.ssc.HeartResponseEntity
import model.ReactionType

/**
 * The heart bar of an SSC entry (SscDetailsActivity): the set-up button that gives or takes back
 * the caller's heart, and the bar that counts the entry's hearts (selected while the caller's
 * heart is on it). The button works only where the entry offers CHANGE_HEART.
 */
object ReactionBar {

    /**
     * Receives the reaction the button asks for: ReactionType.Heart to give the heart,
     * ReactionType.None to take it back.
     */
    interface Listener {
        fun onReactionSelected(reaction: ReactionType?)
    }

    /** The listener of the bar offered again after a failed call. */
    interface ListenerActivity {
        fun onReactionSelected(reaction: ReactionType?)
    }

    /** The bar after the caller's heart changed: the new count, selected while a reaction stands. */
    @JvmStatic
    fun changeReaction(
        bar: TextView,
        metaCount: Int,
        isIncrementing: Boolean,
        performedReaction: app.model.enums.ReactionType?,
        previousReactions: ArrayList<app.model.enums.ReactionType>?,
        reactionFallBack: app.model.enums.ReactionType?,
    ) {
        bar.text = metaCount.toString()
        // The performed reaction wins and the fallback covers its absence, so performed null with
        // fallback Heart still leaves the bar selected.
        bar.isSelected = (performedReaction ?: reactionFallBack) != null
    }

    /** Shows the entry's hearts and lets the button give the heart, or take back the caller's. */
    @JvmStatic
    fun changeHeart(
        entity: HeartResponseEntity,
        activity: Activity,
        container: View,
        setup: View,
        bar: TextView,
        listener: Listener,
    ) {
        container.visibility = View.VISIBLE
        bar.text = entity.hearts.toString()
        bar.isSelected = ReactionType.fromValue(entity.heart) != ReactionType.None
        setup.isEnabled = offersHeart(entity.activity)
        setup.setOnClickListener {
            // Reads bar.isSelected at tap time, not at binding, so after changeReaction deselects
            // the bar the next tap asks for Heart instead of None.
            listener.onReactionSelected(if (bar.isSelected) ReactionType.None else ReactionType.Heart)
        }
    }

    /** After a failed call: the button offers the heart again where the entry allows it. */
    @JvmStatic
    fun changeHeartActivity(
        entryActivity: HeartResponseEntity.Activity?,
        activity: Activity,
        container: View,
        setup: View,
        listener: ListenerActivity,
    ) {
        container.visibility = View.VISIBLE
        setup.isEnabled = offersHeart(entryActivity)
        // Always offers Heart, because this path has no bar state to read.
        setup.setOnClickListener { listener.onReactionSelected(ReactionType.Heart) }
    }

    /**
     * False for a null activity, null actions or a list without that id; one matching action is
     * enough.
     */
    private fun offersHeart(entryActivity: HeartResponseEntity.Activity?) =
        entryActivity?.actions.orEmpty().any { it.id == CHANGE_HEART }
}
