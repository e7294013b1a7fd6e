/*
 * Builds key templates for ECIES private keys. Each template is a KeyMaterialData whose value is a
 * serialized EciesKeyFormat holding HKDF parameters (curve type, hash type, salt), a wrapped DEM
 * key template and a KEM value. The static block builds three templates at class load with an
 * empty salt and keeps only the first in eciesTemplate. buildTemplate assembles the nested
 * messages innermost first, because each outer setter takes an inner message that has already been
 * built.
 */
package tink.core;

@Deprecated
public final class EciesKeyTemplates {
  public static final KeyMaterialData eciesTemplate;

  static {
    byte[] salt = new byte[0];
    KeyMaterialData demTemplate = EciesTemplates.DEM_TEMPLATE;
    // eciesTemplate uses KEM value 3, the default DEM template and output format 3.
    eciesTemplate = buildTemplate(3, demTemplate, 3, salt);
    buildTemplate(4, demTemplate, 5, salt);
    buildTemplate(3, EciesTemplates.ALT_DEM_TEMPLATE, 3, salt);
  }

  /**
   * kem and ptFormat are stored as given, with no range check. ptFormat becomes the template's
   * output format, next to the ECIES private key type URL.
   */
  public static KeyMaterialData buildTemplate(int kem, KeyMaterialData demTemplate, int ptFormat, byte[] salt) {
    GeneratedBuilder format = EciesKeyFormat.newBuilder();

    // A builder that was already built copies its message before the next change.
    GeneratedBuilder paramsBuilder = EciesAeadHkdfParamsProto.newBuilder();
    if (paramsBuilder.isBuilt) {
      paramsBuilder.copyOnWrite();
      paramsBuilder.isBuilt = false;
    }
    EciesAeadHkdfParamsProto.setCurveType((EciesAeadHkdfParamsProto) paramsBuilder.instance);
    // The same check comes before every setter that writes straight into the builder's instance,
    // so no write lands in a message that an earlier build() returned.
    if (paramsBuilder.isBuilt) {
      paramsBuilder.copyOnWrite();
      paramsBuilder.isBuilt = false;
    }
    EciesAeadHkdfParamsProto.setHashType((EciesAeadHkdfParamsProto) paramsBuilder.instance);
    // Copies all salt.length bytes from offset 0, so an empty salt gives an empty slice rather
    // than an error.
    ByteSlice sbs = ByteData.copyFrom(salt, 0, salt.length);
    if (paramsBuilder.isBuilt) {
      paramsBuilder.copyOnWrite();
      paramsBuilder.isBuilt = false;
    }
    EciesAeadHkdfParamsProto.setSalt((EciesAeadHkdfParamsProto) paramsBuilder.instance, sbs);
    // p must be built before formatBuilder can take it as the KEM parameters.
    EciesAeadHkdfParamsProto p = (EciesAeadHkdfParamsProto) paramsBuilder.build();

    GeneratedBuilder demBuilder = KeyWrapperProto.newBuilder();
    if (demBuilder.isBuilt) {
      demBuilder.copyOnWrite();
      demBuilder.isBuilt = false;
    }
    KeyWrapperProto.setKey((KeyWrapperProto) demBuilder.instance, demTemplate);
    KeyWrapperProto demKey = (KeyWrapperProto) demBuilder.build();

    GeneratedBuilder formatBuilder = KeyFormatWrapper.newBuilder();
    if (formatBuilder.isBuilt) {
      formatBuilder.copyOnWrite();
      formatBuilder.isBuilt = false;
    }
    KeyFormatWrapper.setKemParams((KeyFormatWrapper) formatBuilder.instance, p);
    if (formatBuilder.isBuilt) {
      formatBuilder.copyOnWrite();
      formatBuilder.isBuilt = false;
    }
    KeyFormatWrapper.setDemParams((KeyFormatWrapper) formatBuilder.instance, demKey);
    if (formatBuilder.isBuilt) {
      formatBuilder.copyOnWrite();
      formatBuilder.isBuilt = false;
    }
    KeyFormatWrapper.setKem((KeyFormatWrapper) formatBuilder.instance, kem);
    // eciesFormat combines the built params p, the wrapped DEM key demKey and kem, and becomes the
    // single params field of the outer format.
    KeyFormatWrapper eciesFormat = (KeyFormatWrapper) formatBuilder.build();
    if (format.isBuilt) {
      format.copyOnWrite();
      format.isBuilt = false;
    }
    EciesKeyFormat.setParams((EciesKeyFormat) format.instance, eciesFormat);
    SerializableMessage f = (EciesKeyFormat) format.build();

    KeyDataBuilder kdBuilder = KeyMaterialData.newBuilder();
    new ProtoRegistry();
    kdBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey");
    kdBuilder.setOutputFormat(ptFormat);
    // The template's value is the serialized bytes of the outer EciesKeyFormat f.
    kdBuilder.setValue(f.toByteData());
    return (KeyMaterialData) kdBuilder.build();
  }
}
