/*
 * Pairs a key manager with a TypeManagerBase and exposes them through ManagerContainer. Manager
 * lookups wrap both in a PrivateKeyManagerAdapter, and the supported primitives are the keys of
 * the manager's factory map.
 */
package tink.core;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class PrimitiveSetHandle implements ManagerContainer {
  public final KeyManager primitives;
  public final TypeManagerBase registry;

  public PrimitiveSetHandle(KeyManager primitives, TypeManagerBase registry) {
    this.primitives = primitives;
    this.registry = registry;
  }

  @Override
  public final Class getImplementingClass() {
    return primitives.getClass();
  }

  @Override
  public final AppStore getManager() {
    // With no primitive class given, the adapter uses the manager's defaultPrimitiveClass.
    return new PrivateKeyManagerAdapter(primitives, registry, primitives.defaultPrimitiveClass);
  }

  @Override
  public final Set supportedPrimitives() {
    return primitives.factories.keySet();
  }

  @Override
  public final Class getPublicKeyManagerClass() {
    return registry.getClass();
  }

  @Override
  public final AppStore getManagerFor(Class class_) throws GeneralSecurityException {
    // An IllegalArgumentException from the adapter constructor is rethrown as
    // GeneralSecurityException, with the original exception as its cause.
    try {
      return new PrivateKeyManagerAdapter(primitives, registry, class_);
    } catch (IllegalArgumentException e) {
      throw new GeneralSecurityException("Primitive type not supported", e);
    }
  }
}
