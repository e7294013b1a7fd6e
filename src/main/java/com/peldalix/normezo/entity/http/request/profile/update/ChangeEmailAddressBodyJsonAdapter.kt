/*
 * Maps the change-email request body to and from a JSON object with one required string,
 * emailAddress. Parsing walks the keys, keeps only emailAddress and requires it to be present and
 * non-null. Serialising writes that key alone.
 */
package com.peldalix.normezo.entity.http.request.profile.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChangeEmailAddressBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeEmailAddressBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emailAddress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "emailAddress")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ChangeEmailAddressBody" + ")"
    }

    override fun fromJson(reader: JsonReader): ChangeEmailAddressBody {
        var emailAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than emailAddress come back as -1 and are skipped together with their
            // values. Any string value is accepted, since no check of the address format happens
            // here.
            when (reader.selectName(this.options)) {
                // A JSON null value throws at once, and a repeated key keeps its last value.
                0 -> emailAddress = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("emailAddress", "emailAddress", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null at this point means the key was absent from the object, which is reported through
        // missingProperty.
        return ChangeEmailAddressBody(
            emailAddress = emailAddress ?: throw missingProperty("emailAddress", "emailAddress", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeEmailAddressBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.emailAddress)
        writer.endObject()
    }
}
