/*
 * Builder whose starting message is EcPublicKey's default instance; both constructors do the same,
 * and the int is ignored.
 */
package tink.core;

public final class PublicKeyBuilder extends GeneratedBuilder
    implements EmptyList {
  public PublicKeyBuilder() {
    super(EcPublicKey.getDefaultInstance());
  }

  public PublicKeyBuilder(int unused) {
    super(EcPublicKey.getDefaultInstance());
  }
}
