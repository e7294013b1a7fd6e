/*
 * Converts a profile-update request body with eleven nullable properties to and from JSON with
 * Moshi. fromJson reads each known key through a delegate adapter chosen by type and clears one
 * bit of a mask for every key it sees. If all eleven keys appeared, the primary constructor is
 * called directly. Otherwise a reflective constructor that takes the mask is looked up once,
 * cached in constructorRef, and lets absent properties take their declared defaults. Nested photo,
 * phone number and location values go to their own adapters from the same Moshi instance.
 */
package com.peldalix.normezo.entity.http.request.profile.update

import com.peldalix.normezo.entity.v5.entities.DisplayPhoto
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateUserProfileBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserProfileBody>() {
    /**
     * The position of each name here is both the branch number in fromJson and the mask bit it
     * clears. For example, "location" is index 10 and clears bit 0x400. Reordering this list means
     * changing the when branches and the mask constants with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "canContact",
        "description",
        "displayPhoto",
        "firstName",
        "middleName",
        "gender",
        "lastName",
        "birthdate",
        "primaryPhoneNumber",
        "types",
        "location"
    )

    /**
     * The boxed Boolean type gives a nullable delegate, so a JSON null for canContact becomes null
     * rather than an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        setOf(),
        "canContact"
    )

    /**
     * One String delegate serves description, firstName, middleName, gender, lastName and
     * birthdate.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "description")

    private val displayPhotoAdapter: JsonAdapter<DisplayPhoto?> = moshi.adapter(
        DisplayPhoto::class.java,
        setOf(),
        "displayPhoto"
    )

    private val primaryPhoneNumberAdapter: JsonAdapter<UpdateUserProfileBody.PrimaryPhoneNumber?> = moshi.adapter(
        UpdateUserProfileBody.PrimaryPhoneNumber::class.java,
        setOf(),
        "primaryPhoneNumber"
    )

    /**
     * types is read as a java.util.List of String. A JSON null yields null rather than an empty
     * list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), setOf(), "types"
    )

    private val locationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java, setOf(), "location")

    @Volatile
    private var constructorRef: Constructor<UpdateUserProfileBody>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UpdateUserProfileBody" + ")"
    }

    override fun fromJson(reader: JsonReader): UpdateUserProfileBody {
        var canContact: Boolean? = null
        var description: String? = null
        var displayPhoto: DisplayPhoto? = null
        var firstName: String? = null
        var middleName: String? = null
        var gender: String? = null
        var lastName: String? = null
        var birthdate: String? = null
        var primaryPhoneNumber: UpdateUserProfileBody.PrimaryPhoneNumber? = null
        var types: List<String>? = null
        var location: Location? = null
        // Every bit starts set. Each key that is read clears its bit, even when its value is JSON
        // null. An explicit null is therefore passed through as null, while an absent key falls
        // back to the default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    canContact = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    description = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    displayPhoto = this.displayPhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    firstName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    middleName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    gender = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    lastName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    birthdate = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    primaryPhoneNumber = this.primaryPhoneNumberAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    types = this.listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    location = this.locationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                -1 -> {
                    // Unknown keys must be consumed as a name and then a value so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with the low eleven bits cleared, which means every key was seen. If
        // only canContact and description arrive, mask0 is 0xfffffffc, the check fails, and the
        // other nine properties take their defaults.
        if (mask0 == 0xfffff800.toInt()) {
            return UpdateUserProfileBody(
                canContact = canContact,
                description = description,
                displayPhoto = displayPhoto,
                firstName = firstName,
                middleName = middleName,
                gender = gender,
                lastName = lastName,
                birthdate = birthdate,
                primaryPhoneNumber = primaryPhoneNumber,
                types = types,
                location = location,
            )
        }
        // Some properties were absent: the synthetic constructor fills in their defaults from the mask
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The parameter types must match the property order of the primary constructor,
            // followed by the int mask and the marker type. MutableList stands for java.util.List
            // here.
            constructorRef = UpdateUserProfileBody::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                DisplayPhoto::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                UpdateUserProfileBody.PrimaryPhoneNumber::class.java,
                MutableList::class.java,
                Location::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        }
        // The trailing null fills the marker parameter. The mask tells the constructor which
        // arguments to replace with defaults.
        return constructorRef!!.newInstance(
            canContact,
            description,
            displayPhoto,
            firstName,
            middleName,
            gender,
            lastName,
            birthdate,
            primaryPhoneNumber,
            types,
            location,
            mask0,
            null
        )
    }

    /**
     * Every property is written, including nulls. Whether a null entry actually appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateUserProfileBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canContact")
        booleanAdapter.toJson(writer, value_.canContact)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("middleName")
        stringAdapter.toJson(writer, value_.middleName)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("birthdate")
        stringAdapter.toJson(writer, value_.birthdate)
        writer.name("primaryPhoneNumber")
        primaryPhoneNumberAdapter.toJson(writer, value_.primaryPhoneNumber)
        writer.name("types")
        listOfStringAdapter.toJson(writer, value_.types)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
