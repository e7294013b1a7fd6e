/*
 * Parses remote JSON into the app inbox flag, which defaults to false on any parse failure.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A missing ct_app_inbox_enabled key keeps the false default rather than failing.
 */
data class NotificationConfig(@SerializedName("ct_app_inbox_enabled") val ctAppInboxEnabled: Boolean = false) {

    companion object {
        fun from(json: String): NotificationConfig {
            return try {
                Gson().fromJson(json, NotificationConfig::class.java)!!
            } catch (e: Exception) {
                e.printStackTrace()
                NotificationConfig()
            }
        }
    }
}
