package com.normezo.v5.screens.main.others.profile.adapter

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid layout manager used by the group view holder.
 */
class GroupViewHolderGlManager protected constructor() : GridLayoutManager(0) {

    /**
     * Always returns false, overriding the grid manager's default for this member.
     */
    override fun e(): Boolean {
        return false
    }

}
