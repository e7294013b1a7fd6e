package tink.core;

/**
 * Holds the full map field schema, if it can be loaded, and the lite map field schema.
 */
public final class MapFieldSchemas {

  /** Returns the full {@code MapFieldSchemaBase} instance, or null if it cannot be loaded. */
  private static MapFieldSchemaBase full() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      return (MapFieldSchemaBase) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }

  public static final MapFieldSchemaBase fullSchema = full();

  public static final MapFieldSchemaBase liteSchema = new MapFieldSchemaBase();
}
