/*
 * Holds an output stream backed by a 512-byte growable buffer and a helper that writes 32-bit
 * unsigned values big-endian.
 */
package media.emsg;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EventMessageEncoder {
    public final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
    public final DataOutputStream dataOutputStream = new DataOutputStream(this.byteArrayOutputStream);

    public static void writeUnsignedInt(DataOutputStream dataOutputStream, long j) throws IOException {
        // Only the low 32 bits are written, most significant byte first, so 0x01020304 yields
        // bytes 01, 02, 03, 04.
        dataOutputStream.writeByte(((int) (j >>> 24)) & 255);
        dataOutputStream.writeByte(((int) (j >>> 16)) & 255);
        dataOutputStream.writeByte(((int) (j >>> 8)) & 255);
        dataOutputStream.writeByte(((int) j) & 255);
    }
}
