/*
 * Converts a GroupResponse to and from a JSON object with Moshi, one property per key. fromJson
 * walks the object's keys, matches each against a fixed name table by index, reads the value
 * through a per-type delegate adapter and clears one mask bit for each defaultable property it
 * sees. At the end the mask decides between two paths: call the Kotlin constructor with every
 * argument, or call the synthetic defaults constructor so it fills the absent ones. That
 * constructor is found by reflection once and then cached. toJson writes all twenty-five
 * properties back in the same fixed order.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class GroupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupResponse>() {
    /**
     * selectName returns a key's position in this list, so index n here must match branch n in
     * fromJson and bit n of the mask. The same order is also the parameter order of the reflected
     * constructor, which reads its mask bits by position, so inserting or reordering a name shifts
     * all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "about", "accessCode", "accessDefinition",
        "acronym", "address", "alias",
        "canJoin", "contact", "description",
        "displayPhoto", "footer", "format",
        "hasReferral", "id", "name", "referralCode",
        "schedule", "splash", "userAccess",
        "website", "displayIcon", "privacy",
        "country", "memberCount", "createdAt"
    )

    /**
     * Shared by every nullable String property, not just about: acronym, address, alias, contact,
     * description, footer, format, name, referralCode, website, privacy, country and createdAt all
     * read and write through it.
     */
    private val aboutAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "about"
    )

    private val accessCodeAdapter: JsonAdapter<GroupResponse.AccessCode> =
        moshi.adapter(
            GroupResponse.AccessCode::class.java,
            emptySet(), "accessCode"
        )

    private val accessDefinitionAdapter: JsonAdapter<GroupResponse.AccessDefinition> =
        moshi.adapter(
            GroupResponse.AccessDefinition::class.java,
            emptySet(), "accessDefinition"
        )

    /**
     * Also reads and writes hasReferral, which shares the boxed Boolean type.
     */
    private val canJoinAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "canJoin"
    )

    private val displayPhotoAdapter: JsonAdapter<DisplayPhoto?> = moshi.adapter(
        DisplayPhoto::class.java,
        emptySet(), "displayPhoto"
    )

    /**
     * Primitive int adapter, also used for memberCount; both read sites throw unexpectedNull when
     * it yields null rather than store one.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "id"
    )

    /**
     * Same String type as aboutAdapter, but kept for schedule alone, whose read rejects null and
     * whose argument the direct path casts to a non-null String.
     */
    private val scheduleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "schedule"
    )

    private val splashAdapter: JsonAdapter<GroupResponse.Splash?> =
        moshi.adapter(
            GroupResponse.Splash::class.java,
            emptySet(), "splash"
        )

    private val userAccessAdapter: JsonAdapter<GroupResponse.UserAccess?> =
        moshi.adapter(
            GroupResponse.UserAccess::class.java,
            emptySet(), "userAccess"
        )

    private val displayIconAdapter: JsonAdapter<GroupResponse.DisplayIcon?> =
        moshi.adapter(
            GroupResponse.DisplayIcon::class.java,
            emptySet(), "displayIcon"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(GroupResponse)"
    }

    /**
     * Keys may come in any order, and unknown keys are skipped. A repeated key overwrites its
     * local, so the last value wins, and every key except id clears its mask bit. Throws if id is
     * absent or null, or if schedule or memberCount is present as JSON null.
     */
    override fun fromJson(reader: JsonReader): GroupResponse {
        // Starts with all 32 bits set; bit n stands for the property at index n in the name table.
        // Bit 13 (id) and bits 25 to 31 are never cleared.
        var mask = -1
        var about: String? = null
        var accessCode: GroupResponse.AccessCode? = null
        var accessDefinition: GroupResponse.AccessDefinition? = null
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
        var schedule: String? = null
        var splash: GroupResponse.Splash? = null
        var userAccess: GroupResponse.UserAccess? = null
        var website: String? = null
        var displayIcon: GroupResponse.DisplayIcon? = null
        var privacy: String? = null
        var country: String? = null
        // Starts at 0 rather than null, so it is never null when cast to Int or handed to the
        // primitive int parameter of the reflected constructor, even when the key is absent.
        var memberCount: Int? = 0
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    about = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    accessCode = accessCodeAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    accessDefinition = accessDefinitionAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    acronym = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    address = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    alias = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    canJoin = canJoinAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    contact = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    description = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    displayPhoto = displayPhotoAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    footer = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    format = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    hasReferral = canJoinAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }
                // id clears no mask bit; its presence is checked instead by the missingProperty
                // throw when the constructor arguments are built.
                13 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                14 -> {
                    name = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00004000.inv()
                }
                15 -> {
                    referralCode = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00008000.inv()
                }
                16 -> {
                    // A JSON null here throws instead of clearing bit 16. So whenever that bit is
                    // cleared, schedule holds a non-null String, which the cast in the direct path
                    // relies on.
                    schedule = scheduleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "schedule", "schedule", reader
                    )
                    mask = mask and 0x00010000.inv()
                }
                17 -> {
                    splash = splashAdapter.fromJson(reader)
                    mask = mask and 0x00020000.inv()
                }
                18 -> {
                    userAccess = userAccessAdapter.fromJson(reader)
                    mask = mask and 0x00040000.inv()
                }
                19 -> {
                    website = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00080000.inv()
                }
                20 -> {
                    displayIcon = displayIconAdapter.fromJson(reader)
                    mask = mask and 0x00100000.inv()
                }
                21 -> {
                    privacy = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00200000.inv()
                }
                22 -> {
                    country = aboutAdapter.fromJson(reader)
                    mask = mask and 0x00400000.inv()
                }
                23 -> {
                    memberCount = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "memberCount", "memberCount", reader
                    )
                    mask = mask and 0x00800000.inv()
                }
                24 -> {
                    createdAt = aboutAdapter.fromJson(reader)
                    mask = mask and 0x01000000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfe002000 has only bit 13 and bits 25 to 31 set, so it matches only when all 24 keys
        // other than id were read. Example: {"id":1,"schedule":"x"} clears only bit 16, leaving
        // 0xfffeffff. The reflective branch then runs, and declared defaults replace every
        // argument whose bit is still set.
        return if (mask == 0xfe002000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GroupResponse(
                about = about,
                accessCode = accessCode,
                accessDefinition = accessDefinition,
                acronym = acronym,
                address = address,
                alias = alias,
                canJoin = canJoin,
                contact = contact,
                description = description,
                displayPhoto = displayPhoto,
                footer = footer,
                format = format,
                hasReferral = hasReferral,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                referralCode = referralCode,
                schedule = schedule as String,
                splash = splash,
                userAccess = userAccess,
                website = website,
                displayIcon = displayIcon,
                privacy = privacy,
                country = country,
                memberCount = memberCount as Int,
                createdAt = createdAt
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<GroupResponse> = this.constructorRef ?:
            GroupResponse::class.java.getDeclaredConstructor(
                String::class.java, GroupResponse.AccessCode::class.java, GroupResponse.AccessDefinition::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
                String::class.java, DisplayPhoto::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, GroupResponse.Splash::class.java,
                GroupResponse.UserAccess::class.java, String::class.java, GroupResponse.DisplayIcon::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // DefaultConstructorMarker slot. Each set bit in the mask makes the synthetic
            // constructor use that parameter's declared default instead of the value passed. The
            // lookup above runs before the id check, so a missing id still leaves the constructor
            // cached.
            localConstructor.newInstance(
                about,
                accessCode,
                accessDefinition,
                acronym,
                address,
                alias,
                canJoin,
                contact,
                description,
                displayPhoto,
                footer,
                format,
                hasReferral,
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                referralCode,
                schedule,
                splash,
                userAccess,
                website,
                displayIcon,
                privacy,
                country,
                memberCount,
                createdAt,
                mask,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<GroupResponse>? = null

    /**
     * Rejects a null value outright. Otherwise it calls writer.name for all 25 properties in
     * name-table order, even when the value is null, and writes each value through the same
     * delegate fromJson reads it with.
     */
    override fun toJson(writer: JsonWriter, value: GroupResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("about")
        aboutAdapter.toJson(writer, (value as GroupResponse?)!!.about)
        writer.name("accessCode")
        accessCodeAdapter.toJson(writer, value!!.accessCode)
        writer.name("accessDefinition")
        accessDefinitionAdapter.toJson(writer, value!!.accessDefinition)
        writer.name("acronym")
        aboutAdapter.toJson(writer, value!!.acronym)
        writer.name("address")
        aboutAdapter.toJson(writer, value!!.address)
        writer.name("alias")
        aboutAdapter.toJson(writer, value!!.alias)
        writer.name("canJoin")
        canJoinAdapter.toJson(writer, value!!.canJoin)
        writer.name("contact")
        aboutAdapter.toJson(writer, value!!.contact)
        writer.name("description")
        aboutAdapter.toJson(writer, value!!.description)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value!!.displayPhoto)
        writer.name("footer")
        aboutAdapter.toJson(writer, value!!.footer)
        writer.name("format")
        aboutAdapter.toJson(writer, value!!.format)
        writer.name("hasReferral")
        canJoinAdapter.toJson(writer, value!!.hasReferral)
        writer.name("id")
        idAdapter.toJson(writer, value!!.id)
        writer.name("name")
        aboutAdapter.toJson(writer, value!!.name)
        writer.name("referralCode")
        aboutAdapter.toJson(writer, value!!.referralCode)
        writer.name("schedule")
        scheduleAdapter.toJson(writer, value!!.schedule)
        writer.name("splash")
        splashAdapter.toJson(writer, value!!.splash)
        writer.name("userAccess")
        userAccessAdapter.toJson(writer, value!!.userAccess)
        writer.name("website")
        aboutAdapter.toJson(writer, value!!.website)
        writer.name("displayIcon")
        displayIconAdapter.toJson(writer, value!!.displayIcon)
        writer.name("privacy")
        aboutAdapter.toJson(writer, value!!.privacy)
        writer.name("country")
        aboutAdapter.toJson(writer, value!!.country)
        writer.name("memberCount")
        idAdapter.toJson(writer, value!!.memberCount)
        writer.name("createdAt")
        aboutAdapter.toJson(writer, value!!.createdAt)
        writer.endObject()
    }

}
