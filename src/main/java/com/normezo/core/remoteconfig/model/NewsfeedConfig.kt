/*
 * Parses remote JSON into the Share Now caption flag, which is false whenever the string cannot be
 * parsed.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Remote flag for the newsfeed "Share Now" caption, read from `share_now_caption`.
 */
data class NewsfeedConfig(@SerializedName("share_now_caption") val shareNowCaption: Boolean = false) {

    companion object {
        fun from(json: String): NewsfeedConfig {
            return try {
                Gson().fromJson(json, NewsfeedConfig::class.java)!!
            } catch (e: Exception) {
                e.printStackTrace()
                // Reached on malformed or empty input, so the caption flag then stays off.
                NewsfeedConfig()
            }
        }
    }
}
