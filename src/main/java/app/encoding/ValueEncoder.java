/*
 * An ObjectEncoder whose context is the Firebase ValueEncoderContext for single values.
 */
package app.encoding;

import com.google.firebase.encoders.ValueEncoderContext;

public interface ValueEncoder<T> extends ObjectEncoder<T, ValueEncoderContext> {}
