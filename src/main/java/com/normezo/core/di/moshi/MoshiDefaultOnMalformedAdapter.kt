/*
 * Decodes through a delegate adapter, returning a fixed fallback response when the data doesn't
 * fit the expected shape (a JsonDataException); encoding goes straight to the delegate.
 */
package com.normezo.core.di.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.normezo.core.retrofitmodel.DefaultOperationResponse

class MoshiDefaultOnMalformedAdapter<T>(
    private val delegate: JsonAdapter<T>,
    private val fallbackValue: DefaultOperationResponse
): JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? {
        val peekJson = reader.peekJson()
        val result = try {
            delegate.fromJson(peekJson)
        } catch (e: JsonDataException) {
            fallbackValue as T
        } finally {
            peekJson.close()
        }
        // Parsing used a peeked copy, so the real reader must still skip the value once, on
        // success or fallback alike.
        reader.skipValue()
        return result as T
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        delegate.toJson(writer, value)
    }
}
