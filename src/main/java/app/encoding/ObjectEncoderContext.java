/*
 * Receives an object's fields one at a time, each named by a FieldDescriptor; every add method
 * returns a context, so calls can be chained.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoderContext {

    ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object object) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long i) throws IOException;

    ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean b) throws IOException;
}
