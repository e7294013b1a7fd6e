/*
 * Maps User to and from a JSON object whose only required key is id, an Int. Other keys are
 * skipped. A missing id or a null id throws a JsonDataException, and writing produces exactly
 * {"id":n}.
 */
package com.peldalix.normezo.entity.http.response.installation.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")

    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        var id: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"id":7,"extra":true} sets id to 7 and skips "extra". {"id":null}
                // throws unexpectedNull at this point.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this line with id still null and throws missingProperty for
        // id.
        return User(
            id = id ?: throw missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(User)"
    }
}
