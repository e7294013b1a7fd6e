package util.bytes;

/**
 * Simple pair of two byte arrays.
 */
public final class BytePair {

  public final byte[] first;
  public final byte[] second;

  /**
   * Both arrays are stored as given, so changes made by a caller show through the pair.
   */
  public BytePair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }
}
