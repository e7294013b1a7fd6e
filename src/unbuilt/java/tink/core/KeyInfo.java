/*
 * Interface that reports a size, a readiness flag and key material as GraphRequests.
 */
package tink.core;

public interface KeyInfo {

  int size();

  boolean isReady();

  GraphRequests getKeyMaterial();
}
