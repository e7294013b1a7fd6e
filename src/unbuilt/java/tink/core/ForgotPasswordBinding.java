/*
 * Adapts protobuf unknown-field storage for the message runtime. It records unknown fields by tag
 * into UnknownFields, merges two sets, attaches sets to a ProtoMessage and reads them back, marks
 * sets immutable, and sizes and writes them. Each add method packs the field number and a wire
 * type into one tag, and storeField keeps tags and values in parallel. getBuilderFromMessage
 * replaces the shared DEFAULT set with a fresh one before any write, and merge returns a new set
 * rather than changing either input.
 */
package tink.core;

import java.io.IOException;
import java.util.Arrays;

/** Binding for {@link UnknownFields}. */
public final class ForgotPasswordBinding extends ActivityFollowBinding {

  @Override
  public final UnknownFields newBuilder() {
    return UnknownFields.newInstance();
  }

  // A tag is the field number shifted left by three bits, with the wire type in the low bits.
  @Override
  public final void addFixed32(Object fields, int number, int value) {
    ((UnknownFields) fields).storeField(number << 3 | 5, Integer.valueOf(value));
  }

  /**
   * Wire type 1 marks a fixed 64-bit value; for example, field 2 gives tag 17.
   */
  @Override
  public final void addFixed64(int number, long value, Object fields) {
    ((UnknownFields) fields).storeField(number << 3 | 1, Long.valueOf(value));
  }

  /**
   * Wire type 2 marks length-delimited bytes; for example, field 3 gives tag 26.
   */
  @Override
  public final void addLengthDelimited(Object fields, int number, ByteSlice value) {
    ((UnknownFields) fields).storeField(number << 3 | 2, value);
  }

  @Override
  public final void addVarint(int number, long value, Object fields) {
    ((UnknownFields) fields).storeField(number << 3, Long.valueOf(value));
  }

  /**
   * Wire type 3 is start-group; for example, field 4 gives tag 35, and the group object itself is
   * stored as the value.
   */
  @Override
  public final void addGroup(int number, Object fields, Object group) {
    UnknownFields unknownFields = (UnknownFields) fields;
    int tag = number << 3 | 3;
    unknownFields.storeField(tag, group);
  }

  @Override
  public final Object merge(Object message, Object other) {
    UnknownFields defaultFields = UnknownFields.DEFAULT;
    UnknownFields otherFields = (UnknownFields) other;
    // When other is the empty default, nothing is merged and the first set is returned as it is.
    if (otherFields.equals(defaultFields)) {
      return message;
    }
    UnknownFields fields = (UnknownFields) message;
    // The entries of message come first and those of other follow in their order. For example, 2
    // and 3 entries give 5, with other's entries starting at index 2.
    int count = fields.count + otherFields.count;
    int[] tags = Arrays.copyOf(fields.tags, count);
    System.arraycopy(otherFields.tags, 0, tags, fields.count, otherFields.count);
    Object[] values = Arrays.copyOf(fields.values, count);
    System.arraycopy(otherFields.values, 0, values, fields.count, otherFields.count);
    return new UnknownFields(count, tags, values, true);
  }

  @Override
  public final UnknownFields getBuilderFromMessage(Object message) {
    ProtoMessage protoMessage = (ProtoMessage) message;
    UnknownFields fields = protoMessage.unknownFields;
    // The identity check replaces the shared default before anything is written, so no other
    // message sees the change.
    if (fields == UnknownFields.DEFAULT) {
      fields = UnknownFields.newInstance();
      protoMessage.unknownFields = fields;
    }
    return fields;
  }

  @Override
  public final void setToMessage(Object message, Object fields) {
    ((ProtoMessage) message).unknownFields = (UnknownFields) fields;
  }

  @Override
  public final UnknownFields getFromMessage(Object message) {
    return ((ProtoMessage) message).unknownFields;
  }

  /**
   * Clears the mutable flag in place and returns the same object.
   */
  @Override
  public final Object toImmutable(Object fields) {
    ((UnknownFields) fields).isMutable = false;
    return fields;
  }

  @Override
  public final void makeImmutable(Object message) {
    ((ProtoMessage) message).unknownFields.isMutable = false;
  }

  @Override
  public final int getSerializedSize(Object fields) {
    return ((UnknownFields) fields).getSerializedSize();
  }

  @Override
  public final int getSerializedSizeAsMessageSet(Object message) {
    UnknownFields fields = (UnknownFields) message;
    int size = fields.memoizedSerializedSize;
    // -1 marks the cache as unset. The computed sum is stored, so later calls return it without
    // looping again.
    if (size == -1) {
      size = 0;

      int index = 0;
      while (index < fields.count) {
        int tag = fields.tags[index];
        // Every value must be a ByteData here, or the cast throws ClassCastException.
        ByteData value = (ByteData) fields.values[index];
        int itemTagSize = CodedSizes.varintSize(8);
        int valueSize = value.size();
        // Worked example: a 10-byte value under field number 5 counts 1+1 item tags, 1 for tag 24,
        // 1+1 for the type id, 1 for the length and 10 for the bytes, which makes 16.
        int typeIdSize = CodedSizes.varintSize(16) + CodedSizes.varintSize(tag >>> 3);
        size +=
                (itemTagSize + itemTagSize) +
                CodedSizes.varintSize(24) + typeIdSize +
                CodedSizes.varintSize(valueSize) +
                valueSize;
        index++;
      }
      fields.memoizedSerializedSize = size;
    }
    return size;
  }

  @Override
  public final void setBuilderToMessage(Object message, Object fields) {
    ((ProtoMessage) message).unknownFields = (UnknownFields) fields;
  }

  @Override
  public final void initialize() {}

  @Override
  public final void writeTo(Object fields, CodedWriter writer) throws IOException {
    ((UnknownFields) fields).writeTo(writer);
  }
}
