/*
 * A JSON object mapping member names to elements. Two objects are equal, and hash alike, exactly
 * when their member maps are equal.
 */
package json;

import com.google.gson.internal.LinkedTreeMap;

public final class JsonObject extends JsonElement {
  public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

  @Override public final boolean equals(Object obj) {
    return obj == this || obj instanceof JsonObject && ((JsonObject) obj).members.equals(members);
  }

  @Override public final int hashCode() {
    return members.hashCode();
  }
}
