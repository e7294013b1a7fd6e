/*
 * Adds a text view as a small count badge on a target view, with corner offsets and a shown flag
 * that callers manage.
 */
package com.normezo.view.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small count shown on a target view (MainActivity's bottom tabs): a text view added to the
 * target when the target is a layout. It starts as the caller sets it (MainActivity: "0", hidden).
 */
class BadgeView(context: Context, val target: View) : AppCompatTextView(context) {

    /** Offsets of the badge from the target's top-right corner, in pixels. */
    var badgeMarginH = 0
    var badgeMarginV = 0

    /** Whether the badge is on show. */
    var shown = false

    /**
     * Attaches only to a ViewGroup target; for any other view the badge has no parent until the
     * caller adds it.
     */
    init {
        (target as? ViewGroup)?.addView(this)
    }
}
