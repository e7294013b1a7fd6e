package app.encoding;

/**
 * ObjectEncoder whose context is ValueEncoderContext.
 */
public interface ValueEncoder<T> extends ObjectEncoder<T, ValueEncoderContext> {}
