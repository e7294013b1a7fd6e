/*
 * Message class for an ECIES private key that holds a version, an optional EC public key and the
 * key bytes. A single default instance is created and registered at class load, and builders,
 * parsing and dynamicMethod all start from it. The static mutators write fields of a given
 * instance directly, while the getters substitute defaults for absent values.
 */
package tink.core;

import com.google.android.gms.internal.firebase_auth_api.zzaaf;

/** ECIES private key */
public final class EciesPrivateKey extends ProtoMessage implements EmptyList {

  private static final EciesPrivateKey DEFAULT_INSTANCE;
  private int version;
  private EcPublicKey publicKey;
  /**
   * Starts as ByteData.EMPTY, so a new message reports empty key bytes rather than null.
   */
  private ByteData keyValue_ = ByteData.EMPTY;

  static {
    DEFAULT_INSTANCE = new EciesPrivateKey();
    ProtoMessage.registerDefaultInstance(
        EciesPrivateKey.class, DEFAULT_INSTANCE);
  }

  public static EciesPrivateKeyBuilder newBuilder() {
    return (EciesPrivateKeyBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static EciesPrivateKey parseFrom(ByteData data, ExtensionLookup eR)
      throws zzaaf {
    return (EciesPrivateKey)
        ProtoMessage.parseMessage(DEFAULT_INSTANCE, data, eR);
  }

  /** Mutator for the "publicKey" field. */
  public static void setPublicKey(EciesPrivateKey instance, EcPublicKey value) {
    instance.publicKey = value;
  }

  // Method codes: 1 initialized flag, 3 message info, 4 new instance, 5 new builder, 6 default instance.
  @Override
  public final Object dynamicMethod(int method) {
    // Subtracting one maps method codes 1, 3, 4, 5 and 6 to cases 0, 2, 3, 4 and 5. For example,
    // code 4 returns a new EciesPrivateKey, and any unlisted code, such as 2, returns null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          Object[] objects = new Object[] {"", "", ""};
          return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
      case 3:
        return new EciesPrivateKey();
      case 4:
        return new EciesPrivateKeyBuilder(0);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final EcPublicKey getPublicKey() {
    // An unset public key reads as EcPublicKey's default instead of null; hasPublicKey is the way
    // to tell the two apart.
    return publicKey == null ? EcPublicKey.getDefault() : publicKey;
  }

  public static EciesPrivateKey getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /** Mutator for clearing the "version" field. */
  public static void clearVersion(EciesPrivateKey instance) {
    instance.version = 0;
  }

  /** Mutator for the "keyValue_" field. */
  public static void setKeyValue(EciesPrivateKey instance, ByteSlice value) {
    instance.keyValue_ = value;
  }

  public final int getVersion() {
    return version;
  }

  public final ByteData getKeyValue() {
    return keyValue_;
  }

  public final boolean hasPublicKey() {
    return publicKey != null;
  }
}
