/*
 * Wraps another adapter so that JSON null is handled before the delegate is called. Reading
 * consumes a null token and yields null, and writing a null value emits JSON null. Only non-null
 * values reach the delegate.
 */
package json;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class NullSafeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Object result = null;
        // peek does not consume the token, so nextNull must be called to move the reader past the
        // null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return result;
        }
        return delegate.read(reader);
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        delegate.write(writer, value);
    }
}
