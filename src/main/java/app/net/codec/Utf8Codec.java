/*
 * Converts between strings and UTF-8 bytes, and turns malformed input during decoding into a
 * WebSocket InvalidDataException.
 */
package app.net.codec;

import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public final class Utf8Codec {
    /**
     * Every decode call shares this setting; REPORT makes bad or unmappable bytes throw instead of
     * being replaced, and changing it affects all later calls.
     */
    public static CodingErrorAction errorAction = CodingErrorAction.REPORT;

    public static String decodeUtf8(ByteBuffer buffer) throws InvalidDataException {
        CharsetDecoder charsetDecoder = Charset.forName("UTF8").newDecoder();
        charsetDecoder.onMalformedInput(errorAction);
        charsetDecoder.onUnmappableCharacter(errorAction);
        try {
            ((Buffer) buffer).mark();
            // The mark and reset around decode put the buffer's position back, so the caller can
            // read the same bytes again.
            CharBuffer decode = charsetDecoder.decode(buffer);
            ((Buffer) buffer).reset();
            return decode.toString();
        } catch (CharacterCodingException e) {
            // 1007 is the WebSocket close code for payload data that doesn't match the message
            // type, such as invalid UTF-8.
            throw new InvalidDataException(1007, e);
        }
    }

    public static byte[] encodeUtf8(String input) {
        try {
            return input.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
