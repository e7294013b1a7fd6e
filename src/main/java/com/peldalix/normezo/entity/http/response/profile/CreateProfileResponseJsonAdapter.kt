/*
 * Converts a profile-creation response to and from a JSON object with six required keys. The
 * nested affiliations, display photo and primary phone number are read and written by adapters
 * taken once from the Moshi instance at construction. Reading gathers each key into a nullable
 * local and builds the object only after the closing brace, so input keys may come in any order.
 * Writing always emits all six keys in the alphabetical order of the options list.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateProfileResponse>() {
    /**
     * The order of these names sets the indexes that selectName returns in fromJson, so inserting
     * a name shifts every branch after it.
     */
    private val options = JsonReader.Options.of("affiliations", "canContact", "displayPhoto", "id", "primaryPhoneNumber", "types")

    /**
     * List<Affiliation> has no class literal, so the element type is built at runtime; emptySet
     * means no qualifier annotations.
     */
    private val affiliationsAdapter = moshi.adapter<List<CreateProfileResponse.Affiliation>>(Types.newParameterizedType(List::class.java, CreateProfileResponse.Affiliation::class.java), emptySet(), "affiliations")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "canContact")

    private val displayPhotoAdapter: JsonAdapter<CreateProfileResponse.DisplayPhoto> = moshi.adapter(CreateProfileResponse.DisplayPhoto::class.java, emptySet(), "displayPhoto")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val primaryPhoneNumberAdapter: JsonAdapter<CreateProfileResponse.PrimaryPhoneNumber> = moshi.adapter(CreateProfileResponse.PrimaryPhoneNumber::class.java, emptySet(), "primaryPhoneNumber")

    private val typesAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "types")

    override fun toString(): String = "GeneratedJsonAdapter(CreateProfileResponse)"

    override fun fromJson(reader: JsonReader): CreateProfileResponse {
        var affiliations: List<CreateProfileResponse.Affiliation>? = null
        var canContact: Boolean? = null
        var displayPhoto: CreateProfileResponse.DisplayPhoto? = null
        var id: Int? = null
        var primaryPhoneNumber: CreateProfileResponse.PrimaryPhoneNumber? = null
        var types: List<String>? = null
        reader.beginObject()
        // A key that appears twice overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once rather than treated as absent, with a
                // JsonDataException that names the property and the reader path.
                0 -> affiliations = affiliationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("affiliations", "affiliations", reader)
                1 -> canContact = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canContact", "canContact", reader)
                2 -> displayPhoto = displayPhotoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayPhoto", "displayPhoto", reader)
                3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> primaryPhoneNumber = primaryPhoneNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryPhoneNumber", "primaryPhoneNumber", reader)
                5 -> types = typesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_", "types", reader)
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // must be skipped before its value; extra server fields are then ignored
                    // rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor argument order, so for the input {} the error
        // reports affiliations first even though all six keys are absent.
        return CreateProfileResponse(affiliations ?: throw Util.missingProperty("affiliations", "affiliations", reader), canContact
                ?: throw Util.missingProperty("canContact", "canContact", reader), displayPhoto
                ?: throw Util.missingProperty("displayPhoto", "displayPhoto", reader), id
                ?: throw Util.missingProperty("id", "id", reader), primaryPhoneNumber
                ?: throw Util.missingProperty("primaryPhoneNumber", "primaryPhoneNumber", reader),
                types ?: throw Util.missingProperty("types_", "types", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateProfileResponse?) {
        // A plain adapter rejects null; wrapping it with nullSafe() makes it write a JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("affiliations")
        affiliationsAdapter.toJson(writer, value_.affiliations)
        writer.name("canContact")
        booleanAdapter.toJson(writer, value_.canContact)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("primaryPhoneNumber")
        primaryPhoneNumberAdapter.toJson(writer, value_.primaryPhoneNumber)
        writer.name("types")
        typesAdapter.toJson(writer, value_.types)
        writer.endObject()
    }
}
