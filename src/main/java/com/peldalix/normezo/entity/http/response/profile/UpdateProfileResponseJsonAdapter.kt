/*
 * Converts UpdateProfileResponse to and from a JSON object with nine keys, handing each nested or
 * list value to an adapter obtained from the Moshi instance passed in. fromJson accepts the keys
 * in any order and skips unknown ones. It records in a bit mask which keys were present. It then
 * calls the primary constructor when all nine appeared, or otherwise a cached reflective
 * constructor that takes the mask so omitted properties get their defaults. toJson writes all nine
 * names in declaration order.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileResponse>() {

    /**
     * The position of each name here is the index selectName returns, and the when branches and
     * mask bits in fromJson follow the same order; adding or reordering a name means changing all
     * three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user",
        "primaryPhoneNumber",
        "firstName",
        "lastName",
        "birthdate",
        "gender",
        "description",
        "types",
        "location")

    private val userAdapter: JsonAdapter<UpdateProfileResponse.User> = moshi.adapter<UpdateProfileResponse.User>(UpdateProfileResponse.User::class.java, emptySet(), "user")

    private val primaryPhoneNumberAdapter: JsonAdapter<UpdateProfileResponse.PrimaryPhoneNumber> = moshi.adapter<UpdateProfileResponse.PrimaryPhoneNumber>(UpdateProfileResponse.PrimaryPhoneNumber::class.java, emptySet(), "primaryPhoneNumber")

    /**
     * This one String adapter is shared by firstName, lastName, birthdate, gender and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "firstName")

    private val typesAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "types")

    private val locationAdapter: JsonAdapter<UpdateProfileResponse.Location> = moshi.adapter<UpdateProfileResponse.Location>(UpdateProfileResponse.Location::class.java, emptySet(), "location")

    /**
     * Holds the reflective constructor after the first object built with missing keys; being
     * volatile, a stored reference is visible to other threads, and a race between first calls
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateProfileResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateProfileResponse)"

    override fun fromJson(reader: JsonReader): UpdateProfileResponse {
        reader.beginObject()
        var user: UpdateProfileResponse.User? = null
        var primaryPhoneNumber: UpdateProfileResponse.PrimaryPhoneNumber? = null
        var firstName: String? = null
        var lastName: String? = null
        var birthdate: String? = null
        var gender: String? = null
        var description: String? = null
        var types: List<String>? = null
        var location: UpdateProfileResponse.Location? = null
        // Starts with every bit set; key index n clears bit n, so index 0 clears bit 0 and index 8
        // clears bit 8, and a repeated key keeps its later value while leaving the mask unchanged.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    user = userAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    primaryPhoneNumber = primaryPhoneNumberAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    birthdate = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    gender = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    description = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    types = typesAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    location = locationAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // A name outside options (-1) has its name and value skipped, so extra fields
                    // in the body do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffe00 only when all nine low bits were cleared, meaning every key appeared;
        // a body with only user and types leaves -1 and ~0x1 and ~0x80 = 0xffffff7e, so the
        // reflective branch runs.
        if (_mask0 == 0xfffffe00.toInt()) {
            return UpdateProfileResponse(user, primaryPhoneNumber, firstName,
                    lastName, birthdate, gender, description, types, location)
        } else {
            // Some fields were absent: use the synthetic constructor so their defaults apply
            val _result = null
            // The parameter types must match the nine properties in declaration order plus the Int
            // mask and the marker class; if a property type changes, this list must change too or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<UpdateProfileResponse> = this.constructorRef ?: UpdateProfileResponse::class.java.getDeclaredConstructor(UpdateProfileResponse.User::class.java,
                    UpdateProfileResponse.PrimaryPhoneNumber::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    List::class.java, UpdateProfileResponse.Location::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Bits still set in _mask0 tell the constructor which arguments to replace with their
            // defaults, and the null _result fills the marker parameter.
            return localConstructor.newInstance(user, primaryPhoneNumber, firstName, lastName, birthdate, gender,
                    description, types, location, _mask0, _result)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateProfileResponse?) {
        // A null top-level value is rejected here instead of being written as JSON null.
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("primaryPhoneNumber")
        primaryPhoneNumberAdapter.toJson(writer, value_.primaryPhoneNumber)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("birthdate")
        stringAdapter.toJson(writer, value_.birthdate)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("types")
        typesAdapter.toJson(writer, value_.types)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
