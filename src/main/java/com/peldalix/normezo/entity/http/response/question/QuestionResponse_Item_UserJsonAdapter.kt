/*
 * Converts between a JSON object with the keys id, firstName, lastName, displayPhoto and role and
 * a QuestionResponse.Item.User, using delegate adapters fetched once from the Moshi instance in
 * the constructor. While reading, fromJson records which of the five keys it saw in a bit mask. If
 * all five appeared, it calls the primary constructor directly. Otherwise it calls a reflectively
 * found constructor that takes the mask, so properties whose bits are still set get the class's
 * default values. toJson writes all five keys in a fixed order, handing null values on to the
 * delegate adapters.
 */
package com.peldalix.normezo.entity.http.response.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionResponse_Item_UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuestionResponse.Item.User>() {
    /**
     * The index of each name is the value selectName returns, and the when branches depend on it:
     * 0 is "id" and 4 is "role", so reordering this list without changing the branches would send
     * values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName", "displayPhoto", "role")

    /**
     * The boxed Integer type gives an Int? adapter, so id can come back as null; the last argument
     * only names the property when the lookup fails.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * One String adapter serves firstName, lastName and role; "firstName" is only the label used
     * for the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableDisplayPhotoAdapter: JsonAdapter<QuestionResponse.Item.User.DisplayPhoto?> = 
        moshi.adapter(QuestionResponse.Item.User.DisplayPhoto::class.java, emptySet(), "displayPhoto")

    @Volatile
    private var constructorRef: Constructor<QuestionResponse.Item.User>? = null

    override fun toString(): String = "GeneratedJsonAdapter(QuestionResponse.Item.User)"

    override fun fromJson(reader: JsonReader): QuestionResponse.Item.User {
        // The mask starts as all ones. Each key found clears its own bit: id 0x1, firstName 0x2,
        // lastName 0x4, displayPhoto 0x8 and role 0x10.
        var mask = -1

        var id: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var displayPhoto: QuestionResponse.Item.User.DisplayPhoto? = null
        var role: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    id = intAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present and sets the property to null rather than its default.
                    mask = mask and (0x0000001).inv()
                }
                1 -> {
                    // firstName
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and (0x0000002).inv()
                }
                2 -> {
                    // lastName
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and (0x0000004).inv()
                }
                3 -> {
                    // displayPhoto
                    displayPhoto = nullableDisplayPhotoAdapter.fromJson(reader)
                    mask = mask and (0x0000008).inv()
                }
                4 -> {
                    // role
                    role = stringAdapter.fromJson(reader)
                    mask = mask and (0x0000010).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFE0 is all ones with the low five bits cleared, meaning every key was seen. For
        // example, JSON without "role" leaves the mask at 0xFFFFFFF0, so the reflective path runs
        // with bit 0x10 still set.
        if (mask == 0xFFFFFFE0.toInt()) {
            // Every property was read, so the primary constructor can be called directly.
            return QuestionResponse.Item.User(
                id = id,
                firstName = firstName,
                lastName = lastName,
                displayPhoto = displayPhoto,
                role = role,
            )
        }

        // Reflectively invoke the synthetic defaults constructor.
        val constructor: Constructor<QuestionResponse.Item.User> =
            this.constructorRef ?:
                (
                    QuestionResponse.Item.User::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        QuestionResponse.Item.User.DisplayPhoto::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it}
                )
        // The arguments are the five values, then the mask, which tells the constructor which
        // parameters to replace with defaults, then null for the marker parameter; values for
        // absent keys are passed as null and ignored.
        return constructor.newInstance(
            id,
            firstName,
            lastName,
            displayPhoto,
            role,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: QuestionResponse.Item.User?,
    ) {
        if (value == null) {
            // A null value is rejected here, so callers that need to write null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)

        writer.name("displayPhoto")
        nullableDisplayPhotoAdapter.toJson(writer, value.displayPhoto)

        writer.name("role")
        stringAdapter.toJson(writer, value.role)

        writer.endObject()
    }
}
