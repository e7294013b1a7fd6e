/*
 * Maps a Generic object between JSON and the model, with an integer "id" and three string fields
 * "name", "country" and "locale". Values are gathered into locals while the object is scanned and
 * passed to the constructor once the closing brace is consumed.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_Form_GenericJsonAdapter(moshi: Moshi) : JsonAdapter<DrugResponse.Item.Form.Generic>() {
    /**
     * Index 2 is "country" and 3 is "locale", matching the when branches in fromJson.
     */
    private val options = Options.of("id", "name", "country", "locale")

    private val idAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DrugResponse.Item.Form.Generic {
        var id: Int? = null
        var name: String? = null
        var country: String? = null
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                // The adapter named for "name" is reused for country and locale because it is
                // simply the String adapter.
                2 -> country = nameAdapter.fromJson(reader)
                3 -> locale = nameAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DrugResponse.Item.Form.Generic(id, name, country, locale)
    }

    override fun toJson(writer: JsonWriter, nullableValue_: DrugResponse.Item.Form.Generic?) {
        // A null Generic cannot be written directly, so callers that may hold null need the
        // nullSafe() wrapper the message names.
        val value_ = nullableValue_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("country")
        nameAdapter.toJson(writer, value_.country)
        writer.name("locale")
        nameAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugResponse.Item.Form.Generic)"
    }
}
