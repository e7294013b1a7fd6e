/*
 * Parses a whole JSON tree from a reader in forced lenient mode. The reader's own setting is
 * restored afterwards, even when parsing fails. Stack or memory exhaustion during parsing is
 * rethrown as JsonParseException, with the source named in the message.
 */
package json;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import internal.JsonTreeParser;
import stream.JsonReader;

public final class JsonParser {
  public static JsonElement parseReader(JsonReader reader)
      throws JsonIOException, JsonSyntaxException {
    boolean lenient = reader.lenient;
    reader.lenient = true;
    try {
      return JsonTreeParser.parse(reader);
    } catch (StackOverflowError e) {
      throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
    } catch (OutOfMemoryError e) {
      throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
    } finally {
      reader.lenient = lenient;
    }
  }
}
