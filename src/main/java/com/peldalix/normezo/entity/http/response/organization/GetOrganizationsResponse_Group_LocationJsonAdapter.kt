/*
 * Converts GetOrganizationsResponse.Group.Location, made of id and country, to and from JSON. It
 * is reached through Moshi whenever the Group adapter meets a location object. It uses the same
 * presence mask as the other organization adapters, with bit 0 for id and bit 1 for country. When
 * both keys are present, the primary constructor is used. When either is missing, the cached
 * default-arguments constructor is called by reflection so that the missing one takes its default.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class GetOrganizationsResponse_Group_LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOrganizationsResponse.Group.Location>() {
    private val options: Options = Options.of("id", "country")

    /**
     * Uses Moshi's adapter for Any, so id keeps whatever JSON shape it has. A JSON number such as
     * 5 is read as the Double 5.0, a string as a String and an object as a Map, so callers must
     * check the type.
     */
    private val idAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "id")

    private val countryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "country")

    public override fun toString(): String = buildString(66) { append("GeneratedJsonAdapter(").append("GetOrganizationsResponse.Group.Location").append(')') }

    public override fun fromJson(reader: JsonReader): GetOrganizationsResponse.Group.Location {
        var id: Any? = null
        var country: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    country = countryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 gives 0xfffffffc, so this match holds only when both id
        // and country were read. For example, {"country":"X"} leaves the mask at 0xfffffffe and
        // takes the reflective path.
        return if (mask0 == 0xfffffffc.toInt()) {
            GetOrganizationsResponse.Group.Location(
                id = id,
                country = country
            )
        } else {
            // The parameters are Any for id, String for country, then the int mask and the marker.
            // In the country-only example, bit 0 is still set, so id takes its declared default
            // instead of the null held here.
            val localConstructor: Constructor<GetOrganizationsResponse.Group.Location> =
                this.constructorRef ?:
                GetOrganizationsResponse.Group.Location::class.java.getDeclaredConstructor(Any::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                id,
                country,
                mask0,
                null
            )
        }
    }

    /**
     * Writes id through the Any adapter, which chooses a writer based on the runtime type of the
     * value, and then writes country.
     */
    public override fun toJson(writer: JsonWriter, `value`: GetOrganizationsResponse.Group.Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("country")
        countryAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<GetOrganizationsResponse.Group.Location>? = null
}
