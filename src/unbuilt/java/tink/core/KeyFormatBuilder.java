/*
 * Builder whose starting message is HmacKeyFormatProto's default instance; both constructors do
 * the same, and the int is ignored.
 */
package tink.core;

public final class KeyFormatBuilder extends GeneratedBuilder implements EmptyList {
  public KeyFormatBuilder() {
    super(HmacKeyFormatProto.getDefaultInstance());
  }

  public KeyFormatBuilder(int unused) {
    super(HmacKeyFormatProto.getDefaultInstance());
  }
}
