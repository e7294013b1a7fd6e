package tink.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/** Core ChaCha20 operations on 32-bit words. */
public final class ChaCha20Core {

  /** The ChaCha quarterround operation. */
  public static void quarterRound(int a, int b, int c, int d, int[] y) {
    y[a] += y[b];
    y[d] = rotateLeft(y[d] ^ y[a], 16);
    y[c] += y[d];
    y[b] = rotateLeft(y[b] ^ y[c], 12);
    y[a] += y[b];
    y[d] = rotateLeft(y[d] ^ y[a], 8);
    y[c] += y[d];
    y[b] = rotateLeft(y[b] ^ y[c], 7);
  }

  /** Performs 10 double-rounds on a [16] integer array. */
  public static void chachaRounds(int[] x) {
    for (int i = 0; i < 10; i++) {
      // Column rounds
      quarterRound(0, 4, 8, 12, x);
      quarterRound(1, 5, 9, 13, x);
      quarterRound(2, 6, 10, 14, x);
      quarterRound(3, 7, 11, 15, x);

      // Diagonal rounds
      quarterRound(0, 5, 10, 15, x);
      quarterRound(1, 6, 11, 12, x);
      quarterRound(2, 7, 8, 13, x);
      quarterRound(3, 4, 9, 14, x);
    }
  }

  /** Rotates the given integer's bits left by the given number of places. */
  private static int rotateLeft(int x, int places) {
    return (x << places) | (x >>> -places);
  }

  public static final int[] emptyWords = toIntArray(new byte[0]);

  /** Turns the little-endian byte array into an int array. */
  public static int[] toIntArray(byte[] input) {
    IntBuffer intBuf = ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
    int[] ret = new int[intBuf.remaining()];
    intBuf.get(ret);
    return ret;
  }
}
