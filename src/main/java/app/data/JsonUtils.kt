/*
 * Parses a JSON string into the given class with a shared Moshi instance, returning the default on
 * empty input, a null result or any exception.
 */
package app.data

import com.squareup.moshi.Moshi
import java.io.IOException

object JsonUtils {

    private val CONVERTER = Moshi.Builder().build()

    fun <T> parseJsonOrDefault(json: String, defaultValue: T, type: Class<T>): T {
        if (json.isEmpty()) return defaultValue
        var value = defaultValue
        try {
            value = CONVERTER.adapter(type).fromJson(json) ?: defaultValue
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }


}
