/*
 * Parses a remote-config JSON object holding a urls list into TrackedWeblink with Gson.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class TrackedWeblink(
    @SerializedName("urls")
    val urls: List<String> = listOf()
) {
    companion object {
        fun from(json: String): TrackedWeblink {
            return try {
                Gson().fromJson(json, TrackedWeblink::class.java)
            } catch (e: Exception) {
                // Malformed JSON is logged and replaced by an instance with no urls.
                e.printStackTrace()
                TrackedWeblink()
            }
        }
    }
}
