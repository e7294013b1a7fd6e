/*
 * Parses remote JSON into an ordered list of post types and drops option strings it does not
 * recognize.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Post creation options. JSON: {"options": ["job","discussion","update"]}.
 * Unknown options are ignored.
 */
data class PostCreateConfig(val options: List<Type>) {
    companion object {
        fun from(json: String): PostCreateConfig {
            val defaultValues = listOf(Type.Job, Type.Discussion, Type.Update)
            return try {
                val wrapper = Gson().fromJson(json, PostCreateWrapper::class.java)
                // Only a missing or null options key gets the default trio; an empty or
                // all-unknown array gives no options.
                val values = wrapper.options ?: listOf("job", "discussion", "update")
                // Example: [" Job ", "poll"] becomes "job" and "poll", then [Job]; order and
                // duplicates are kept.
                PostCreateConfig(values.map { it.trim().lowercase(Locale.ROOT) }.mapNotNull { Type.from(it) })
            } catch (e: Exception) {
                // Reached for malformed or empty input, where wrapper is null, and for null array
                // elements, whose trim throws; each returns the default trio.
                e.printStackTrace()
                PostCreateConfig(defaultValues)
            }
        }
    }

    data class PostCreateWrapper(@SerializedName("options") val options: List<String>? = null)

    enum class Type {
        Job,
        Discussion,
        Update;

        companion object {
            fun from(value: String) = when (value) {
                "job" -> Job
                "discussion" -> Discussion
                "update" -> Update
                else -> null
            }
        }
    }
}
