/*
 * Message class with a params field and a version field, built around one default instance that is
 * registered at class load. newBuilder, parseFrom and dynamicMethod all derive from that instance.
 * The static mutators write fields directly on the instance they are given.
 */
package tink.core;

import com.google.android.gms.internal.firebase_auth_api.zzaaf;

public final class HmacKeyFormatProto extends ProtoMessage implements EmptyList {

  private static final HmacKeyFormatProto DEFAULT_INSTANCE;
  private EciesParams params;
  private int version;

  static {
    DEFAULT_INSTANCE = new HmacKeyFormatProto();
    ProtoMessage.registerDefaultInstance(
            HmacKeyFormatProto.class, DEFAULT_INSTANCE);
  }

  public static KeyFormatBuilder newBuilder() {
    return (KeyFormatBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static HmacKeyFormatProto parseFrom(ByteData data, ExtensionLookup eR)
      throws zzaaf {
    return (HmacKeyFormatProto)
        ProtoMessage.parseMessage(DEFAULT_INSTANCE, data, eR);
  }

  /** Mutator for the "params" field. */
  public static void setParams(HmacKeyFormatProto instance, EciesParams value) {
    instance.params = value;
  }

  // Method codes: 1 initialized flag, 3 message info, 4 new instance, 5 new builder, 6 default instance.
  @Override
  public final Object dynamicMethod(int method) {
    // The method code minus one selects the case. For example, code 5 returns a new
    // KeyFormatBuilder, code 6 returns the shared default, and unlisted codes return null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          Object[] objects = new Object[] {"", ""};
          return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
      case 3:
        return new HmacKeyFormatProto();
      case 4:
        return new KeyFormatBuilder(0);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final EciesParams getParams() {
    // Absent params read as EciesParams' default instance, so callers get no null from this
    // getter.
    return params == null ? EciesParams.getDefaultInstance() : params;
  }

  public static HmacKeyFormatProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the same object as getDefaultInstance.
   */
  public static HmacKeyFormatProto getDefault() {
    return DEFAULT_INSTANCE;
  }

  /** Mutator for the "version" field. */
  public static void setVersion(HmacKeyFormatProto instance, int value) {
    instance.version = value;
  }

  public final int getVersion() {
    return version;
  }
}
