/*
 * Lets a LinearLayoutManager scroll in either axis only while scrollEnabled is true; it starts
 * false, so a new instance refuses to scroll until enabled.
 */
package com.normezo.core.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollableLinearLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    var scrollEnabled: Boolean = false

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
