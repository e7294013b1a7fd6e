/*
 * Maps one bookmark record between JSON and CpdBookmarkResponse.Data over ten keys: three integers
 * (id, userId, cpdId) and seven strings. Every key is optional and may be null. A missing key and
 * a JSON null both give a null field, and unknown keys are skipped. One nullable Int adapter and
 * one nullable String adapter are shared across all ten fields. toJson writes the keys in the same
 * order as the options table.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdBookmarkResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<CpdBookmarkResponse.Data>() {

    /**
     * Positions 0 to 9 must match the when branches in fromJson. For example, index 4 is "cpdId"
     * and goes to the integer adapter, so reordering this list without renumbering those branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "userId",
        "title",
        "subtitle",
        "cpdId",
        "url",
        "page",
        "createdAt",
        "updatedAt",
        "deletedAt"
    )

    /**
     * Uses the boxed Integer type so id, userId and cpdId can hold null; "id" is the only field
     * name passed, though three fields share this adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * All locals start null and nothing is checked after the loop, so an empty object {} yields a
     * Data with all ten fields null. A key repeated in the input keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CpdBookmarkResponse.Data {
        var id: Int? = null
        var userId: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var cpdId: Int? = null
        var url: String? = null
        var page: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                1 -> userId = integerAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> subtitle = stringAdapter.fromJson(reader)
                4 -> cpdId = integerAdapter.fromJson(reader)
                5 -> url = stringAdapter.fromJson(reader)
                6 -> page = stringAdapter.fromJson(reader)
                7 -> createdAt = stringAdapter.fromJson(reader)
                8 -> updatedAt = stringAdapter.fromJson(reader)
                9 -> deletedAt = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdBookmarkResponse.Data(
            id = id,
            userId = userId,
            title = title,
            subtitle = subtitle,
            cpdId = cpdId,
            url = url,
            page = page,
            createdAt = createdAt,
            updatedAt = updatedAt,
            deletedAt = deletedAt
        )
    }

    /**
     * Writes a name for every field even when its value is null; whether such pairs reach the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, data: CpdBookmarkResponse.Data?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, data.id)
        writer.name("userId")
        integerAdapter.toJson(writer, data.userId)
        writer.name("title")
        stringAdapter.toJson(writer, data.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, data.subtitle)
        writer.name("cpdId")
        integerAdapter.toJson(writer, data.cpdId)
        writer.name("url")
        stringAdapter.toJson(writer, data.url)
        writer.name("page")
        stringAdapter.toJson(writer, data.page)
        writer.name("createdAt")
        stringAdapter.toJson(writer, data.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, data.updatedAt)
        writer.name("deletedAt")
        stringAdapter.toJson(writer, data.deletedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdBookmarkResponse.Data)"
}
