/*
 * Handles UpdateProfileResponse.User as a JSON object containing only an id key, discarding other
 * keys on input. fromJson notes in bit 0 of a mask whether id appeared, then calls the
 * single-argument constructor. If id was absent, it instead uses a reflectively obtained
 * constructor, cached in constructorRef, that receives the mask so the default for id is used.
 * toJson writes id with the Int adapter.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileResponse_UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileResponse.User>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Requested with the boxed Integer class, so the adapter and the local id can hold a nullable
     * Int.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Integer::class.java,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<UpdateProfileResponse.User>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateProfileResponse.User)"

    override fun fromJson(reader: JsonReader): UpdateProfileResponse.User {
        reader.beginObject()
        var id: Int? = null
        // The mask becomes 0xfffffffe once id is read; any other ending value means id never
        // appeared.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = integerAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (_mask0 == 0xfffffffe.toInt()) {
            return UpdateProfileResponse.User(id)
        } else {
            // The field was absent: use the synthetic constructor so its default applies
            val _result = null
            // The first parameter is the boxed Integer class to match the nullable id, while
            // Integer.TYPE is the primitive int mask; swapping the two makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<UpdateProfileResponse.User> = this.constructorRef ?: UpdateProfileResponse.User::class.java.getDeclaredConstructor(
                    Integer::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // With bit 0 still set, the constructor ignores the null id passed and uses the
            // default for id.
            return localConstructor.newInstance(id, _mask0, _result)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateProfileResponse.User?) {
        // The object written always has exactly one key, id, matching the single name in options.
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
