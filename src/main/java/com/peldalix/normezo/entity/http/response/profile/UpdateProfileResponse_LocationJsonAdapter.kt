/*
 * Reads and writes UpdateProfileResponse.Location as a JSON object whose only recognized key is
 * province, skipping any other keys on input. fromJson clears bit 0 of a mask when province
 * appears. It then uses the one-argument constructor, or, if the key was missing, a cached
 * reflective constructor that takes the mask so the default for province applies.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileResponse_LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileResponse.Location>() {

    private val options: JsonReader.Options = JsonReader.Options.of("province")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "province")

    @Volatile
    private var constructorRef: Constructor<UpdateProfileResponse.Location>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateProfileResponse.Location)"

    override fun fromJson(reader: JsonReader): UpdateProfileResponse.Location {
        reader.beginObject()
        var province: String? = null
        // Only bit 0 is used: reading province turns -1 into 0xfffffffe, the value compared after
        // endObject.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    province = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed as a name/value pair so the loop stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (_mask0 == 0xfffffffe.toInt()) {
            return UpdateProfileResponse.Location(province)
        } else {
            // The field was absent: use the synthetic constructor so its default applies
            val _result = null
            // Looked up once and then reused from constructorRef; the mask passed stays -1, so bit
            // 0 is set and province receives its declared default rather than the null local.
            val localConstructor: Constructor<UpdateProfileResponse.Location> = this.constructorRef ?: UpdateProfileResponse.Location::class.java.getDeclaredConstructor(String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(province, _mask0, _result)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateProfileResponse.Location?) {
        // Writing always includes the province name, so any Location written here can be read back
        // through the direct constructor path.
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("province")
        stringAdapter.toJson(writer, value_.province)
        writer.endObject()
    }
}
