/*
 * Reads and writes UserMentionSuggestionResponse as a JSON object with the keys items and meta,
 * passing each value to an adapter built from the Moshi instance. Both properties are nullable and
 * have no defaults, so fromJson calls the constructor directly and needs neither a mask nor
 * reflection.
 */
package com.peldalix.normezo.entity.http.response.user

import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserMentionSuggestionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserMentionSuggestionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")

    private val itemsAdapter: JsonAdapter<List<SuggestedUser>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SuggestedUser::class.java), emptySet(), "items")

    private val metaAdapter: JsonAdapter<UserMentionSuggestionResponse.Meta?> =
            moshi.adapter(UserMentionSuggestionResponse.Meta::class.java, emptySet(), "meta")

    override fun toString(): String = "GeneratedJsonAdapter(UserMentionSuggestionResponse)"

    override fun fromJson(reader: JsonReader): UserMentionSuggestionResponse {
        var items: List<SuggestedUser>? = null
        var meta: UserMentionSuggestionResponse.Meta? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. An absent key leaves its property null, a repeated key
            // keeps the last value, and keys other than items and meta are skipped along with
            // their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> items = itemsAdapter.fromJson(reader)

                1 -> meta = metaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserMentionSuggestionResponse(items, meta)
    }

    override fun toJson(writer: JsonWriter, value_: UserMentionSuggestionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are handed to the writer even when their values are null.
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
