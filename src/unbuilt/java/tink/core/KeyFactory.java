/*
 * Base for factories that turn a format message into a key object, recording the class each
 * subclass passes in.
 */
package tink.core;

import java.security.GeneralSecurityException;

public abstract class KeyFactory {
  public final Class keyClass;

  public KeyFactory(Class keyType) {
    this.keyClass = keyType;
  }

  public abstract Object createKey(GraphRequests format) throws GeneralSecurityException;
}
