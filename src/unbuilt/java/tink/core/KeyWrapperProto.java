/*
 * Message holding one KeyMaterialData key. A default instance is registered at class load, and
 * builders and dynamicMethod start from it. When the key is unset, getKey substitutes
 * KeyMaterialData's default instance.
 */
package tink.core;

public final class KeyWrapperProto extends ProtoMessage
    implements EmptyList {
  private static final KeyWrapperProto DEFAULT_INSTANCE;
  private KeyMaterialData key;

  static {
    KeyWrapperProto defaultInstance = new KeyWrapperProto();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoMessage.registerDefaultInstance(
        KeyWrapperProto.class, defaultInstance);
  }

  public static KeyWrapperBuilder newBuilder() {
    return (KeyWrapperBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  /** Mutator for the "key" field; rejects null. */
  public static void setKey(KeyWrapperProto instance, KeyMaterialData value) {
    // The getClass() call throws NullPointerException for a null value before the field is
    // written.
    value.getClass();

    instance.key = value;
  }

  // Method codes: 1 initialized flag, 3 message info, 4 new instance, 5 new builder, 6 default instance.
  @Override
  public final Object dynamicMethod(int method) {
    // The method code minus one selects the case. For example, code 5 returns a new
    // KeyWrapperBuilder, code 6 returns the shared default, and unlisted codes return null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          Object[] objects = new Object[] {""};
          return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
      case 3:
        return new KeyWrapperProto();
      case 4:
        return new KeyWrapperBuilder(0);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final KeyMaterialData getKey() {
    // An unset key reads as KeyMaterialData's default instead of null.
    return key == null ? KeyMaterialData.getDefaultInstance() : key;
  }

  public static KeyWrapperProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static KeyWrapperProto getDefault() {
    return DEFAULT_INSTANCE;
  }
}
