/*
 * Converts the JSON object of a followings response to and from GetFollowingsResponse, whose only
 * field is a required "items" list. fromJson scans the object's keys, passes the "items" value to
 * a list adapter that Moshi resolves for Item elements, and builds the response once the object
 * has closed; toJson writes that single key back.
 */
package com.peldalix.normezo.entity.http.response.social.following

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetFollowingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetFollowingsResponse>() {
    /**
     * Index 0 matches "items"; selectName returns -1 for any other key, which sends it to the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")
    private val itemsAdapter: JsonAdapter<List<Item>> = moshi.adapter<List<Item>>(
        Types.newParameterizedType(List::class.java, Item::class.java),
        emptySet(),
        "items")
    override fun fromJson(reader: JsonReader): GetFollowingsResponse {
        var items: List<Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val _name = reader.selectName(options)
            when (_name) {
                // A repeated "items" key overwrites the earlier list, so the last one wins; an
                // explicit JSON null fails here at once.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue is needed as well as skipName, or the next selectName would land
                    // on the skipped key's value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The absent-key check runs only after endObject, so {} fails here rather than inside the
        // loop.
        return GetFollowingsResponse(
            items = items ?: throw missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: GetFollowingsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, response.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetFollowingsResponse)"
}
