/*
 * Converts a suggestions response, a JSON object with one required "items" array of SuggestedUser,
 * the same element type that search results use. Each element is decoded by the adapter Moshi
 * resolves for SuggestedUser, so the per-user rules, a required id and optional other fields,
 * apply inside the list. Unknown top-level keys are skipped.
 */
package com.peldalix.normezo.entity.http.response.social.suggestions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SocialSuggestionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocialSuggestionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")
    private val itemsAdapter: JsonAdapter<List<SuggestedUser>> = moshi.adapter<List<SuggestedUser>>(
        Types.newParameterizedType(List::class.java, SuggestedUser::class.java),
        emptySet(),
        "items"
    )
    override fun fromJson(reader: JsonReader): SocialSuggestionsResponse {
        var items: List<SuggestedUser>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val _name = reader.selectName(options)
            when (_name) {
                // An empty array is accepted; a JSON null fails at once, and a repeated key keeps
                // the last list.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so an object without "items" fails here.
        return SocialSuggestionsResponse(
            items = items ?: throw missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: SocialSuggestionsResponse?) {
        // A null response throws rather than writing a JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, response.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SocialSuggestionsResponse)"
}
