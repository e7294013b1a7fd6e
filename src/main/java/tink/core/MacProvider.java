package tink.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

/**
 * Creates {@link javax.crypto.Mac} instances for an algorithm, optionally from a given security
 * provider.
 */
public interface MacProvider {
  public Object getInstance(String alg, Provider provider) throws GeneralSecurityException;
}
