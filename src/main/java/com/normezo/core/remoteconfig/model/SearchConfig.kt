/*
 * Turns a remote-config JSON string into two flat facetting flags, one for search landing and one
 * for search results. Gson reads each flag from its own nested object in SearchWrapper.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class SearchConfig(
    val isFacettingEnabledOnSearchLanding: Boolean = false,
    val isFacettingEnabledOnSearchResults: Boolean = false
) {
    data class Config(
        @SerializedName("is_facetting_enabled")
        val isFacettingEnabled: Boolean = false
    )

    data class SearchWrapper(
        @SerializedName("search_landing")
        val landingSearchConfig: Config,
        @SerializedName("search_results")
        val resultSearchConfig: Config
    )

    companion object {
        /**
         * Any parse failure throws inside the try and yields the all-false defaults. A missing
         * section also ends up here, because Gson can leave the field null despite its type.
         */
        fun from(json: String): SearchConfig {
            return try {
                val config = Gson().fromJson(json, SearchWrapper::class.java)
                SearchConfig(
                    isFacettingEnabledOnSearchLanding = config.landingSearchConfig.isFacettingEnabled,
                    isFacettingEnabledOnSearchResults = config.resultSearchConfig.isFacettingEnabled
                )
            } catch (e: Exception) {
                e.printStackTrace()
                SearchConfig()
            }
        }
    }
}
