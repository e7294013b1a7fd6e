/*
 * Deserializes and serializes GetOrganizationsResponse, whose only key is items, a list of Group.
 * Group elements are handled by the Moshi adapter for Group. When items is present, the primary
 * constructor is used. When it is absent, the class's default-arguments constructor is found by
 * reflection, cached in constructorRef, and given a bitmask so that Kotlin applies the declared
 * default for items.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class GetOrganizationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOrganizationsResponse>() {
    private val options: Options = Options.of("items")

    private val itemsAdapter: JsonAdapter<List<GetOrganizationsResponse.Group>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GetOrganizationsResponse.Group::class.java), emptySet(), "items")

    public override fun toString(): String =
            buildString(49) { append("GeneratedJsonAdapter(").append("GetOrganizationsResponse").append(')') }

    public override fun fromJson(reader: JsonReader): GetOrganizationsResponse {
        var items: List<GetOrganizationsResponse.Group>? = null
        // Starts with every bit set, meaning no parameter has been seen yet. Bit 0 stands for
        // items.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                    // Clears bit 0, even when the JSON value is null. An explicit null is
                    // therefore passed through as null instead of being replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check is 0xfffffffe exactly when items was read. For example, for {"items":[]} the
        // mask goes from -1 to 0xfffffffe, so the plain constructor runs with an empty list.
        return if (mask0 == 0xfffffffe.toInt()) {
            GetOrganizationsResponse(
                items = items
            )
        } else {
            // Reached when items was absent, for example with {}, where the mask stays at -1. The
            // constructor takes the items value, the int mask and a marker argument passed as
            // null. A set bit 0 tells it to ignore the null items and use the default instead.
            val localConstructor: Constructor<GetOrganizationsResponse> = this.constructorRef ?:
                GetOrganizationsResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                items,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: GetOrganizationsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<GetOrganizationsResponse>? = null
}
