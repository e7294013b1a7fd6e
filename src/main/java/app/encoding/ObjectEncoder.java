package app.encoding;

import java.io.IOException;

/** Defines encoding logic for an object of type TValue. */
public interface ObjectEncoder<TValue, TContext> {

    /**
     * @param tValue the instance to be encoded
     * @param tContext instance that can be used to encode the object
     */
    void encode(TValue tValue, TContext tContext) throws IOException;
}
