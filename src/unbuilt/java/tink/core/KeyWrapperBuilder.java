/*
 * Builder whose starting message is KeyWrapperProto's default instance; both constructors do the
 * same, and the int is ignored.
 */
package tink.core;

public final class KeyWrapperBuilder extends GeneratedBuilder implements EmptyList {
  public KeyWrapperBuilder() {
    super(KeyWrapperProto.getDefaultInstance());
  }

  public KeyWrapperBuilder(int unused) {
    super(KeyWrapperProto.getDefaultInstance());
  }
}
