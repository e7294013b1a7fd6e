/*
 * Converts between JSON objects and VerifyGroupResponse values with Moshi's streaming JsonReader
 * and JsonWriter. Reading matches each key against the options table and passes the value to the
 * child adapter for that type. Each value is held in a local until the object closes, and only
 * then is the response built, so all 22 keys must be present and none may be null. Writing runs
 * the other way and always emits all 22 keys in one fixed order. The child adapters are looked up
 * once from the Moshi instance at construction and reused on every call.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * The Moshi instance is used only while the fields below are initialised, to look up the child
 * adapters. It is not kept afterwards.
 */
class VerifyGroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyGroupResponse>() {
    /**
     * selectName returns the position of the matched name in this list, and the when branches 0 to
     * 21 in fromJson depend on that exact order. Inserting or removing a name shifts every later
     * index, so the branches must be renumbered to match.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("about", "accessCode",
        "accessDefinition", "accessType", "acronym", "address", "alias", "canJoin", "contact",
        "description", "displayPhoto", "footer", "format", "hasReferral", "id", "name",
        "referralCode", "referrer", "schedule", "splash", "userAccess", "website")

    /**
     * One adapter serves all 13 String fields, from about through website, for both reading and
     * writing.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "about")

    @JvmField
    val accessCodeAdapter: JsonAdapter<AccessCode> = moshi.adapter(AccessCode::class.java,
        setOf(), "accessCode")

    @JvmField
    val accessDefinitionAdapter: JsonAdapter<AccessDefinition> =
        moshi.adapter(AccessDefinition::class.java, setOf(), "accessDefinition")

    /**
     * Shared by the two Boolean fields, canJoin and hasReferral.
     */
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        setOf(), "canJoin")

    @JvmField
    val displayPhotoAdapter: JsonAdapter<DisplayPhoto> =
        moshi.adapter(DisplayPhoto::class.java, setOf(), "displayPhoto")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
        "id")

    @JvmField
    val referrerAdapter: JsonAdapter<Referrer> = moshi.adapter(Referrer::class.java,
        setOf(), "referrer")

    @JvmField
    val splashAdapter: JsonAdapter<Splash> = moshi.adapter(Splash::class.java,
        setOf(), "splash")

    @JvmField
    val userAccessAdapter: JsonAdapter<UserAccess> = moshi.adapter(UserAccess::class.java,
        setOf(), "userAccess")

    /**
     * Builds the response in two phases. The loop collects values by key in whatever order they
     * arrive, and the constructor call afterwards checks that every key was seen.
     */
    override fun fromJson(reader: JsonReader): VerifyGroupResponse {
        reader.beginObject()
        // Null in these locals means "not seen yet". A JSON null is rejected as it is read, so a
        // local can only still be null after the loop if its key was absent.
        var about: String? = null
        var accessCode: AccessCode? = null
        var accessDefinition: AccessDefinition? = null
        var accessType: String? = null
        var acronym: String? = null
        var address: String? = null
        var alias: String? = null
        var canJoin: Boolean? = null
        var contact: String? = null
        var description: String? = null
        var displayPhoto: DisplayPhoto? = null
        var footer: String? = null
        var format: String? = null
        var hasReferral: Boolean? = null
        var id: Int? = null
        var name: String? = null
        var referralCode: String? = null
        var referrer: Referrer? = null
        var schedule: String? = null
        var splash: Splash? = null
        var userAccess: UserAccess? = null
        var website: String? = null
        while (reader.hasNext()) {
            // If a key appears twice, its branch runs twice and the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a null value fails at once with a JsonDataException from
                    // unexpectedNull, which names the property and the reader's current path.
                    about = stringAdapter.fromJson(reader) ?: throw unexpectedNull("about", "about",
                        reader)
                }
                1 -> {
                    accessCode = accessCodeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "accessCode", "accessCode", reader)
                }
                2 -> {
                    accessDefinition = accessDefinitionAdapter.fromJson(reader) ?: throw
                    unexpectedNull("accessDefinition", "accessDefinition", reader)
                }
                3 -> {
                    accessType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "accessType", "accessType", reader)
                }
                4 -> {
                    acronym = stringAdapter.fromJson(reader) ?: throw unexpectedNull("acronym",
                        "acronym", reader)
                }
                5 -> {
                    address = stringAdapter.fromJson(reader) ?: throw unexpectedNull("address",
                        "address", reader)
                }
                6 -> {
                    alias = stringAdapter.fromJson(reader) ?: throw unexpectedNull("alias", "alias",
                        reader)
                }
                7 -> {
                    canJoin = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canJoin",
                        "canJoin", reader)
                }
                8 -> {
                    contact = stringAdapter.fromJson(reader) ?: throw unexpectedNull("contact",
                        "contact", reader)
                }
                9 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
                        "description", reader)
                }
                10 -> {
                    displayPhoto = displayPhotoAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "displayPhoto", "displayPhoto", reader)
                }
                11 -> {
                    footer = stringAdapter.fromJson(reader) ?: throw unexpectedNull("footer",
                        "footer", reader)
                }
                12 -> {
                    format = stringAdapter.fromJson(reader) ?: throw unexpectedNull("format",
                        "format", reader)
                }
                13 -> {
                    hasReferral = booleanAdapter.fromJson(reader) ?: throw
                    unexpectedNull("hasReferral", "hasReferral", reader)
                }
                14 -> {
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                15 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                }
                16 -> {
                    referralCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "referralCode", "referralCode", reader)
                }
                17 -> {
                    referrer = referrerAdapter.fromJson(reader) ?: throw unexpectedNull("referrer",
                        "referrer", reader)
                }
                18 -> {
                    schedule = stringAdapter.fromJson(reader) ?: throw unexpectedNull("schedule",
                        "schedule", reader)
                }
                19 -> {
                    splash = splashAdapter.fromJson(reader) ?: throw unexpectedNull("splash",
                        "splash", reader)
                }
                20 -> {
                    userAccess = userAccessAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "userAccess", "userAccess", reader)
                }
                21 -> {
                    website = stringAdapter.fromJson(reader) ?: throw unexpectedNull("website",
                        "website", reader)
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // When selectName finds no match, the name has not been consumed yet. skipName
                    // must therefore come before skipValue, which then discards the whole value,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left positioned after this object for
        // whatever encloses it.
        reader.endObject()
        // Any key that never arrived throws missingProperty here, naming the first absent field in
        // this argument order. For example, a body lacking only "splash" fails on splash, even if
        // earlier keys were all valid.
        return VerifyGroupResponse(
            about = about ?: throw missingProperty("about", "about", reader),
            accessCode = accessCode ?: throw missingProperty("accessCode", "accessCode", reader),
            accessDefinition = accessDefinition ?: throw missingProperty("accessDefinition", "accessDefinition", reader),
            accessType = accessType ?: throw missingProperty("accessType", "accessType", reader),
            acronym = acronym ?: throw missingProperty("acronym", "acronym", reader),
            address = address ?: throw missingProperty("address", "address", reader),
            alias = alias ?: throw missingProperty("alias", "alias", reader),
            canJoin = canJoin ?: throw missingProperty("canJoin", "canJoin", reader),
            contact = contact ?: throw missingProperty("contact", "contact", reader),
            description = description ?: throw missingProperty("description", "description", reader),
            displayPhoto = displayPhoto ?: throw missingProperty("displayPhoto", "displayPhoto", reader),
            footer = footer ?: throw missingProperty("footer", "footer", reader),
            format = format ?: throw missingProperty("format", "format", reader),
            hasReferral = hasReferral ?: throw missingProperty("hasReferral", "hasReferral", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            referralCode = referralCode ?: throw missingProperty("referralCode", "referralCode", reader),
            referrer = referrer ?: throw missingProperty("referrer", "referrer", reader),
            schedule = schedule ?: throw missingProperty("schedule", "schedule", reader),
            splash = splash ?: throw missingProperty("splash", "splash", reader),
            userAccess = userAccess ?: throw missingProperty("userAccess", "userAccess", reader),
            website = website ?: throw missingProperty("website", "website", reader)
        )
    }

    /**
     * A null value is refused with NullPointerException. Callers that need to write null must wrap
     * this adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: VerifyGroupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, whatever order they had when
        // read. All 22 are always written, because every property is non-null.
        writer.beginObject()
        writer.name("about")
        stringAdapter.toJson(writer, value_.about)
        writer.name("accessCode")
        accessCodeAdapter.toJson(writer, value_.accessCode)
        writer.name("accessDefinition")
        accessDefinitionAdapter.toJson(writer, value_.accessDefinition)
        writer.name("accessType")
        stringAdapter.toJson(writer, value_.accessType)
        writer.name("acronym")
        stringAdapter.toJson(writer, value_.acronym)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("canJoin")
        booleanAdapter.toJson(writer, value_.canJoin)
        writer.name("contact")
        stringAdapter.toJson(writer, value_.contact)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("footer")
        stringAdapter.toJson(writer, value_.footer)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.name("hasReferral")
        booleanAdapter.toJson(writer, value_.hasReferral)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("referralCode")
        stringAdapter.toJson(writer, value_.referralCode)
        writer.name("referrer")
        referrerAdapter.toJson(writer, value_.referrer)
        writer.name("schedule")
        stringAdapter.toJson(writer, value_.schedule)
        writer.name("splash")
        splashAdapter.toJson(writer, value_.splash)
        writer.name("userAccess")
        userAccessAdapter.toJson(writer, value_.userAccess)
        writer.name("website")
        stringAdapter.toJson(writer, value_.website)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, which appears when the adapter is printed or
     * logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(VerifyGroupResponse)"
    }
}
