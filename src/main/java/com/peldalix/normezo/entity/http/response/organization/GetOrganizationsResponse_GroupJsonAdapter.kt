/*
 * Converts GetOrganizationsResponse.Group to and from JSON with five keys, each read by a delegate
 * adapter from Moshi. Location, DisplayPhoto and Mobile objects are read by their own adapters. A
 * 32-bit mask records which keys were actually present, and it decides whether the primary
 * constructor can be used or whether the default-arguments constructor must be called by
 * reflection so that absent properties take their declared defaults.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class GetOrganizationsResponse_GroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOrganizationsResponse.Group>() {
    private val options: Options = Options.of("id", "name", "location", "displayPhoto", "mobile")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val locationAdapter: JsonAdapter<GetOrganizationsResponse.Group.Location?> =
            moshi.adapter(GetOrganizationsResponse.Group.Location::class.java, emptySet(),
            "location")

    private val displayPhotoAdapter: JsonAdapter<GetOrganizationsResponse.Group.DisplayPhoto?> =
            moshi.adapter(GetOrganizationsResponse.Group.DisplayPhoto::class.java, emptySet(),
            "displayPhoto")

    private val mobileAdapter: JsonAdapter<GetOrganizationsResponse.Group.Mobile?> =
            moshi.adapter(GetOrganizationsResponse.Group.Mobile::class.java, emptySet(),
            "mobile")

    public override fun toString(): String = buildString(57) { append("GeneratedJsonAdapter(").append("GetOrganizationsResponse.Group").append(')') }

    public override fun fromJson(reader: JsonReader): GetOrganizationsResponse.Group {
        var id: Int? = null
        var name: String? = null
        var location: GetOrganizationsResponse.Group.Location? = null
        var displayPhoto: GetOrganizationsResponse.Group.DisplayPhoto? = null
        var mobile: GetOrganizationsResponse.Group.Mobile? = null
        // Bits 0 to 4 stand for id, name, location, displayPhoto and mobile, in the same order as
        // options. Each branch below clears only its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    location = locationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    displayPhoto = displayPhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    mobile = mobileAdapter.fromJson(reader)
                    // Clearing bit 4 completes the set. Because a key that is present always
                    // clears its bit, even with a null value, an explicit null overrides any
                    // default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all cleared, so all five keys were seen. If only id and
        // name arrive, the mask is 0xfffffffc, which does not match, so the fallback below runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            GetOrganizationsResponse.Group(
                id = id,
                name = name,
                location = location,
                displayPhoto = displayPhoto,
                mobile = mobile
            )
        } else {
            // The parameter types listed must match the class's default-arguments constructor
            // exactly: the five property types, then an int mask and the marker. If a property is
            // added or reordered, this list, the newInstance arguments, the bit constants and the
            // 0xffffffe0 check all have to change together.
            val localConstructor: Constructor<GetOrganizationsResponse.Group> = this.constructorRef ?:
                GetOrganizationsResponse.Group::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, GetOrganizationsResponse.Group.Location::class.java,
                GetOrganizationsResponse.Group.DisplayPhoto::class.java,
                GetOrganizationsResponse.Group.Mobile::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Continuing the id-and-name example, the mask 0xfffffffc passed here still has bits
            // 2, 3 and 4 set. The constructor therefore ignores the null location, displayPhoto
            // and mobile and uses their declared defaults.
            localConstructor.newInstance(
                id,
                name,
                location,
                displayPhoto,
                mobile,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all five keys in a fixed order, handing nested objects to their own adapters and
     * leaving nulls to the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, `value`: GetOrganizationsResponse.Group?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value.displayPhoto)
        writer.name("mobile")
        mobileAdapter.toJson(writer, value.mobile)
        writer.endObject()
    }

    /**
     * Caches the reflected constructor after the first object that lacks at least one key, so
     * later partial objects skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetOrganizationsResponse.Group>? = null
}
