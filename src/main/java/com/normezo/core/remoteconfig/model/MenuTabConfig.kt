/*
 * Parses remote JSON into menu tab lists and a chat flag, returning all defaults on any failure.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class MenuTabConfig(
    @SerializedName("profile") val profile: List<String> = emptyList(),
    @SerializedName("cpd") val cpd: List<String> = emptyList(),
    @SerializedName("other") val other: List<String> = emptyList(),
    @SerializedName("account") val account: List<String> = emptyList(),
    @SerializedName("is_chat_enabled") val isChatEnabled: Boolean = false,
) {
    companion object {
        fun from(json: String): MenuTabConfig {
            return try {
                // Empty input makes Gson return null, so the !! throws into the catch, which
                // returns empty lists and chat disabled.
                Gson().fromJson(json, MenuTabConfig::class.java)!!
            } catch (e: Exception) {
                e.printStackTrace()
                MenuTabConfig()
            }
        }
    }
}
