/*
 * Supplies a type adapter for a requested type, given the Gson instance.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(Gson serializer, TypeToken<T> type);
}
