package json;

import app.reflect.TypeToken;

/**
 * Builds an adapter for the given type token, using the serializer.
 */
public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(JsonSerializer serializer, TypeToken<T> type);
}
