/*
 * Parses an event-message payload from a byte buffer into a single EventMessage wrapped in
 * Metadata, reading two null-terminated strings, four unsigned 32-bit values and the remaining
 * bytes as payload.
 */
package media.emsg;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Arrays;

import metadata.DecoderInput;

import util.ParsableByteArray;
import util.Util;

public final class EventMessageDecoder implements metadata.Decoder {
    @Override
    public final metadata.Metadata decode(DecoderInput decoderInput) {
        ByteBuffer byteBuffer = decoderInput.data;
        byte[] bArr = byteBuffer.array();
        // limit bounds both the parser and the payload copy.
        int limit = byteBuffer.limit();
        ParsableByteArray parsableByteArray = new ParsableByteArray(bArr, limit);
        String readNullTerminatedString = parsableByteArray.readNullTerminatedString();
        // getClass() throws NullPointerException if the string is null, so it acts as a
        // required-field check.
        readNullTerminatedString.getClass();
        String readNullTerminatedString2 = parsableByteArray.readNullTerminatedString();
        readNullTerminatedString2.getClass();
        long readUnsignedInt = parsableByteArray.readUnsignedInt();
        long readUnsignedInt2 = parsableByteArray.readUnsignedInt();
        if (readUnsignedInt2 != 0) {
            Log.w("EventMessageDecoder", "Ignoring non-zero presentation_time_delta: " + readUnsignedInt2);
        }
        // Arguments evaluate left to right, so the third unsigned value is read before the fourth,
        // and position is taken after both, leaving the rest as payload.
        return new metadata.Metadata(new EventMessage(readNullTerminatedString, readNullTerminatedString2, Util.scaleLargeTimestamp(parsableByteArray.readUnsignedInt(), 1000L, readUnsignedInt), parsableByteArray.readUnsignedInt(), Arrays.copyOfRange(bArr, parsableByteArray.position, limit)));
    }
}
