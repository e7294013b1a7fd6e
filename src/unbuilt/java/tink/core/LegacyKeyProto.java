/*
 * Deprecated message with a name string, empty at start, and a params field that starts as
 * NewsFeedRepository.EMPTY. One default instance is registered at class load and returned for
 * dynamicMethod code 6.
 */
package tink.core;

@Deprecated
public final class LegacyKeyProto extends ProtoMessage implements EmptyList {
  public static final int VERSION;
  private static final LegacyKeyProto DEFAULT_INSTANCE;
  private String name_ = "";
  private DismissListener params = NewsFeedRepository.EMPTY;

  static {
    VERSION = 0;
    LegacyKeyProto defaultInstance = new LegacyKeyProto();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoMessage.registerDefaultInstance(
        LegacyKeyProto.class, defaultInstance);
  }

  // Method codes: 1 initialized flag, 3 message info, 4 new instance, 5 new builder, 6 default instance.
  @Override
  public final Object dynamicMethod(int method) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          // The schema objects include KeyEntry.class as a third entry after the two string
          // entries.
          Object[] objects = new Object[] {"", "", KeyEntry.class};
          return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
      case 3:
        return new LegacyKeyProto();
      case 4:
        // Code 5 calls the no-argument constructor, which is the only one LegacyKeyBuilder
        // declares.
        return new LegacyKeyBuilder();
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public static LegacyKeyProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
