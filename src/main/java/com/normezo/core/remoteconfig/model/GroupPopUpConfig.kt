/*
 * Parses the group pop-up remote-config JSON into a display interval and a join-popup flag, which
 * default to 0 and false.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class GroupPopUpConfig(
    @SerializedName("display_interval")
    val displayInterval: Int = 0,
    @SerializedName("has_join_group_popup")
    val hasJoinGroupPopUp: Boolean = false,
) {
    companion object {
        /**
         * Parse errors are printed, not rethrown.
         */
        fun from(json: String) = try {
            Gson().fromJson(json, GroupPopUpConfig::class.java)!!
        } catch (e: Exception) {
            e.printStackTrace()
            GroupPopUpConfig()
        }
    }
}
