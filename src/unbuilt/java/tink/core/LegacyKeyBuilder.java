/*
 * Builder whose starting message is LegacyKeyProto's default instance.
 */
package tink.core;

public final class LegacyKeyBuilder extends GeneratedBuilder
    implements EmptyList {
  public LegacyKeyBuilder() {
    super(LegacyKeyProto.getDefaultInstance());
  }
}
