package com.normezo.v5.screens.main.others.profile.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid layout manager used by the group view holder.
 */
class GroupViewHolderGlManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    /**
     * Always returns false, overriding the grid manager's default for this member.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }

}
