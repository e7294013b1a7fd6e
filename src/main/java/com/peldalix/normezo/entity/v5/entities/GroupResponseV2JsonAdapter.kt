/*
 * Converts GroupResponseV2 to and from a JSON object with Moshi. fromJson matches keys against an
 * eleven-name table by index, reads each through a delegate adapter and clears the mask bit of
 * each defaultable property it sees. The final mask chooses between calling the constructor
 * directly and calling the reflected defaults constructor, which is cached after its first lookup.
 * toJson writes all eleven properties in the table's order.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class GroupResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<GroupResponseV2>() {
    /**
     * Each name's index is its when-branch number, its mask bit and its constructor parameter
     * position, so changing the order means changing all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "about", "canJoin", "displayPhoto", "name", "displayIcon", "privacy", "country",
        "memberCount", "createdAt", "acronym")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "id"
    )

    /**
     * Declared non-null, but shared by all six String properties (about, name, privacy, country,
     * createdAt, acronym), whose results go into nullable locals with no null check.
     */
    private val aboutAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "about"
    )

    private val canJoinAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "canJoin"
    )

    private val displayPhotoAdapter: JsonAdapter<GroupResponseV2.DisplayPhoto?> = moshi.adapter(
        GroupResponseV2.DisplayPhoto::class.java,
        emptySet(), "displayPhoto"
    )

    private val displayIconAdapter: JsonAdapter<GroupResponseV2.DisplayIcon?> = moshi.adapter(
        GroupResponseV2.DisplayIcon::class.java,
        emptySet(), "displayIcon"
    )

    /**
     * Declared Int?, and its result is stored without a null check, matching the nullable
     * Int::class.javaObjectType slot of the reflected constructor.
     */
    private val memberCountAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "memberCount"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GroupResponseV2)"

    override fun fromJson(reader: JsonReader): GroupResponseV2 {
        // Bit n tracks the property at index n. Bit 0 (id) is never cleared, because id has no
        // default and is checked through missingProperty instead.
        var mask = -1
        var id: Int? = null
        var about: String? = null
        var canJoin: Boolean? = null
        var displayPhoto: GroupResponseV2.DisplayPhoto? = null
        var name: String? = null
        var displayIcon: GroupResponseV2.DisplayIcon? = null
        var privacy: String? = null
        var country: String? = null
        // Starts as null, unlike memberCount in GroupResponse's adapter, because both constructors
        // here take memberCount as a nullable Int.
        var memberCount: Int? = null
        var createdAt: String? = null
        var acronym: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws at once; an absent id throws later, when the
                // constructor arguments are built.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    // An explicit JSON null still clears the bit, so the property ends up null
                    // instead of taking its declared default; only an absent key gets the default.
                    about = aboutAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    canJoin = canJoinAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    displayPhoto = displayPhotoAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    name = aboutAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    displayIcon = displayIconAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    privacy = aboutAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    country = aboutAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    memberCount = memberCountAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    createdAt = aboutAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    acronym = aboutAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 1 to 10 cleared and all others set means all ten defaultable fields were read, so
        // the plain constructor is enough. Any missing one leaves its bit set and takes the
        // reflective path.
        return if (mask == 0xfffff801.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GroupResponseV2(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                about = about,
                canJoin = canJoin,
                displayPhoto = displayPhoto,
                name = name,
                displayIcon = displayIcon,
                privacy = privacy,
                country = country,
                memberCount = memberCount,
                createdAt = createdAt,
                acronym = acronym
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val constructor = this.constructorRef ?: GroupResponseV2::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType, GroupResponseV2.DisplayPhoto::class.java,
                String::class.java, GroupResponseV2.DisplayIcon::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Passes the eleven values in parameter order, then the mask, then null for the marker
            // slot. Example: {"id":5,"name":"A"} leaves mask 0xffffffef. name is kept as "A", and
            // the other nine defaultable properties take their declared defaults, such as "" for
            // about and false for canJoin.
            constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                about,
                canJoin,
                displayPhoto,
                name,
                displayIcon,
                privacy,
                country,
                memberCount,
                createdAt,
                acronym,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<GroupResponseV2>? = null

    /**
     * After rejecting a null value, calls writer.name for each of the eleven properties in
     * name-table order, null values included, and writes each value through the same delegate
     * fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value: GroupResponseV2?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("about")
        aboutAdapter.toJson(writer, value.about)
        writer.name("canJoin")
        canJoinAdapter.toJson(writer, value.canJoin)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value.displayPhoto)
        writer.name("name")
        aboutAdapter.toJson(writer, value.name)
        writer.name("displayIcon")
        displayIconAdapter.toJson(writer, value.displayIcon)
        writer.name("privacy")
        aboutAdapter.toJson(writer, value.privacy)
        writer.name("country")
        aboutAdapter.toJson(writer, value.country)
        writer.name("memberCount")
        memberCountAdapter.toJson(writer, value.memberCount)
        writer.name("createdAt")
        aboutAdapter.toJson(writer, value.createdAt)
        writer.name("acronym")
        aboutAdapter.toJson(writer, value.acronym)
        writer.endObject()
    }
    
}
