/*
 * Key factory registered for PrfPrimitive that builds an HmacPrf from a PRF key's raw bytes and
 * hash type.
 */
package tink.core;

import java.security.GeneralSecurityException;

/** Creates {@code HmacPrf} primitives from PRF key protos. */
public final class PrfKeyFactory extends KeyFactory {

  public PrfKeyFactory() {
    super(PrfPrimitive.class);
  }

  @Override
  public final Object createKey(GraphRequests key) throws GeneralSecurityException {
    // The argument must be a PrfKeyProto, or the cast throws ClassCastException.
    PrfKeyProto keyFormat = (PrfKeyProto) key;
    return new HmacPrf(
            keyFormat.getKeyValue().toByteArray(), keyFormat.getParams().getHashType());
  }
}
