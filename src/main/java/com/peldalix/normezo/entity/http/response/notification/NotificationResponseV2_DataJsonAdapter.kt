/*
 * Reads and writes one notification entry, a JSON object with nine known names, as
 * NotificationResponseV2.Data. While fromJson reads, it records in a bit mask which names it has
 * seen. If all nine were present it calls the Kotlin constructor directly. Otherwise it calls
 * Data's reflective defaults constructor, passing the mask so each missing field takes its
 * declared default. That constructor is looked up on first need and cached in constructorRef.
 * toJson always writes all nine names.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationResponseV2_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponseV2.Data>() {

    /**
     * The position of each name is the selectName index, and it also fixes that field's bit in
     * mask0: position n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "source",
        "target",
        "createdAt",
        "isRead",
        "displayPhoto",
        "secondaryDisplayPhoto",
        "message",
        "deeplink"
    )

    /**
     * Only "id" uses this boxed Int adapter, so a JSON null can be read as null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val sourceAdapter: JsonAdapter<NotificationResponseV2.Data.Source?> =
        moshi.adapter(NotificationResponseV2.Data.Source::class.java, emptySet(), "source")

    private val targetAdapter: JsonAdapter<NotificationResponseV2.Data.Target?> =
        moshi.adapter(NotificationResponseV2.Data.Target::class.java, emptySet(), "target")

    /**
     * Shared by the three string fields: createdAt, message and deeplink.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRead")

    /**
     * Shared by displayPhoto and secondaryDisplayPhoto, which have the same type.
     */
    private val displayPhotoAdapter: JsonAdapter<NotificationResponseV2.Data.DisplayPhoto?> =
        moshi.adapter(NotificationResponseV2.Data.DisplayPhoto::class.java, emptySet(), "displayPhoto")

    @Volatile
    private var constructorRef: Constructor<NotificationResponseV2.Data>? = null

    override fun fromJson(reader: JsonReader): NotificationResponseV2.Data {
        // All bits start set, meaning "not seen". Each known name clears its own bit, and only the
        // low nine bits are ever cleared.
        var mask0 = -1
        var id: Int? = null
        var source: NotificationResponseV2.Data.Source? = null
        var target: NotificationResponseV2.Data.Target? = null
        var createdAt: String? = null
        var isRead: Boolean? = null
        var displayPhoto: NotificationResponseV2.Data.DisplayPhoto? = null
        var secondaryDisplayPhoto: NotificationResponseV2.Data.DisplayPhoto? = null
        var message: String? = null
        var deeplink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = integerAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // reaches the constructor as null and does not fall back to the default.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    source = sourceAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    target = targetAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    isRead = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    displayPhoto = displayPhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    secondaryDisplayPhoto = displayPhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    deeplink = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its low nine bits cleared, meaning every name was seen. For example, if
        // only "id" and "message" appear, mask0 = -1 & ~1 & ~128 = -130, which does not match, so
        // the reflective path is taken.
        if (mask0 == -512) {
            return NotificationResponseV2.Data(
                id = id,
                source = source,
                target = target,
                createdAt = createdAt,
                isRead = isRead,
                displayPhoto = displayPhoto,
                secondaryDisplayPhoto = secondaryDisplayPhoto,
                message = message,
                deeplink = deeplink
            )
        } else {
            // Reads the cached field into a local, so the null check and the later call use the
            // same reference.
            @Suppress("UNCHECKED_CAST")
            var constructor = this.constructorRef
            if (constructor == null) {
                // Looks up Data's Kotlin defaults constructor: the nine field types in declaration
                // order, then a primitive int mask, then Moshi's DefaultConstructorMarker type.
                // The parameter list must follow Data's constructor exactly, or the lookup throws.
                constructor = NotificationResponseV2.Data::class.java.getDeclaredConstructor(
                    Integer::class.java,
                    NotificationResponseV2.Data.Source::class.java,
                    NotificationResponseV2.Data.Target::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    NotificationResponseV2.Data.DisplayPhoto::class.java,
                    NotificationResponseV2.Data.DisplayPhoto::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Two threads may both do the lookup before either stores the result. Each finds
                // the same constructor, so whichever store comes last does not change the outcome.
                this.constructorRef = constructor
            }
            // Parameters whose bit is still set in mask0 get the defaults declared in Data, and
            // the values passed for them here are ignored. The final null fills the marker slot.
            return constructor!!.newInstance(
                id,
                source,
                target,
                createdAt,
                isRead,
                displayPhoto,
                secondaryDisplayPhoto,
                message,
                deeplink,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all nine names every time, in the same order as the options list, handing null fields
     * to the adapters as they are.
     */
    override fun toJson(writer: JsonWriter, data: NotificationResponseV2.Data?) {
        data ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, data.id)
        writer.name("source")
        sourceAdapter.toJson(writer, data.source)
        writer.name("target")
        targetAdapter.toJson(writer, data.target)
        writer.name("createdAt")
        stringAdapter.toJson(writer, data.createdAt)
        writer.name("isRead")
        booleanAdapter.toJson(writer, data.isRead)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, data.displayPhoto)
        writer.name("secondaryDisplayPhoto")
        displayPhotoAdapter.toJson(writer, data.secondaryDisplayPhoto)
        writer.name("message")
        stringAdapter.toJson(writer, data.message)
        writer.name("deeplink")
        stringAdapter.toJson(writer, data.deeplink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponseV2.Data)"
}
