/*
 * Maps a user-search response object with two required keys: "items", a list of SuggestedUser
 * decoded by the list adapter Moshi resolves for that element type, and "meta", handed to the
 * adapter Moshi has for SearchUserResponse.Meta. fromJson collects both while reading keys in any
 * order and constructs the response only after the object ends. toJson always writes items before
 * meta.
 */
package com.peldalix.normezo.entity.http.response.social.search.user

import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchUserResponse>() {
    /**
     * The order of names fixes the indices matched in fromJson: 0 for items, 1 for meta.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")
    /**
     * The parameterized List<SuggestedUser> type makes Moshi supply a collection adapter that
     * decodes each element with the SuggestedUser adapter.
     */
    private val itemsAdapter: JsonAdapter<List<SuggestedUser>> = moshi.adapter<List<SuggestedUser>>(
        Types.newParameterizedType(List::class.java, SuggestedUser::class.java),
        emptySet(),
        "items"
    )
    private val metaAdapter: JsonAdapter<SearchUserResponse.Meta> = moshi.adapter<SearchUserResponse.Meta>(
        SearchUserResponse.Meta::class.java,
        emptySet(),
        "meta"
    )
    override fun fromJson(reader: JsonReader): SearchUserResponse {
        var items: List<SuggestedUser>? = null
        var meta: SearchUserResponse.Meta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val _name = reader.selectName(options)
            when (_name) {
                0 -> items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items",
                    reader)
                // meta must be non-null here even though its own fields are optional: {"meta":
                // null} throws, while {"meta": {}} passes.
                1 -> meta = metaAdapter.fromJson(reader) ?: throw unexpectedNull("meta", "meta",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // items is checked before meta, so when both keys are absent the error names items.
        return SearchUserResponse(
            items = items ?: throw missingProperty("items", "items", reader),
            meta = meta ?: throw missingProperty("meta", "meta", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: SearchUserResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, response.items)
        writer.name("meta")
        metaAdapter.toJson(writer, response.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchUserResponse)"
}
