/*
 * Turns a remote-config JSON string into two feature flags, both false unless the JSON sets them.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class CpdConfig(
    @SerializedName("landscape_mode_enabled")
    val landscapeModeEnabled: Boolean = false,
    @SerializedName("supportive_supervision_enabled")
    val supportiveSupervisionEnabled: Boolean = false
) {
    companion object {
        fun from(json: String) = try {
            // A null result from Gson throws here, so that case also falls back to the defaults.
            Gson().fromJson(json, CpdConfig::class.java)!!
        } catch (e: Exception) {
            e.printStackTrace()
            CpdConfig()
        }
    }
}
