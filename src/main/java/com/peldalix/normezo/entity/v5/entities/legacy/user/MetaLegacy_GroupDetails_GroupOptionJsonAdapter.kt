/*
 * Converts JSON objects to and from MetaLegacy.GroupDetails.GroupOption values with Moshi, using
 * one shared String adapter for fifteen text properties and one Int adapter for minLength and
 * maxLength. Reading matches each key against a fixed name table, keeps each value in a nullable
 * local, and builds the object only after the whole JSON object has been read. Every property is
 * required and non-null in both directions, and unknown keys are skipped.
 */
package com.peldalix.normezo.entity.v5.entities.legacy.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Holds no per-call state beyond the reader or writer it is given, so one instance can be reused
 * for many reads and writes.
 */
public class MetaLegacy_GroupDetails_GroupOptionJsonAdapter(moshi: Moshi) : JsonAdapter<MetaLegacy.GroupDetails.GroupOption>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson. For
     * example, "minLength" is index 15. Reordering or inserting names means the when branches must
     * be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("splashUrl", "splashBackground", "headerName", "displayPhoto", "about", "schedule", "contact", "address", "alias", "website", "acronym", "description", "accessCodePlaceHolder", "footer", "format", "minLength", "maxLength")

    /**
     * Fetched once when the adapter is built and reused for every string property in both
     * directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "splashUrl")

    /**
     * Shared by the two length properties only.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "minLength")

    /**
     * 57 is only the builder's starting capacity: "GeneratedJsonAdapter(" has 21 characters, the
     * class path has 35 and the closing parenthesis 1.
     */
    override fun toString(): String = buildString(57) { append("GeneratedJsonAdapter(").append("MetaLegacy.GroupDetails.GroupOption").append(')') }

    /**
     * Accepts keys in any order. If a key appears twice, the later value overwrites the earlier
     * one, because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): MetaLegacy.GroupDetails.GroupOption {
        // A null local means the key has not been seen yet. This is kept apart from an explicit
        // JSON null, which is rejected as soon as it is read.
        var splashUrl: String? = null
        var splashBackground: String? = null
        var headerName: String? = null
        var displayPhoto: String? = null
        var about: String? = null
        var schedule: String? = null
        var contact: String? = null
        var address: String? = null
        var alias: String? = null
        var website: String? = null
        var acronym: String? = null
        var description: String? = null
        var accessCodePlaceHolder: String? = null
        var footer: String? = null
        var format: String? = null
        var minLength: Int? = null
        var maxLength: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 for a name not in the
            // table.
            when (reader.selectName(this.options)) {
                // An explicit null value fails right away with a JsonDataException naming the
                // property, instead of waiting for the missing-property check.
                0 -> splashUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("splashUrl", "splashUrl", reader)
                1 -> splashBackground = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("splashBackground", "splashBackground", reader)
                2 -> headerName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerName", "headerName", reader)
                3 -> displayPhoto = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayPhoto", "displayPhoto", reader)
                4 -> about = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("about", "about", reader)
                5 -> schedule = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schedule", "schedule", reader)
                6 -> contact = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact", "contact", reader)
                7 -> address = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                8 -> alias = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias", "alias", reader)
                9 -> website = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("website", "website", reader)
                10 -> acronym = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acronym", "acronym", reader)
                11 -> description = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                12 -> accessCodePlaceHolder = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessCodePlaceHolder", "accessCodePlaceHolder", reader)
                13 -> footer = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("footer", "footer", reader)
                14 -> format = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                15 -> minLength = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minLength", "minLength", reader)
                16 -> maxLength = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLength", "maxLength", reader)
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, are consumed, so extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run before construction so the reader is left positioned after this object for the
        // caller.
        reader.endObject()
        // Each argument checks for an absent key in argument order, so the first missing property
        // reported is the earliest one in this list. For example, input lacking both footer and
        // maxLength fails on footer.
        return MetaLegacy.GroupDetails.GroupOption(
                splashUrl = splashUrl ?: throw Util.missingProperty("splashUrl", "splashUrl", reader),
                splashBackground = splashBackground ?: throw Util.missingProperty("splashBackground", "splashBackground", reader),
                headerName = headerName ?: throw Util.missingProperty("headerName", "headerName", reader),
                displayPhoto = displayPhoto ?: throw Util.missingProperty("displayPhoto", "displayPhoto", reader),
                about = about ?: throw Util.missingProperty("about", "about", reader),
                schedule = schedule ?: throw Util.missingProperty("schedule", "schedule", reader),
                contact = contact ?: throw Util.missingProperty("contact", "contact", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
                website = website ?: throw Util.missingProperty("website", "website", reader),
                acronym = acronym ?: throw Util.missingProperty("acronym", "acronym", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                accessCodePlaceHolder =
                accessCodePlaceHolder ?: throw Util.missingProperty("accessCodePlaceHolder", "accessCodePlaceHolder", reader),
                footer = footer ?: throw Util.missingProperty("footer", "footer", reader),
                format = format ?: throw Util.missingProperty("format", "format", reader),
                minLength = minLength ?: throw Util.missingProperty("minLength", "minLength", reader),
                maxLength = maxLength ?: throw Util.missingProperty("maxLength", "maxLength", reader)
        )
    }

    /**
     * Callers needing to write null must wrap this adapter with nullSafe(), as the exception
     * message says.
     */
    override fun toJson(writer: JsonWriter, value: MetaLegacy.GroupDetails.GroupOption?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Writes all seventeen keys in a fixed order, using the same names as the options
            // table, so the output reads back through fromJson without error.
            writer.beginObject()
            writer.name("splashUrl")
            this.stringAdapter.toJson(writer, value.splashUrl)
            writer.name("splashBackground")
            this.stringAdapter.toJson(writer, value.splashBackground)
            writer.name("headerName")
            this.stringAdapter.toJson(writer, value.headerName)
            writer.name("displayPhoto")
            this.stringAdapter.toJson(writer, value.displayPhoto)
            writer.name("about")
            this.stringAdapter.toJson(writer, value.about)
            writer.name("schedule")
            this.stringAdapter.toJson(writer, value.schedule)
            writer.name("contact")
            this.stringAdapter.toJson(writer, value.contact)
            writer.name("address")
            this.stringAdapter.toJson(writer, value.address)
            writer.name("alias")
            this.stringAdapter.toJson(writer, value.alias)
            writer.name("website")
            this.stringAdapter.toJson(writer, value.website)
            writer.name("acronym")
            this.stringAdapter.toJson(writer, value.acronym)
            writer.name("description")
            this.stringAdapter.toJson(writer, value.description)
            writer.name("accessCodePlaceHolder")
            this.stringAdapter.toJson(writer, value.accessCodePlaceHolder)
            writer.name("footer")
            this.stringAdapter.toJson(writer, value.footer)
            writer.name("format")
            this.stringAdapter.toJson(writer, value.format)
            // Writes the lengths as JSON numbers, which is the form the Int adapter expects when
            // reading them back.
            writer.name("minLength")
            this.intAdapter.toJson(writer, value.minLength)
            writer.name("maxLength")
            this.intAdapter.toJson(writer, value.maxLength)
            // Closing the object here keeps the writer's nesting balanced for whatever the caller
            // writes next.
            writer.endObject()
        }
    }
}
