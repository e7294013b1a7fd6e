/*
 * Creates javax.crypto.Mac instances by algorithm name, using the standard provider lookup when
 * provider is null and the given provider otherwise.
 */
package tink.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;

/**
 * The implementation of {@code MacProvider} that uses regular Java.
 */
public final class MacFactory implements MacProvider {

  @Override
  public final Object getInstance(String algorithm, Provider provider)
      throws GeneralSecurityException {
    if (provider == null) {
      return Mac.getInstance(algorithm);
    } else {
      return Mac.getInstance(algorithm, provider);
    }
  }
}
