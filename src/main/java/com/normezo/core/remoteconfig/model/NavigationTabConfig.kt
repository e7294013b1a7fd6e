/*
 * Parses remote JSON into the ordered main tab list, which is empty on failure.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Main navigation tabs, read in order from `main_tabs`.
 */
data class NavigationTabConfig(@SerializedName("main_tabs") val tabs: List<String> = emptyList()) {
    companion object {
        fun from(json: String): NavigationTabConfig {
            return try {
                // Malformed JSON and empty input both land in the catch, through a parse error or
                // the !!.
                Gson().fromJson(json, NavigationTabConfig::class.java)!!
            } catch (e: Exception) {
                e.printStackTrace()
                NavigationTabConfig()
            }
        }
    }
}
