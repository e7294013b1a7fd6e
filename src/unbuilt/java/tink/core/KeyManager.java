/*
 * Abstract key manager that passes its primitive class and key factories to TypeManagerBase and
 * leaves primitive creation from a key to subclasses.
 */
package tink.core;

import java.security.GeneralSecurityException;

public abstract class KeyManager extends TypeManagerBase {

  @SafeVarargs
  public KeyManager(
          Class primitiveClass, KeyFactory... keyFactoryClasses) {
    super(primitiveClass, keyFactoryClasses);
  }

  public abstract GraphRequests createPrimitive(GraphRequests key)
      throws GeneralSecurityException;
}
