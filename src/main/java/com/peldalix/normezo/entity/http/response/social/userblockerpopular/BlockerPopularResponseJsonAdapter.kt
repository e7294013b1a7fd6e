/*
 * Reads and writes the JSON object that holds a single "data" array of blocker entries, turning it
 * into a BlockerPopularResponse and back. Each array element is handled by the list adapter Moshi
 * supplies for BlockerPopularData, so this adapter only insists that "data" is present and not
 * null.
 */
package com.peldalix.normezo.entity.http.response.social.userblockerpopular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.io.IOException

class BlockerPopularResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockerPopularResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    /**
     * The List<BlockerPopularData> type is built once at construction, so element parsing goes
     * through whatever adapter Moshi resolves for BlockerPopularData.
     */
    private val dataAdapter: JsonAdapter<List<BlockerPopularResponse.BlockerPopularData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BlockerPopularResponse.BlockerPopularData::class.java), emptySet(), "data")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BlockerPopularResponse {
        var data_: List<BlockerPopularResponse.BlockerPopularData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for data fails at once instead of leaving data_ unset, and a
                    // repeated key overwrites the earlier list.
                    data_ = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails here, so {} is rejected while {"data": []} yields an empty list.
        return BlockerPopularResponse(
            data_ ?: throw missingProperty("data_", "data", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BlockerPopularResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("BlockerPopularResponse").append(')')
        }
}
