/*
 * An ObjectEncoder whose context is fixed to ObjectEncoderContext.
 */
package app.encoding;

public interface DataEncoder<T> extends ObjectEncoder<T, ObjectEncoderContext> {}
